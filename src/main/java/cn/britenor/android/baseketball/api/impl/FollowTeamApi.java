/*
 * Posts the is_follow value for a team and user: uid, tid, a fixed type of 1 and is_follow are put
 * into the default params and sent through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.FollowTeamRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class FollowTeamApi implements FollowTeamRequest {
    @Override
    public void followTeam(Context context, int tid, int uid, int is_follow, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("uid", uid);
        params.put("tid", tid);
        params.put("type", 1);
        params.put("is_follow", is_follow);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/follow_team", params, httpResponHandler);
    }
}
