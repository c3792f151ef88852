/*
 * Builds the schedule query for one round of a competition from cid, crid and a fixed type of 1,
 * then posts it with the caller's handler through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionScheduleRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class CompetitionScheduleApi implements CompetitionScheduleRequest {
    @Override
    public void requestCompetitionSchedule(Context context, int cid, int crid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("cid", cid); // 赛事ID
        params.put("crid", crid);  /* 当前轮次*/
        params.put("type", 1); /* 规定写死为 1 */

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/CompetitionSchedule", params, httpResponHandler);
    }
}
