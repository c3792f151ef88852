package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Ad request by type and is_dataList; the reply goes to handler.
 */
public interface NewsAdRequest {

    public void requestNewsAd(Context ctx,int type, int is_dataList, HttpResponseHandler handler);
}
