package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Request by a name string; the reply goes to handler.
 */
public interface FeedbackRequest {
    public void requestByName(Context ctx,String name, HttpResponseHandler handler);
}
