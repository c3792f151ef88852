/*
 * Requests one page of news info: only rows and page are added to the default params before
 * posting through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.NewsInfoRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class NewsInfoApi implements NewsInfoRequest {
    @Override
    public void requestNewsInfo(Context context, int rows, int page, HttpResponseHandler httpResponHandler) {
        // No type key and no user id are added, so only the paging values and whatever
        // createDefault supplies are sent.
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("rows", rows);// 每页数量
        params.put("page", page); /* 当前页*/

        HttpRequestHelper.post(context, "http://api.courtside.example/api/news/getInfo", params, httpResponHandler);
    }
}
