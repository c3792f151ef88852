/*
 * Requests the my-team data for uid by adding rows, a fixed type of 1 and uid to the default
 * params. The request is then posted with the caller's handler through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.MyTeamRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class MyTeamApi implements MyTeamRequest {
    @Override
    public void requestMyTeam(Context context, int rows, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("rows", rows);
        params.put("type", 1);
        params.put("uid", uid);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/myTeam", params, httpResponHandler);
    }
}
