/*
 * Posts a search made of a fixed type of 1 and the caller's value string through
 * HttpRequestHelper.post, passing the handler straight through.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.SearchRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class NewsSearchApi implements SearchRequest {
    @Override
    public void requestSearch(Context context, String value, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();

        params.put("type", 1);
        // The value is forwarded as given: an empty or null string is not checked here and goes to
        // params.put unchanged.
        params.put("value", value);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/news/search", params, httpResponHandler);
    }
}
