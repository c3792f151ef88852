package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * News request by type and page; the reply goes to handler.
 */
public interface NewsRequest {

    public void requestNews(Context ctx,int type, int page, HttpResponseHandler handler);
}
