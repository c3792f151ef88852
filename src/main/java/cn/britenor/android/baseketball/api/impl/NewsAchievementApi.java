/*
 * Requests achievement data for one user: the argument id is sent as uid along with a fixed type
 * of 1. The params then go to HttpRequestHelper.post with the caller's handler.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.AchievementRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class NewsAchievementApi implements AchievementRequest {

    @Override
    public void requestAchievement(Context context, int id, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        // Callers must pass a user id here, despite the parameter being named id.
        params.put("uid", id);// 用户ID
        params.put("type", 1);// 规定写死为1

        HttpRequestHelper.post(context, "http://api.courtside.example/api/news/getAchievement", params,
                httpResponHandler);
    }
}
