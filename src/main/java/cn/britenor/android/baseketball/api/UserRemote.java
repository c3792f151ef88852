package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * The send overloads differ only by parameter types, so argument order selects which one is
 * called.
 */
public interface UserRemote {
    void send(Context ctx, HttpResponseHandler handler);
    void send(Context ctx, String pid, HttpResponseHandler handler);
    void send(Context ctx, String pid, int type, HttpResponseHandler handler);
    /**
     * Takes (String, int, String), while the next takes (String, String, int); swapping the
     * arguments calls the other method.
     */
    void send(Context ctx, String pid, int type, String content, HttpResponseHandler handler);
    void send(Context ctx, String tid, String mid, int status, HttpResponseHandler handler);
    void send(Context ctx, String mid, String pid, int status, int points, HttpResponseHandler handler);
    void fetchInfo(Context ctx,String mid, HttpResponseHandler handler);
    void fetchStatus(Context ctx,String mid, HttpResponseHandler handler);
    void fetchDetail(Context ctx,String mid, HttpResponseHandler handler);
    void fetchMember(Context ctx,String mid, HttpResponseHandler handler);
    void fetchTeam(Context ctx,String mid, HttpResponseHandler handler);
    void fetchRank(Context ctx,String mid, HttpResponseHandler handler);

}
