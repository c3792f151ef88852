/*
 * Sends feedback text. The uid is read from SharedPrefs under user_uid, the text goes under the
 * context key, and type is fixed at 1.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.FeedbackRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.SharedPrefs;

public class FeedbackApi implements FeedbackRequest {
    @Override
    public void sendFeedback(Context context, String content, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();

        // 意见反馈
        params.put("uid", SharedPrefs.getInt(context, "user_uid"));//用户id
        // The key is spelled context while the argument is content; renaming the key changes what
        // the server receives.
        params.put("context", content);  /* 意见或建议*/
        params.put("type", 1); /* 规定写死为 1 */

        HttpRequestHelper.post(context, "http://api.courtside.example/api/news/feedback", params, httpResponHandler);
    }
}
