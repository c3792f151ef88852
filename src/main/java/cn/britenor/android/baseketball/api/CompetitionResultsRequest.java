package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Summary request by type, page and id; the reply goes to handler.
 */
public interface CompetitionResultsRequest {

    public void requestSummary(Context ctx,int type, int page, int id, HttpResponseHandler handler);
}
