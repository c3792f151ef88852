package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Share request for one news item by newsId; the reply goes to handler.
 */
public interface NewsShareRequest {

    public void requestNewsShare(Context ctx,int newsId, HttpResponseHandler handler);
}
