/*
 * Requests a page of performance data for uid: rows, page, uid and a fixed type of 1 are added to
 * the default params and posted through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.PerformanceRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class PerformanceApi implements PerformanceRequest {

    @Override
    public void requestPerformance(Context context, int rows, int page, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("rows", rows);
        params.put("page", page);
        // The uid is sent without any -1000 test or login check, so whatever the caller passes
        // reaches the request.
        params.put("uid", uid);
        params.put("type", 1);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/performance", params, httpResponHandler);
    }
}
