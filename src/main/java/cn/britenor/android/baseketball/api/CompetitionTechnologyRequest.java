package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Schedule request by type and page; the reply goes to handler.
 */
public interface CompetitionTechnologyRequest {

    public void requestSchedule(Context ctx,int type, int page, HttpResponseHandler handler);
}
