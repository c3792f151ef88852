package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Player statistics request by user id uid and schedule id csid; the reply goes to handler.
 */
public interface PlayerStatisticsRequest {

    public void requestPlayerStatistics(Context ctx,int uid, int csid, HttpResponseHandler handler);
}
