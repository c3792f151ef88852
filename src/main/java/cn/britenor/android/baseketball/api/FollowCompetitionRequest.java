package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Follows or unfollows a competition by cid for user uid, as is_follow says; the reply goes to handler.
 */
public interface FollowCompetitionRequest {
    public void followCompetition(Context ctx,int cid, int uid,int is_follow, HttpResponseHandler handler);
}
