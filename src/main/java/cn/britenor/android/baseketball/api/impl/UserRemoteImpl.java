/*
 * Builds form parameters for each user-account call and posts them to the server's user endpoints
 * through HttpRequestHelper, passing the caller's handler straight through so results arrive in
 * its callbacks rather than as return values. Each method starts from
 * HttpParamsFactory.createDefault() and then adds its own fields. The profile setters and logout
 * read the uid (and the setters also the token) from the user stored in UserPrefs, so a user must
 * already be stored before they are called. No method here waits for the response.
 */
package cn.britenor.android.baseketball.api.impl;

import android.content.Context;

import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.utils.http.HttpParams;
import cn.britenor.android.baseketball.utils.http.HttpParamsFactory;
import cn.britenor.android.baseketball.utils.http.HttpRequestHelper;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

import java.io.File;
import java.io.FileNotFoundException;

public class UserRemoteImpl implements UserRemote {
    /**
     * @param mobile  用户手机号
     */
    @Override
    public void register(Context context, String mobile, String password, int type, int validateCode, HttpResponseHandler httpResponHandler) {
        // register sends the caller's type value, while resetPassword and checkUser always send
        // type 1.
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        httpParams.put("type", type);
        // The key is spelled "ValidateCode" with a capital V, as in resetPassword; form keys must
        // match the server's names exactly.
        httpParams.put("ValidateCode", validateCode);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/register", httpParams, httpResponHandler);
    }

    /**
     * @param mobile  用户手机号
     */
    @Override
    public void getValidateCode(Context context, String mobile, int type, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("type", type);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/getValidateCode", httpParams, httpResponHandler);
    }

    @Override
    public void login(Context context, String mobile, int type, String password, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("type", type);
        httpParams.put("password", password);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/login", httpParams, httpResponHandler);
    }

    @Override
    public void upload(Context context, String path, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        try {
            // The HttpParams put for a File can throw FileNotFoundException, for example for a
            // path that does not exist, so the request is sent only after the put succeeds.
            httpParams.put("model", new File(path));
            HttpRequestHelper.post(context, "http://app.courtside.example/api/user/uploads", httpParams, httpResponHandler);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // When the file is missing, no request is made and the handler's onFailure is called
            // directly with status 0 and null headers and body, so callers see it through the same
            // path as a network failure.
            httpResponHandler.onFailure(0, null, null, e);
        }
    }

    @Override
    public void setAvatar(Context context, String img, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", UserPrefs.getUser(context).getUid());
        httpParams.put("token", UserPrefs.getUser(context).getToken());
        // All five profile setters post to the same UserMessage endpoint with identical uid,
        // token, type 1 and is_get 0, and differ only in the one field they add after this.
        httpParams.put("type", 1);
        httpParams.put("is_get", 0);
        // Only the avatar value is sent here, as a string; the image itself is sent separately
        // through upload.
        httpParams.put("img", img);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/UserMessage", httpParams, httpResponHandler);
    }

    @Override
    public void setNickname(Context context, String nickname, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", UserPrefs.getUser(context).getUid());
        httpParams.put("token", UserPrefs.getUser(context).getToken());
        httpParams.put("type", 1);
        httpParams.put("is_get", 0);
        httpParams.put("nickname", nickname);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/UserMessage", httpParams, httpResponHandler);
    }

    @Override
    public void setSignature(Context context, String autograph, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", UserPrefs.getUser(context).getUid());
        httpParams.put("token", UserPrefs.getUser(context).getToken());
        httpParams.put("type", 1);
        httpParams.put("is_get", 0);
        httpParams.put("autograph", autograph);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/UserMessage", httpParams, httpResponHandler);
    }

    @Override
    public void setBirthday(Context context, String birthday, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", UserPrefs.getUser(context).getUid());
        httpParams.put("token", UserPrefs.getUser(context).getToken());
        httpParams.put("type", 1);
        httpParams.put("is_get", 0);
        httpParams.put("birthday", birthday);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/UserMessage", httpParams, httpResponHandler);
    }

    @Override
    public void setShoes(Context context, String shoes, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("uid", UserPrefs.getUser(context).getUid());
        httpParams.put("token", UserPrefs.getUser(context).getToken());
        httpParams.put("type", 1);
        httpParams.put("is_get", 0);
        httpParams.put("shoes", shoes);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/UserMessage", httpParams, httpResponHandler);
    }

    @Override
    public void logout(Context context, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        // Unlike the profile setters, logout sends the stored uid without a token.
        httpParams.put("uid", UserPrefs.getUser(context).getUid());
        httpParams.put("type", 1);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/loginOut", httpParams, httpResponHandler);
    }

    @Override
    public void resetPassword(Context context, String mobile, String password, int ValidateCode, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        httpParams.put("type", 1);
        // The code parameter is named ValidateCode here but is sent under the same key that
        // register uses.
        httpParams.put("ValidateCode", ValidateCode);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/fixedPassword", httpParams, httpResponHandler);
    }

    @Override
    public void checkUser(Context context, String mobile, HttpResponseHandler httpResponHandler) {
        HttpParams httpParams = HttpParamsFactory.createDefault();
        // Only the mobile number and a fixed type of 1 are sent to check a user.
        httpParams.put("mobile", mobile);
        httpParams.put("type", 1);
        HttpRequestHelper.post(context, "http://app.courtside.example/api/user/checkUsers", httpParams, httpResponHandler);
    }
}
