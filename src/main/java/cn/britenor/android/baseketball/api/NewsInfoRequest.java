package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Request by type and page number; the reply goes to handler.
 */
public interface NewsInfoRequest {

    public void requestPage(Context ctx,int type, int page, HttpResponseHandler handler);
}
