/*
 * Turns competition and team queries into parameter sets and posts each one to its own endpoint
 * through HttpRequestHelper.post, passing the caller's handler through unchanged. Every method
 * starts from HttpParamsFactory.createDefault() and adds only its own keys. The class has no
 * fields, so nothing is shared between calls and they can be made in any order. All methods except
 * queryBasketballStatistics and queryBasketballTeamStatistics add a fixed type of 1. The uid is
 * handled in three ways: sent as given, sent only after a login check, or sent from both branches
 * of a test against -1000.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

public class CompetitionApi implements CompetitionRequests {

    /**
     * Uses the same endpoint and fields as the four-argument overload below, plus uid. The uid is
     * added only when UserPrefs.isUserLogin(context) is true, so a uid passed while logged out is
     * dropped from the request.
     */
    @Override
    public void queryAllCompetition(Context context, int rows, int page, int range, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("rows", rows);// 每页数量
        params.put("page", page); /* 当前页*/
        params.put("type", 1); /* 规定写死为1 */
        params.put("range", range);
        // uid is only sent when a user is logged in
        if (UserPrefs.isUserLogin(context)) {
            params.put("uid", uid);
        }

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/allCompetition", params, httpResponHandler);
    }

    /**
     * This overload has no uid argument. It posts only rows, page, type and range to the same
     * all-competition endpoint as the overload above.
     */
    @Override
    public void queryAllCompetition(Context context, int rows, int page, int range, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("rows", rows);// 每页数量
        params.put("page", page); /* 当前页*/
        params.put("type", 1); /* 规定写死为1 */
        params.put("range", range);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/allCompetition", params, httpResponHandler);
    }

    /**
     * The parameter named id is sent under the uid key, so callers must pass a user id here, not a
     * competition id.
     */
    @Override
    public void queryCompetitionList(Context context, int id, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("uid", id);// 用户ID
        params.put("type", 1); /* 规定写死为1 */

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/getList", params, httpResponHandler);
    }

    /**
     * Sends the same two keys as queryCompetitionList, uid and type. The two methods differ only
     * in the endpoint they post to.
     */
    @Override
    public void queryCompetitionCount(Context context, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("uid", uid);// 用户ID
        params.put("type", 1); /* 规定写死为1 */

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/countCompetition", params, httpResponHandler);
    }

    /**
     * No type key is added here, unlike most methods in this class. The uid, cid and main_key
     * values are sent exactly as given.
     */
    @Override
    public void queryBasketballStatistics(Context context, int cid, int main_key, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("uid", uid);// 用户ID
        params.put("cid", cid); // 赛事ID
        params.put("main_key", main_key);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/basketballStatistics", params, httpResponHandler);
    }

    /**
     * The is_now value is forwarded unchanged alongside the paging values, and rows and page are
     * not range-checked.
     */
    @Override
    public void queryTeamPerformance(Context context, int rows, int page, int tid, int is_now, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1); /* 规定写死为1 */
        params.put("tid", tid); /* 表示参赛赛队 */
        params.put("rows", rows); /* 每页记录数 */
        params.put("page", page);/* 页数 */
        params.put("is_now", is_now);


        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/teamPerformance", params, httpResponHandler);
    }

    @Override
    public void queryTeam(Context context, int tid, int uid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1); /* 规定写死为1 */
        params.put("tid", tid); /* 球队编号*/
        // Both branches put the same value: a uid of -1000 goes in as -1000, and any other uid
        // goes in as itself. So uid is in the request on every call, unlike TeamApi.requestTeam,
        // which leaves it out for -1000.
        if (uid != -1000) {
            params.put("uid", uid);/* 用户ID*/
        } else {
            params.put("uid", -1000);
        }
        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/team", params, httpResponHandler);
    }

    /**
     * This is the team counterpart of queryBasketballStatistics: tid takes the place of uid, and
     * again no type key is sent.
     */
    @Override
    public void queryBasketballTeamStatistics(Context context, int cid, int main_key, int tid, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("tid", tid); /* 球队编号*/
        params.put("cid", cid); /* 赛事编号*/
        params.put("main_key", main_key);

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/basketballTeamStatistics", params, httpResponHandler);
    }

    /**
     * The argument named id is sent under the tid key, so it must be a team id.
     */
    @Override
    public void queryTeamMembers(Context context, int id, HttpResponseHandler httpResponHandler) {
        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1); /* 规定写死为1 */
        params.put("tid", id); /* 球队编号*/

        HttpRequestHelper.post(context, "http://api.courtside.example/api/user/teamMembers", params, httpResponHandler);
    }

    /**
     * This is a schedule-level query: only type and csid are sent, with no user id or team id.
     */
    @Override
    public void queryTeamStatistics(Context context, int csid, HttpResponseHandler httpResponHandler) {

        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1);
        params.put("csid", csid); /*赛程编号*/

        HttpRequestHelper.post(context, "http://api.courtside.example/api/statistics/team", params, httpResponHandler);
    }

    /**
     * The uid is sent unconditionally here, without the -1000 test of queryTeam or the login check
     * of the first queryAllCompetition.
     */
    @Override
    public void queryTeamCompetitionList(Context context, int tid, int uid, HttpResponseHandler httpResponHandler) {

        HttpParams params = HttpParamsFactory.createDefault();
        params.put("type", 1);
        params.put("tid", tid); /*球队ID*/
        params.put("uid", uid); /*用户ID*/

        HttpRequestHelper.post(context, "http://api.courtside.example/api/competition/getTeamList", params, httpResponHandler);
    }
}
