/*
 * Requests ad data using a caller-chosen type and is_dataList plus a fixed category of 1, posted
 * through HttpRequestHelper.post with the caller's handler.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.NewsAdRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class NewsAdApi implements NewsAdRequest {

    @Override
    public void requestNewsAd(Context context, int type, int is_dataList, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        // Unlike most requests in this package, type is a caller argument here, and the fixed 1
        // goes under category instead.
        params.put("type", type);// 数据类型
        params.put("is_dataList", is_dataList);
        params.put("category", 1);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/news/getAd", params, httpResponHandler);
    }
}
