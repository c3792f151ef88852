package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Sends the feedback text content; the reply goes to handler.
 */
public interface FeedbackRequest {
    public void sendFeedback(Context ctx,String content, HttpResponseHandler handler);
}
