package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Player request by type, page and size; the reply goes to handler.
 */
public interface FollowTeamRequest {

    public void requestPlayer(Context ctx,int type, int page, int size, HttpResponseHandler handler);
}
