/*
 * Holds one AsyncHttpClient, created lazily with a 10-second timeout and at most five connections,
 * and uses it for POST requests. Every getInstance caller gets that same client, so a setTimeout
 * call changes the timeout for all later requests.
 */
package cn.britenor.android.baseketball.utils.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求客户端
 */
public class HttpClientManager {
    private static HttpClientManager instance = null;
    private AsyncHttpClient client = null;

    private HttpClientManager() {
        client = new AsyncHttpClient();
        // 10000 ms is ten seconds.
        client.setTimeout(10000);
        client.setMaxConnections(5);
    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    public void setTimeout(int timeout) {
        getClient().setTimeout(timeout);
    }


    public void post(final Context context, final String urlString, final RequestParams params,
                      final AsyncHttpResponseHandler res) {
        getClient().post(context, urlString, params, res);
    }


    public AsyncHttpClient getClient() {
        return client;
    }

}
