package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Notice request by type alone; the reply goes to handler.
 */
public interface PlayerSearchRequest {

    public void requestNotice(Context ctx,int type, HttpResponseHandler handler);
}
