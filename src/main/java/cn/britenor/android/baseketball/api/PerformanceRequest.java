package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Performance request by rows, page and user id uid; the reply goes to handler.
 */
public interface PerformanceRequest {

    public void requestPerformance(Context ctx,int rows, int page, int uid,HttpResponseHandler handler);
}
