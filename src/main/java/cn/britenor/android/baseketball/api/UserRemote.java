/*
 * Declares the account operations: sign-up, sign-in and sign-out, verification codes, password
 * reset, avatar upload and the profile setters. Every method takes an Android Context and returns
 * nothing, so its outcome reaches the caller only through the HttpResponseHandler passed last.
 */
package cn.britenor.android.baseketball.api;

import android.content.Context;

import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

/**
 * Account requests: register, log in and out, verification codes, password reset, avatar upload
 * and the user's profile fields; the replies go to handler.
 */
public interface UserRemote {
    void logout(Context ctx, HttpResponseHandler handler);
    /**
     * upload takes a local file path, while the profile setters below take every value as a
     * String, birthday included.
     */
    void upload(Context ctx, String path, HttpResponseHandler handler);
    void getValidateCode(Context ctx, String mobile, int type, HttpResponseHandler handler);
    void login(Context ctx, String mobile, int type, String password, HttpResponseHandler handler);
    /**
     * resetPassword and register take validateCode as an int, while mobile and password stay
     * Strings.
     */
    void resetPassword(Context ctx, String mobile, String password, int validateCode, HttpResponseHandler handler);
    void register(Context ctx, String mobile, String password, int type, int validateCode, HttpResponseHandler handler);
    void setAvatar(Context ctx,String img, HttpResponseHandler handler);
    void setNickname(Context ctx,String nickname, HttpResponseHandler handler);
    void setSignature(Context ctx,String autograph, HttpResponseHandler handler);
    void setBirthday(Context ctx,String birthday, HttpResponseHandler handler);
    void setShoes(Context ctx,String shoes, HttpResponseHandler handler);
    void checkUser(Context ctx,String mobile, HttpResponseHandler handler);

}
