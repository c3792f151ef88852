/*
 * Posts a player search keyed by uid, with a fixed type of 1, through HttpRequestHelper.post and
 * the caller's handler.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.PlayerSearchRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class PlayerSearchApi implements PlayerSearchRequest {
    @Override
    public void searchPlayer(Context context, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("uid", uid);
        params.put("type", 1);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/searchPlayer", params, httpResponHandler);
    }
}
