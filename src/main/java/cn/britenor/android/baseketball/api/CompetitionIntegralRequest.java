package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Request for one item by id; the reply goes to handler.
 */
public interface CompetitionIntegralRequest {

    public void requestItem(Context ctx,int id, HttpResponseHandler handler);
}
