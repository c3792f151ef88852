package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Match request by type and page; the reply goes to handler.
 */
public interface MyTeamRequest {

    public void requestMatch(Context ctx,int type, int page, HttpResponseHandler handler);
}
