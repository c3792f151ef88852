package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Request for the about text, needing only a context; the reply goes to handler.
 */
public interface AboutNewsRequest {

    public void requestAboutNews(Context ctx,HttpResponseHandler handler);
}
