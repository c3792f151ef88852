package cn.britenor.android.baseketball.utils.http;

import com.loopj.android.http.RequestParams;

/**
 * The request body of every api call: loopj's form parameters, printable for the request log.
 */
public class HttpParams extends RequestParams {

    public String getParams() {
        return toString();
    }
}
