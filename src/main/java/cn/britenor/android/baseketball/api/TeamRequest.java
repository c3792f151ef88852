package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Feed request by type and page; the reply goes to handler.
 */
public interface TeamRequest {

    public void requestFeed(Context ctx,int type, int page, HttpResponseHandler handler);
}
