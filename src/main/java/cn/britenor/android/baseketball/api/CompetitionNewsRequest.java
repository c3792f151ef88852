package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Detail request by type, page and id; the reply goes to handler.
 */
public interface CompetitionNewsRequest {

    public void requestDetail(Context ctx,int type, int page, int id, HttpResponseHandler handler);
}
