package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition results request by competition id cid, round crid and isGroup; the reply goes to handler.
 */
public interface CompetitionResultsRequest {

    public void requestCompetitionResults(Context ctx,int cid, int crid, int isGroup, HttpResponseHandler handler);
}
