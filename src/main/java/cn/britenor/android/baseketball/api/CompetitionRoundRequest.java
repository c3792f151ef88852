package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition round request by competition id cid, user id uid and isResult; the reply goes to handler.
 */
public interface CompetitionRoundRequest {

    public void requestCompetitionRound(Context ctx,int cid, int uid, int isResult, HttpResponseHandler handler);
}
