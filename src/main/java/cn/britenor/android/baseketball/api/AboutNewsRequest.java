package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * One request needing only a context; the reply goes to handler.
 */
public interface AboutNewsRequest {

    public void request(Context ctx,HttpResponseHandler handler);
}
