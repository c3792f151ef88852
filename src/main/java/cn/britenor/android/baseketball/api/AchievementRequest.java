package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Request keyed by one integer id; the reply goes to handler.
 */
public interface AchievementRequest {
    public void requestById(Context ctx,int id, HttpResponseHandler handler);
}
