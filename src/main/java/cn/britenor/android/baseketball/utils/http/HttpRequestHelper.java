/*
 * Sends a POST through the shared HttpClientManager client and passes each library callback on to
 * an app-side HttpResponseHandler, after logging the URL and parameters. Response bodies arrive as
 * bytes and are handed on as strings, with a null body turned into an empty string. App handlers
 * therefore never see byte arrays or null bodies.
 */
package cn.britenor.android.baseketball.utils.http;

import android.content.Context;

import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 网络请求帮助类
 */
public class HttpRequestHelper {


    /***
     * Posthttp 请求
     *
     * @param context           上下文.
     * @param url               请求url
     * @param httpParams        请求body
     * @param httpResponHandler for callbacks
     */
    public static void post(final Context context, String url, HttpParams httpParams, final HttpResponseHandler httpResponHandler) {

        // Logging runs before the request is queued. logRequest catches its own exceptions, so a
        // logging failure never stops the post.
        logRequest(url, httpParams);
        // post takes RequestParams, so HttpParams must be one. Byte bodies are turned into
        // strings here before reaching the app's handler.
        HttpClientManager.getInstance().post(context, url, httpParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                httpResponHandler.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded twice, once for the log and once for the handler, and both
                // strings are equal.
                LogUtils.json(bytesToString(responseBody));
                httpResponHandler.onSuccess(statusCode, headers, bytesToString(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                httpResponHandler.onFailure(statusCode, headers, bytesToString(responseBody), error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                httpResponHandler.onFinish();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                httpResponHandler.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                httpResponHandler.onCancel();
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                httpResponHandler.onRetry(retryNo);
            }
        });
    }

    /**
     * Decodes with the platform default charset, not the encoding set on the params. A null body,
     * as on a failure with no response, becomes "".
     */
    private static String bytesToString(byte[] responseBody) {
        return responseBody != null ? new String(responseBody) : "";
    }


    private static void logRequest(String url, HttpParams httpParams) {
        try {
            if (StringUtils.isNotEmpty(url)) {
                // With null params only the URL is written. An empty URL skips this line, but the
                // params are still logged as JSON below.
                LogUtils.debug(url + (httpParams == null ? "" : httpParams.getParams()));
            }
            if (httpParams != null) {
                LogUtils.json(JsonUtils.toJson(httpParams));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
