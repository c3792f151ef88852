package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * List, count and total queries, each taking a different mix of id, lastId, newId, size and page;
 * the replies go to handler.
 */
public interface CompetitionRequests {
    public void queryListById(Context ctx,int id,HttpResponseHandler handler);
    public void queryListByPage(Context ctx,int size,int page,HttpResponseHandler handler);
    public void queryListByRange(Context ctx,int lastId,int newId,int size,HttpResponseHandler handler);
    public void queryList(Context ctx,int lastId,int newId,int size,int page,HttpResponseHandler handler);

    public void queryCountById(Context ctx,int id,HttpResponseHandler handler);
    public void queryCountByPage(Context ctx,int size,int page,HttpResponseHandler handler);
    public void queryCountByRange(Context ctx,int lastId,int newId,int size,HttpResponseHandler handler);
    public void queryCount(Context ctx,int lastId,int newId,int size,int page,HttpResponseHandler handler);

    /**
     * queryTotal takes lastId, size and page; queryTotalById takes only lastId.
     */
    public void queryTotal(Context ctx,int lastId,int size,int page,HttpResponseHandler handler);
    public void queryTotalById(Context ctx,int lastId,HttpResponseHandler handler);

    public void queryExtra(Context ctx,int lastId,HttpResponseHandler handler);

}
