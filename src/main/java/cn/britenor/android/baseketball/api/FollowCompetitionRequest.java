package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Team request by type, page and size; the reply goes to handler.
 */
public interface FollowCompetitionRequest {
    public void requestTeam(Context ctx,int type, int page,int size, HttpResponseHandler handler);
}
