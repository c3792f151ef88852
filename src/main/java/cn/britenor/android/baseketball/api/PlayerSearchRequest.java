package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Player request by user id uid; the reply goes to handler.
 */
public interface PlayerSearchRequest {

    public void searchPlayer(Context ctx,int uid, HttpResponseHandler handler);
}
