package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Banner request by type alone, with no page; the reply goes to handler.
 */
public interface NewsShareRequest {

    public void requestBanner(Context ctx,int type, HttpResponseHandler handler);
}
