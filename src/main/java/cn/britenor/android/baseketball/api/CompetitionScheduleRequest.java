package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Ranking request by type and page; the reply goes to handler.
 */
public interface CompetitionScheduleRequest {

    public void requestRanking(Context ctx,int type, int page, HttpResponseHandler handler);
}
