package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition news request by rows, page and competition id cid; the reply goes to handler.
 */
public interface CompetitionNewsRequest {

    public void requestCompetitionNews(Context ctx,int rows, int page, int cid, HttpResponseHandler handler);
}
