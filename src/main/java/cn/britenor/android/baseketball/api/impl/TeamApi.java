/*
 * Requests team data for tid with a fixed type of 1, adding uid unless it is -1000, then posts it
 * through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.TeamRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class TeamApi implements TeamRequest {
    @Override
    public void requestTeam(Context context, int tid, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1); /* 规定写死为 1 */
        params.put("tid", tid); /* 球队ID */
        // Posts to the same endpoint as CompetitionApi.queryTeam, but here a uid of -1000 is left
        // out instead of being sent.
        if (uid != -1000) {
            params.put("uid", uid);/* 用户ID */
        }
        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/team", params, httpResponHandler);
    }
}
