/*
 * Search request by query text q; the reply goes to handler.
 */
package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public interface SearchRequest {
    public void requestSearch(Context ctx,String q, HttpResponseHandler handler);
}
