/*
 * Requests one page of news for a competition: rows and page set the paging, the argument id is
 * sent as cid, and type is fixed at 1. The params are then posted through HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionNewsRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class CompetitionNewsApi implements CompetitionNewsRequest {

    @Override
    public void requestCompetitionNews(Context context, int rows, int page, int id, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("rows", rows);// 每页数量
        params.put("page", page); /* 当前页*/
        // The parameter is named id but goes under the cid key, so callers must pass a competition
        // id here.
        params.put("cid", id);/* 赛事编号*/
        params.put("type", 1); /* 规定写死为 1 */

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/CompetitionNews", params, httpResponHandler);
    }
}
