package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Request by lastid and size rather than page; the reply goes to handler.
 */
public interface CompetitionDetailsRequest {
    public void requestPagedList(Context ctx, int lastid, int size, HttpResponseHandler handler);
}
