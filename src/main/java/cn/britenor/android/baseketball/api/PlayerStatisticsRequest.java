package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Vote request by type and page; the reply goes to handler.
 */
public interface PlayerStatisticsRequest {

    public void requestVote(Context ctx,int type, int page, HttpResponseHandler handler);
}
