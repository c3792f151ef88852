package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition details request by competition id cid and user id uid; the reply goes to handler.
 */
public interface CompetitionDetailsRequest {
    public void requestCompetitionDetails(Context ctx, int cid, int uid, HttpResponseHandler handler);
}
