/*
 * Posts the is_follow value for a competition and user: cid, uid, is_follow and a fixed type of 1
 * go out through HttpRequestHelper.post with the caller's handler.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.FollowCompetitionRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class FollowCompetitionApi implements FollowCompetitionRequest {
    @Override
    public void followCompetition(Context context, int cid, int uid, int is_follow, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();

        httpParams.put("cid", cid);/*赛事ID */
        httpParams.put("uid", uid);/* 用户ID */
        httpParams.put("is_follow", is_follow);
        httpParams.put("type", 1);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/follow_competition", httpParams, httpResponHandler);
    }
}
