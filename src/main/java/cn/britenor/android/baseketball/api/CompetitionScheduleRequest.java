package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition schedule request by competition id cid and round crid; the reply goes to handler.
 */
public interface CompetitionScheduleRequest {

    public void requestCompetitionSchedule(Context ctx,int cid, int crid, HttpResponseHandler handler);
}
