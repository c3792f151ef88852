package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * My-team request by rows and user id uid; the reply goes to handler.
 */
public interface MyTeamRequest {

    public void requestMyTeam(Context ctx,int rows, int uid, HttpResponseHandler handler);
}
