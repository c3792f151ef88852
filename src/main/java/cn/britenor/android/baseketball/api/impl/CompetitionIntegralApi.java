/*
 * Posts a competition-integral query made of a fixed type of 1 and the caller's cid, passing the
 * handler straight to HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionIntegralRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class CompetitionIntegralApi implements CompetitionIntegralRequest {

    @Override
    public void requestCompetitionIntegral(Context context, int cid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1);
        // The cid is forwarded without any range check. Unlike the details and round requests, no
        // uid is added.
        params.put("cid", cid); // 赛事ID

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/CompetitionIntegral", params, httpResponHandler);
    }
}
