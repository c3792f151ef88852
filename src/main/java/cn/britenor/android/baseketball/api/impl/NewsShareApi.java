/*
 * Posts a news-share request whose only added parameter is newsId, taken from the argument id. The
 * caller's handler is passed to HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.NewsShareRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class NewsShareApi implements NewsShareRequest {

    @Override
    public void requestNewsShare(Context context, int id, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        // No type key is added here, unlike the other news requests apart from NewsInfoApi.
        params.put("newsId", id);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/news/newsShare", params, httpResponHandler);
    }
}
