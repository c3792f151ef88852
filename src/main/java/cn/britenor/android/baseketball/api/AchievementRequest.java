package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Achievement request by user id uid; the reply goes to handler.
 */
public interface AchievementRequest {
    public void requestAchievement(Context ctx,int uid, HttpResponseHandler handler);
}
