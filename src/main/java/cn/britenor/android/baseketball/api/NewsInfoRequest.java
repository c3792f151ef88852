package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * News request by rows and page number; the reply goes to handler.
 */
public interface NewsInfoRequest {

    public void requestNewsInfo(Context ctx,int rows, int page, HttpResponseHandler handler);
}
