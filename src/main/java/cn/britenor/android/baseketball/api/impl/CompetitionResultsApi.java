/*
 * Posts a results query for one round of a competition. It puts cid, crid, the isGroup value and a
 * fixed type of 1 into the default params, then hands them to HttpRequestHelper.post with the
 * caller's handler.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionResultsRequest;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

public class CompetitionResultsApi implements CompetitionResultsRequest {
    @Override
    public void requestCompetitionResults(Context context, int cid, int crid, int isGroup, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("cid", cid); // 赛事ID
        params.put("crid", crid);  /* 当前轮次*/
        // The isGroup value is an int rather than a boolean, and it is forwarded as given with no
        // limit on the values it can take.
        params.put("isGroup", isGroup);
        params.put("type", 1); /* 规定写死为 1 */

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/CompetitionResults", params, httpResponHandler);
    }
}
