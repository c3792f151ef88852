/*
 * Callback base class that HttpRequestHelper drives with string bodies. Subclasses must implement
 * onSuccess and onFailure; the start, finish, cancel, retry and progress hooks do nothing unless
 * overridden.
 */
package cn.britenor.android.baseketball.utils.http;

import org.apache.http.Header;

/**
 * 网络请求回复接口
 */
public abstract class HttpResponseHandler{
    public void onStart() {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String responseBody);
    public abstract void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error);

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onRetry(int retryNo) {
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

}
