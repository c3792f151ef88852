package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Competition, team and statistics queries, each named after its endpoint and taking the ids and
 * paging values that endpoint is sent; the replies go to handler.
 */
public interface CompetitionRequests {
    public void queryCompetitionList(Context ctx,int uid,HttpResponseHandler handler);
    public void queryTeam(Context ctx,int tid,int uid,HttpResponseHandler handler);
    public void queryAllCompetition(Context ctx,int rows,int page,int range,HttpResponseHandler handler);
    public void queryAllCompetition(Context ctx,int rows,int page,int range,int uid,HttpResponseHandler handler);

    public void queryCompetitionCount(Context ctx,int uid,HttpResponseHandler handler);
    public void queryTeamCompetitionList(Context ctx,int tid,int uid,HttpResponseHandler handler);
    public void queryBasketballStatistics(Context ctx,int cid,int main_key,int uid,HttpResponseHandler handler);
    public void queryTeamPerformance(Context ctx,int rows,int page,int tid,int is_now,HttpResponseHandler handler);

    /**
     * queryBasketballTeamStatistics takes cid, main_key and tid; queryTeamMembers takes only tid.
     */
    public void queryBasketballTeamStatistics(Context ctx,int cid,int main_key,int tid,HttpResponseHandler handler);
    public void queryTeamMembers(Context ctx,int tid,HttpResponseHandler handler);

    public void queryTeamStatistics(Context ctx,int csid,HttpResponseHandler handler);

}
