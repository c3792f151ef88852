package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition technical statistics request by orderId and competition id cid; the reply goes to handler.
 */
public interface CompetitionTechnologyRequest {

    public void requestCompetitionTechnology(Context ctx,int orderId, int cid, HttpResponseHandler handler);
}
