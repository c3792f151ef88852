package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Team request by team id tid and user id uid; the reply goes to handler.
 */
public interface TeamRequest {

    public void requestTeam(Context ctx,int tid, int uid, HttpResponseHandler handler);
}
