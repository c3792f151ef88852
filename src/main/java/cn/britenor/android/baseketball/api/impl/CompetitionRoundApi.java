/*
 * Requests the rounds of a competition from cid, isResult and a fixed type of 1, adding uid unless
 * it is -1000. The request is then posted through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionRoundRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class CompetitionRoundApi implements CompetitionRoundRequest {
    @Override
    public void requestCompetitionRound(Context context, int cid, int uid, int isResult, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("cid", cid); // 赛事ID
        params.put("isResult", isResult);
        params.put("type", 1); /* 规定写死为 1 */
        // Uses the same -1000 test as CompetitionDetailsApi: only that exact value drops uid from
        // the request. The isResult value is sent whatever it is.
        if (uid != -1000) {
            params.put("uid", uid);/* 用户ID*/
        }

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/CompetitionRound", params, httpResponHandler);
    }
}
