package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition points table request by competition id cid; the reply goes to handler.
 */
public interface CompetitionIntegralRequest {

    public void requestCompetitionIntegral(Context ctx,int cid, HttpResponseHandler handler);
}
