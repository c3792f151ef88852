package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Follows or unfollows a team by tid for user uid, as is_follow says; the reply goes to handler.
 */
public interface FollowTeamRequest {

    public void followTeam(Context ctx,int tid, int uid, int is_follow, HttpResponseHandler handler);
}
