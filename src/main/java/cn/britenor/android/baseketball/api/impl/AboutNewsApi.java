/*
 * Builds the about-news request by adding a fixed type of 1 to the default params from
 * HttpParamsFactory, then posts it through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.AboutNewsRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class AboutNewsApi implements AboutNewsRequest {

    @Override
    public void requestAboutNews(Context context, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1);

        // The method returns void and passes the caller's handler unchanged to
        // HttpRequestHelper.post, so the caller gets no value back here.
        HttpRequestHelper.post(context, "http://api.courtside.example/api/news/about", params, httpResponHandler);
    }
}
