/*
 * Posts a competition-technology query by adding orderId and cid to the default params and handing
 * the caller's handler to HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionTechnologyRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class CompetitionTechnologyApi implements CompetitionTechnologyRequest {
    @Override
    public void requestCompetitionTechnology(Context context, int orderId, int cid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("orderId", orderId);
        params.put("cid", cid);  // 赛事ID

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/CompetitionTechnology", params, httpResponHandler);
    }
}
