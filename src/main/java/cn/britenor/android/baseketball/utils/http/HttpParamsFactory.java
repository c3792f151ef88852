/*
 * Builds request parameters preset to UTF-8 content encoding, ready to pass to
 * HttpRequestHelper.post.
 */
package cn.britenor.android.baseketball.utils.http;

public class HttpParamsFactory {

    public static HttpParams createDefault(){
        HttpParams httpParams = new HttpParams();
        httpParams.setContentEncoding("UTF-8");
        return httpParams;
    }
}
