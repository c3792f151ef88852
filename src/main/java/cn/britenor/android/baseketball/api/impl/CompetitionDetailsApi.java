/*
 * Builds a competition-details request from cid, an optional uid and a fixed type of 1, then posts
 * it with the caller's handler through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionDetailsRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class CompetitionDetailsApi implements CompetitionDetailsRequest {

    @Override
    public void requestCompetitionDetails(Context context, int cid, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("cid", cid); // 赛事ID
        // Only a uid of exactly -1000 is left out of the request. Any other value is sent,
        // including 0 and other negative numbers.
        if (uid != -1000) {
            params.put("uid", uid);// 用户ID
        }
        params.put("type", 1);// 规定写死为1


        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/CompetitionDetails", params, httpResponHandler);
    }
}
