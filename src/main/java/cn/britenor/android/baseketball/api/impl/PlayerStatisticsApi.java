/*
 * Requests player statistics for one user and schedule: uid, csid and a fixed type of 1 are posted
 * through HttpRequestHelper.post with the caller's handler.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.PlayerStatisticsRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class PlayerStatisticsApi implements PlayerStatisticsRequest {

    @Override
    public void requestPlayerStatistics(Context context, int uid, int csid, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();

        httpParams.put("uid", uid);//用户id
        // The csid key is the same one CompetitionApi.queryTeamStatistics sends for team
        // statistics; here it is paired with uid.
        httpParams.put("csid", csid);
        httpParams.put("type", 1);  /* 规定写死为1*/

        HttpRequestHelper.post(context, "http://api.courtside.example/api/statistics/player", httpParams, httpResponHandler);
    }
}
