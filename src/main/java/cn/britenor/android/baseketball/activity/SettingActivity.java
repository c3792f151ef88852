/*
 * Settings screen that shows the cached user profile and lets the user change the avatar and
 * birthday, open the other edit and info screens, or log out. Each time the screen resumes, the
 * user is reloaded from UserPrefs and bound to the views, so values saved there by this screen or
 * by the screens it starts show up on return. An avatar change runs in steps: camera (request 3)
 * or album (request 2), then the system crop (request 4), then upload, then a call that sets the
 * new avatar on the account. Server calls go through userApi with HttpResponseHandler callbacks.
 * Accepted changes are saved to UserPrefs, and several paths post Event.UpdateMyFragment so that a
 * subscriber can refresh.
 */
package cn.britenor.android.baseketball.activity;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.api.impl.UserRemoteImpl;
import cn.britenor.android.baseketball.entity.Avatar;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.response.AvatarResponse;
import cn.britenor.android.baseketball.response.UserResponse;
import cn.britenor.android.baseketball.response.base.BaseResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.StorageDirs;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.UploadPhotoDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

/**
 * 设置界面
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    /**
     * refreshProfile fills these rows, and onViewClick reads their current text back to pass it as
     * an extra to the edit screens.
     */
    @ViewById
    TextView tvNickname, tvBirthday, tvAutograph, tvShoes;
    @ViewById
    SimpleDraweeView ivAvatar;
    /**
     * A new dialog is built on each avatar tap, and each of its listener callbacks dismisses it.
     */
    private UploadPhotoDialog uploadPhotoDialog = null;

    /**
     * take_photo sets this to the camera output file. onCropResult then replaces it with the
     * cropped file before upload. It is reset to "" when the camera is cancelled or when crop
     * handling throws.
     */
    private String photoPath = "";
    /**
     * The output file handed to the crop activity; onCropResult reads the cropped image from here.
     */
    private Uri cropUri = null;

    /**
     * updateAvatarUrl sends this value to setAvatar. It stays "" until an upload succeeds, so
     * reaching updateAvatarUrl without an upload sends "" or the last uploaded path.
     */
    private String avatarUrl = ""; // 上传头像后得到的url
    /**
     * Loaded in refreshProfile and edited in place by the birthday and avatar callbacks, then
     * saved back to UserPrefs.
     */
    private User user = null;
    private UserRemote userApi = null;

    /**
     * uploadAvatar's onSuccess sets this, and its onFinish reads it to decide whether to go on to
     * updateAvatarUrl. onStart clears it, so an earlier upload's result does not carry over.
     */
    private boolean avatarUploaded = false;

    @AfterViews
    void initViews() {
        // AndroidAnnotations runs this after the views are bound; every server call in this screen
        // uses this instance.
        userApi = new UserRemoteImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);

        // Reloading on each resume, rather than once at creation, picks up changes saved while the
        // edit screens were open.
        refreshProfile();
    }

    private void refreshProfile() {
        user = UserPrefs.getUser(SettingActivity.this);
        LogUtils.debug("img = " + user.getImg());

        // Loads the avatar through Fresco, with R.mipmap.avatar passed for all three fallback
        // image arguments.
        FrescoImageLoader.display(ivAvatar, user.getImg() , R.mipmap.avatar, R.mipmap.avatar, R.mipmap.avatar, true);
        TextViewUtils.setText(tvNickname, user.getNickname());
        // With no stored birthday, a fixed default string is shown. Otherwise only the text before
        // the first space is kept, so a stored date-and-time value shows as just the date.
        if (user.getBirthday() == null || user.getBirthday().equals("")) {
            TextViewUtils.setText(tvBirthday, "1991-8-15");
        } else  {
            TextViewUtils.setText(tvBirthday, user.getBirthday().split(" ")[0]);
        }
        TextViewUtils.setText(tvAutograph, user.getAutograph());
        TextViewUtils.setText(tvShoes, user.getShoes());
    }

    @Click({R.id.ib_back, R.id.change_avatar, R.id.rl_nickName, R.id.rl_signer,
            R.id.rl_birthday, R.id.rl_mySneaker, R.id.rl_push_msg,
            R.id.rl_feedback, R.id.rl_share, R.id.rl_about, R.id.tv_logout})
    void onViewClick(View v) {
        switch (v.getId()) {

            // Posts UpdateMyFragment before closing so a subscriber can refresh; onKeyDown posts
            // the same event for the hardware back key.
            case R.id.ib_back:
                EventBus.getDefault().post(new Event.UpdateMyFragment());
                finish();
                break;

            case R.id.change_avatar: // 更换头像
                showUploadPhotoDialog();
                break;

            case R.id.rl_nickName: // 修改昵称
                // The nickname and signature editors both start with request code 1 and receive
                // the currently shown text as an extra.
                SetNickNameActivity_.intent(this)
                        .extra("nickname", tvNickname.getText().toString()).startForResult(1);
                break;

            case R.id.rl_signer: // 修改个性签名
                SetSignatureActivity_.intent(this).extra("autograph", tvAutograph.getText().toString())
                        .startForResult(1);
                break;

            case R.id.rl_birthday: // 修改生日

                showBirthdayPicker();
                break;

            case R.id.rl_mySneaker: // 修改鞋子信息
                // The sneaker screen starts without a result request; it gets the shown shoes
                // text.
                MySneakerActivity_.intent(this).extra("shoes", tvShoes.getText().toString()).start();
                break;

            case R.id.rl_push_msg: // 消息推送
                NewMessageActivity_.intent(this).start();
                break;

            case R.id.rl_feedback: // 意见反馈
                FeedbackActivity_.intent(this).start();
                break;

            case R.id.rl_share: // 推荐好友
                // ShareActivity reads "url" from this Intent in onCreate and does not read "who".
                // Title, content and imageUrl are not set here, so it gets null for them.
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("url", "http://www.baidu.com");
                intent.putExtra("who", 1);
                startActivity(intent);
                break;

            case R.id.rl_about: // 关于
                AboutActivity_.intent(this).start();
                break;

            case R.id.tv_logout: // 退出账号
                // The negative button's listener is empty, so it only closes the dialog; only the
                // positive button calls logout.
                new AlertDialog.Builder(SettingActivity.this).setTitle(R.string.logout_title)
                        .setNegativeButton(R.string.logout_negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.logout_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登陆
     */
    private boolean loggedOut = false;

    /**
     * onStart clears loggedOut, and onSuccess sets it only when the server reports success.
     * onFinish runs after success or failure: it always hides the progress and leaves the screen
     * only if the flag is set. Navigating in onFinish rather than onSuccess lets the progress
     * close before the activity finishes.
     */
    private void logout() {
        userApi.logout(this, new HttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                loggedOut = false;
                showProgress(R.string.logout_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {

                // A token timeout shows the login tip; any other server error shows the server's
                // message as a toast.
                BaseResponse baseResponse = JsonUtils.fromJson(
                        responseBody, BaseResponse.class);
                // On success, the cached user is cleared and the JPush alias is set to an empty
                // string, both before onFinish navigates away.
                if (baseResponse.isSuccess()) {
                    loggedOut = true;
                    ToastUtils.showShort(R.string.logout_success);

                    // 清除用户资料
                    UserPrefs.clearUser(SettingActivity.this);

                    // 极光推送
                    JPushInterface.setAlias(getApplication(), "", null);

                } else if (baseResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                // The base class handles network errors. loggedOut stays false, so onFinish keeps
                // the user on this screen.
                handleNetworkError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                if (loggedOut) {
                    EventBus.getDefault().post(new Event.UpdateMyFragment());
                    // Subscribers are notified first; then the account switch screen opens and
                    // this screen finishes.
                    SwitchAcountActivity_.intent(SettingActivity.this).start();
                    finish();
                }
            }
        });
    }

    /**
     * 弹出头像更换d对话框
     */
    private void showUploadPhotoDialog() {
        uploadPhotoDialog = new UploadPhotoDialog(this, R.style.my_dialog);
        uploadPhotoDialog.setOnUploadPhotoListner(new UploadPhotoDialog.onUploadPhotoListner() {
            @Override
            public void take_photo() {
                //照相
                Intent take_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Makes sure the cache directory exists before the file is created in it; the
                // result of mkdirs is not checked.
                File take_photo_path = new File(StorageDirs.cachePhotoDir);
                if (!take_photo_path.exists()) {
                    take_photo_path.mkdirs();
                }

                // Naming by current time gives a new file for each capture. The path is kept in a
                // field because the camera writes to EXTRA_OUTPUT and onCameraResult has to
                // rebuild the URI from it.
                photoPath = StorageDirs.cachePhotoDir + System.currentTimeMillis() + ".jpg";
                File file = new File(photoPath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                take_photo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // Request code 3 routes the result to onCameraResult. The dialog is dismissed
                // after the camera starts.
                startActivityForResult(take_photo, 3);
                uploadPhotoDialog.dismiss();
            }

            @Override
            public void choose_album() {
                //选择相册
                Intent choose_album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2 routes the pick to onAlbumResult, which reads the chosen image
                // URI from data.getData().
                startActivityForResult(choose_album, 2);
                uploadPhotoDialog.dismiss();
            }

            @Override
            public void cancel() {
                uploadPhotoDialog.dismiss();
            }
        });
        uploadPhotoDialog.show();
    }

    @OnActivityResult(2)
    void onAlbumResult(int resultCode, Intent data) {
        // A cancelled pick does nothing; only RESULT_OK passes the picked URI on to cropImage.
        if (resultCode == RESULT_OK) {
            cropImage(data.getData());
        }
    }

    @OnActivityResult(3)
    void onCameraResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // On success the camera file is cropped. On cancel, photoPath is cleared so it no
            // longer points at the capture file.
            cropImage(Uri.fromFile(new File(photoPath)));
        } else {
            photoPath = "";
        }
    }

    /**
     * Kept as a field and overwritten on each pick, so the picker reopens on the last chosen date;
     * it starts at the current time.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * 显示日期选择器
     */
    private void showBirthdayPicker() {
        DatePickerDialog datePickDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker and Calendar both count months from zero, so monthOfYear goes
                        // in unchanged.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        String currentTime = System.currentTimeMillis() + "";
                        String birthday = DateFormat.format("yyyy-MM-dd", calendar) + "";

                        // Today is formatted with the same pattern as the chosen date, so both
                        // split into year, month and day strings at the same indices.
                        String currentDateTime = DateFormat.format("yyyy-MM-dd", Long.parseLong(currentTime)) + "";
                        String[] s = currentDateTime.split("-");
                        String[] birthday1 = birthday.split("-");
                        // Compares year, then month, then day as numbers. A date on or before
                        // today is shown and sent to the server; any later date only shows a toast
                        // refusing future dates and changes nothing. For example, with the same
                        // year and month and a chosen day one greater than today, the last inner
                        // else refuses it.
                        if (Integer.parseInt(s[0]) > Integer.parseInt(birthday1[0])) {
                            TextViewUtils.setText(tvBirthday, birthday);
                            updateBirthday(birthday);
                        } else if (Integer.parseInt(s[0]) == Integer.parseInt(birthday1[0])) {
                            if (Integer.parseInt(s[1])  > Integer.parseInt(birthday1[1])) {
                                TextViewUtils.setText(tvBirthday, birthday);
                                updateBirthday(birthday);
                            } else if (Integer.parseInt(s[1]) == Integer.parseInt(birthday1[1])) {
                                if (Integer.parseInt(s[2]) > Integer.parseInt(birthday1[2])) {
                                    TextViewUtils.setText(tvBirthday, birthday);
                                    updateBirthday(birthday);
                                }else if (Integer.parseInt(s[2])== Integer.parseInt(birthday1[2])){
                                    TextViewUtils.setText(tvBirthday, birthday);
                                    updateBirthday(birthday);
                                } else{
                                    ToastUtils.showShort("不能选择未来时间");
                                }
                            } else {
                               ToastUtils.showShort("不能选择未来时间");
                            }
                        } else {
                            ToastUtils.showShort("不能选择未来时间");
                        }

                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickDialog.show();
    }

    /**
     * The label is already set before this call. The user object and UserPrefs change only when
     * the server accepts, so after a refusal the label keeps the new date until refreshProfile
     * restores the saved one on the next resume.
     */
    private void updateBirthday(final String birthday) {
        userApi.setBirthday(this, birthday, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                // Only the status of the UserResponse is used; the stored birthday comes from the
                // local string.
                UserResponse userResponse = JsonUtils.fromJson(responseBody, UserResponse.class);
                if (userResponse.isSuccess()) {

                    user.setBirthday(birthday);
                    UserPrefs.saveUser(SettingActivity.this, user); // 保存更新后的生日至SharePrefs
                    ToastUtils.showShort(R.string.update_birthday);
                } else if (userResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(userResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                handleNetworkError(error);
            }
        });
    }

    /**
     * 剪切图片
     */
    public void cropImage(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // System crop action with a 1:1 aspect and 320x320 output, scaled up when the source is
        // smaller.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // A new time-named file in the cache directory; any file already at that path is deleted
        // first.
        File localFile = new File(StorageDirs.cachePhotoDir + "/" + System.currentTimeMillis() + ".jpg");
        if (localFile.exists()) {
            localFile.delete();
        }
        // return-data is false, so the cropped image is written to this output file rather than
        // returned in the Intent; cropUri is kept for onCropResult.
        cropUri = Uri.fromFile(localFile);
        intent.putExtra("output", cropUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 4);
    }

    @OnActivityResult(4)
    void onCropResult(int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK) {

                // Because cropImage builds cropUri with Uri.fromFile, its scheme is file and the
                // else branch takes the path straight from it. A content URI would be resolved
                // through the MediaStore DATA column.
                if (cropUri != null && ContentResolver.SCHEME_CONTENT.equals(cropUri.getScheme())) {
                    Cursor cursor = getContentResolver().query(cropUri, new String[]{MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(0);
                    cursor.close();
                } else {
                    photoPath = cropUri.getPath();
                }
                // 先把更换完的头像放上去
                user.setImg("file://" + photoPath);
                // Saving the local file URL first lets refreshProfile show the cropped image
                // before the upload finishes; updateAvatarUrl later saves the server URL over it.
                UserPrefs.saveUser(SettingActivity.this, user);

                if (StringUtils.isEmpty(photoPath)) { //如果没有图片路径，则直接更新头像地址
                    updateAvatarUrl();
                } else { //否则上传修改过的
                    uploadAvatar();
                }

            }
        } catch (Exception e) {
            // On any exception the path is cleared and no upload starts.
            photoPath = "";
            e.printStackTrace();
        }

    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // Uploads the file at photoPath. On success it keeps the returned relative path in
        // avatarUrl and sets the full URL on user without saving it. onFinish then chains to
        // updateAvatarUrl, which saves only after setAvatar succeeds.
        userApi.upload(this, photoPath, new HttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.upload_ing);
                avatarUploaded = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                AvatarResponse avatarResponse = JsonUtils.fromJson(
                        responseBody, AvatarResponse.class);
                if (avatarResponse.isSuccess()) {
                    ToastUtils.showShort(R.string.upload_success);
                    Avatar avatar = avatarResponse.getData();
                    avatarUrl = avatar.getFileUrl();
                    // avatarUrl keeps the relative path that setAvatar sends, while user.img gets
                    // a fixed base prefixed for display.
                    user.setImg("http://server.example/" + avatarUrl);
                    avatarUploaded = true;

                } else if (avatarResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(avatarResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                handleNetworkError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The next request is started before the progress is dismissed, and
                // updateAvatarUrl shows no progress of its own.
                if (avatarUploaded) {
                    updateAvatarUrl();
                }
                dismissProgress();
            }

        });
    }

    /**
     * 上传头像后更新个人头像
     */
    private void updateAvatarUrl() {
        // Sends avatarUrl to the server. Only on success is the user, now carrying the server URL,
        // saved to UserPrefs, and the refresh event posted.
        userApi.setAvatar(this, avatarUrl, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseBody) {
                BaseResponse baseResponse = JsonUtils.fromJson(responseBody, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    // Replaces the local file URL saved in onCropResult with the server URL set in
                    // uploadAvatar.
                    UserPrefs.saveUser(SettingActivity.this, user); // 保存更新后的头像
                    EventBus.getDefault().post(new Event.UpdateMyFragment());
                } else if (baseResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseBody, Throwable error) {
                handleNetworkError(error);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Posts the same refresh event as the on-screen back button, then lets super run the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new Event.UpdateMyFragment());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the tracking calls in onResume under the same page name.
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }

}
