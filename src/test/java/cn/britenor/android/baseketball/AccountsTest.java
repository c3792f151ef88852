/*
 * Robolectric tests that drive the account screens and check both what the screens show and what
 * the league server stored. The screens covered are register, password reset, login, logout and
 * account switch, profile and avatar edits, the push switch, feedback and about. start, text and
 * click build and work a screen, and nextStarted reads the screen it opens next. post sends form
 * requests straight to the server to set up or check data, and serverField reads LeagueServer's
 * static fields by reflection. Tests that need a mobile number take one from freshMobile, so data
 * the server keeps between tests does not clash. Results that come later are waited for through
 * TestSupport.await.
 */
package cn.britenor.android.baseketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.baseketball.activity.AboutActivity_;
import cn.britenor.android.baseketball.activity.FeedbackActivity_;
import cn.britenor.android.baseketball.activity.ForgotPasswordActivity_;
import cn.britenor.android.baseketball.activity.LoginActivity_;
import cn.britenor.android.baseketball.activity.MainActivity_;
import cn.britenor.android.baseketball.activity.MySneakerActivity_;
import cn.britenor.android.baseketball.activity.NewMessageActivity_;
import cn.britenor.android.baseketball.activity.RegistActivity_;
import cn.britenor.android.baseketball.activity.SetNickNameActivity_;
import cn.britenor.android.baseketball.activity.SetPasswordActivity_;
import cn.britenor.android.baseketball.activity.SetSignatureActivity_;
import cn.britenor.android.baseketball.activity.SettingActivity_;
import cn.britenor.android.baseketball.activity.SwitchAcountActivity_;
import cn.britenor.android.baseketball.entity.SearchPlayer;
import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.response.SearchPlayerResponse;
import cn.britenor.android.baseketball.response.UserResponse;
import cn.britenor.android.baseketball.response.VerifyResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.EditDialog;
import cn.britenor.android.baseketball.widget.LoginErrorDialog;
import cn.britenor.android.baseketball.widget.MySwitchButton;
import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;


import leagueserver.LeagueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 4: the account screens, settings and the My tab, run against the league server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends TestSupport {

    /**
     * Static counter shared by all tests in the class; freshMobile pre-increments it, and the
     * profile test adds its current value to the new nickname.
     */
    private static int serial;

    // ---- 1, 2: register and reset password ----

    @Test
    public void registerWithTheTextedCodeCreatesTheAccount() throws Exception {
        final String mobile = freshMobile();
        // Type 1 is the register flow; textedCode looks codes up by mobile and this type, and the
        // reset test uses type 2.
        final RegistActivity_ regist = start(RegistActivity_.class, new Intent().putExtra("type", 1));
        text(regist, R.id.et_phone, mobile);
        click(regist, R.id.btn_get_vreify_code);
        // A wrong code shows the error text once the server's code has arrived.
        text(regist, R.id.et_verify_code, "1");
        final View error = regist.findViewById(R.id.tv_error_code);
        // The click is inside the awaited condition, so it is repeated until the error view shows,
        // which per the comment above happens only once the server's code is there.
        TestSupport.await(() -> {
            click(regist, R.id.btn_verify_phone);
            return error.getVisibility() == View.VISIBLE;
        });
        // Read only after the wait above, so the entry exists; String.valueOf on a null Integer
        // would type the text null instead.
        text(regist, R.id.et_verify_code, String.valueOf(textedCode(mobile, 1)));
        click(regist, R.id.btn_verify_phone);
        Intent next = nextStarted(regist);
        assertEquals(SetPasswordActivity_.class.getName(), next.getComponent().getClassName());

        // Reuses the intent the register screen started, which carries the extras the set-password
        // screen reads; passwordRulesRefuseBeforeAnyRequest sets the same extras by hand.
        SetPasswordActivity_ setPassword = start(SetPasswordActivity_.class, next);
        View submit = setPassword.findViewById(R.id.btn_set_password);
        text(setPassword, R.id.initial_password, "abc123456");
        // The test expects submit to stay disabled until both password fields have text; text()
        // changes the field through setText, which fires the view's text watchers.
        assertFalse(submit.isEnabled());
        text(setPassword, R.id.affirm_password, "abc123456");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(LoginActivity_.class.getName(), nextStarted(setPassword).getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Logs in over HTTP rather than through a screen, to show the server itself stored the
        // password; code 200 is what the test counts as success.
        assertEquals(200, JsonUtils.fromJson(post("user/login", "mobile", mobile, "type", "1", "password", "abc123456"),
                UserResponse.class).getCode());

        // The number now has an account, so a second register gets no code.
        RegistActivity_ again = start(RegistActivity_.class, new Intent().putExtra("type", 1));
        text(again, R.id.et_phone, mobile);
        click(again, R.id.btn_get_vreify_code);
        // Same number and type 1 again; the test expects only the already-registered toast,
        // checked through await because the reply comes later.
        TestSupport.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetPasswordLogsInWithTheNewPasswordOnly() throws Exception {
        final String mobile = freshMobile();
        // The account is made over HTTP so that only the reset itself goes through the screens.
        register(mobile, "oldpass123");
        final ForgotPasswordActivity_ forgot = start(ForgotPasswordActivity_.class, new Intent().putExtra("type", 2));
        text(forgot, R.id.et_phone, mobile);
        click(forgot, R.id.btn_get_vreify_code);
        // The map entry appears only once the server has handled the code request, so the wait
        // keeps the code read below from being null.
        TestSupport.await(() -> textedCode(mobile, 2) != null);
        text(forgot, R.id.et_code, String.valueOf(textedCode(mobile, 2)));
        // Repeats the verify click until a next screen has been started, as the code check may
        // need the server's code first.
        TestSupport.await(() -> {
            click(forgot, R.id.btn_verify_phone);
            return shadowOf(forgot).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity takes the intent off the queue, so the nextStarted call below
        // sees the set-password screen's own start.
        SetPasswordActivity_ setPassword = start(SetPasswordActivity_.class, shadowOf(forgot).getNextStartedActivity());
        text(setPassword, R.id.initial_password, "newpass123");
        text(setPassword, R.id.affirm_password, "newpass123");
        click(setPassword, R.id.btn_set_password);
        assertEquals(LoginActivity_.class.getName(), nextStarted(setPassword).getComponent().getClassName());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        final LoginActivity_ login = logInThroughScreen(mobile, "newpass123");
        // The login screen finishing is taken as a successful login, after which the stored user
        // must carry this mobile.
        TestSupport.await(login::isFinishing);
        assertEquals(mobile, UserPrefs.getUser(app()).getMobile());

        // The old password must now fail: the test expects the login error dialog and a screen
        // that stays open.
        LoginActivity_ again = logInThroughScreen(mobile, "oldpass123");
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof LoginErrorDialog);
        assertFalse(again.isFinishing());
    }

    @Test
    public void passwordRulesRefuseBeforeAnyRequest() {
        // The mobile, code and type come in as extras, so these checks run with no register step
        // and no server request before them.
        SetPasswordActivity_ setPassword = start(SetPasswordActivity_.class,
                new Intent().putExtra("mobile", "13912345678").putExtra("code", 123456).putExtra("type", 1));
        // Both fields hold a character that is neither letter nor digit; the dialog is identified
        // by the resource id its image was made from.
        text(setPassword, R.id.initial_password, "abc#12345");
        text(setPassword, R.id.affirm_password, "abc#12345");
        click(setPassword, R.id.btn_set_password);
        ImageView image = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog);
        assertEquals(R.mipmap.password_illegal, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Only the first field changes, so the two still differ, yet the test expects the length
        // message for seven characters; so the length check comes before the match check.
        text(setPassword, R.id.initial_password, "abc1234");
        click(setPassword, R.id.btn_set_password);
        assertEquals(app().getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        // Eight letters and digits in both fields, different only in the last digit, so just the
        // match rule fails.
        text(setPassword, R.id.initial_password, "abc12345");
        text(setPassword, R.id.affirm_password, "abc12346");
        click(setPassword, R.id.btn_set_password);
        assertEquals(app().getString(R.string.proofreader_password_error), ShadowToast.getTextOfLatestToast());
        // None of the three attempts is accepted, so the screen stays open.
        assertFalse(setPassword.isFinishing());
    }

    // ---- 3, 10: log in and the My tab ----

    @Test
    public void loginFromTheMyTabShowsThePlayerHeaderAndPages() throws Exception {
        String mobile = freshMobile();
        register(mobile, "abc12345");
        // setup runs the full lifecycle; the controller is kept so the finally block can destroy
        // the main screen even when an assertion fails.
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        try {
            MainActivity_ activity = main.get();
            // Runs main-looper tasks posted with delays of up to 100 ms before the My tab is
            // clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            click(activity, R.id.rb_my);
            shadowOf(Looper.getMainLooper()).idle();
            // Before login the header name is empty.
            assertEquals("", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
            click(activity, R.id.iv_set);
            Intent loginIntent = nextStarted(activity);
            assertEquals(LoginActivity_.class.getName(), loginIntent.getComponent().getClassName());

            LoginActivity_ login = start(LoginActivity_.class, loginIntent);
            // With empty fields the test expects the enter-phone toast, raised before any request.
            click(login, R.id.btn_login);
            assertEquals(app().getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
            text(login, R.id.et_phone, mobile);
            text(login, R.id.et_password, "abc12345");
            click(login, R.id.btn_login);
            TestSupport.await(login::isFinishing);
            User user = UserPrefs.getUser(app());
            assertEquals(mobile, user.getMobile());
            assertTrue(user.getToken().length() > 0);
            // The stored user keeps the mobile and token but an empty password.
            assertEquals("", user.getPassword());

            // UpdateMyFragment reloads the header from searchPlayer and the pages for this uid.
            final TextView name = (TextView) activity.findViewById(R.id.tv_name);
            final TextView wins = (TextView) activity.findViewById(R.id.tv_win);
            // The header updates after the login screen closes; a newly registered player shows 0
            // wins.
            TestSupport.await(() -> user.getNickname().equals(name.getText().toString()) && "0".equals(wins.getText().toString()));
            assertTrue(UserPrefs.isUserLogin(app()));
        } finally {
            main.destroy();
        }
    }

    // ---- 4: log out, switch account ----

    @Test
    public void logoutOpensSwitchAccountWhichLogsBackIn() throws Exception {
        final User user = loggedIn();
        final SettingActivity_ setting = start(SettingActivity_.class, new Intent());
        click(setting, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(setting);
        assertEquals(SwitchAcountActivity_.class.getName(), next.getComponent().getClassName());
        assertFalse(UserPrefs.isUserLogin(app()));
        // After logout the login flag is off and the stored password is empty, but the user record
        // itself stays.
        assertEquals("", UserPrefs.getUser(app()).getPassword());

        final SwitchAcountActivity_ switchAccount = start(SwitchAcountActivity_.class, next);
        // The switch-account screen shows the nickname of the user still stored, so logging back
        // in needs only the password.
        assertEquals(user.getNickname(), ((TextView) switchAccount.findViewById(R.id.tv_nickname)).getText().toString());
        text(switchAccount, R.id.et_password, "abc12345");
        click(switchAccount, R.id.btn_login);
        assertEquals(MainActivity_.class.getName(), nextStarted(switchAccount).getComponent().getClassName());
        assertTrue(UserPrefs.isUserLogin(app()));
        assertEquals(user.getUid(), UserPrefs.getUser(app()).getUid());

        // Started with an empty intent; the switch button leads to the login screen and clears the
        // stored mobile.
        SwitchAcountActivity_ other = start(SwitchAcountActivity_.class, new Intent());
        click(other, R.id.ib_switch);
        assertEquals(LoginActivity_.class.getName(), nextStarted(other).getComponent().getClassName());
        assertEquals("", UserPrefs.getUser(app()).getMobile());
    }

    // ---- 5: profile edits ----

    @Test
    public void profileEditsReachTheServerSettingsAndTheStoredUser() throws Exception {
        User user = loggedIn();
        final SetNickNameActivity_ nickname = start(SetNickNameActivity_.class, new Intent().putExtra("nickname", user.getNickname()));
        // serial has not changed since loggedIn called freshMobile, so the later checks with the
        // same expression match this name.
        text(nickname, R.id.et_nickname, "飞人" + serial);
        click(nickname, R.id.commit);
        TestSupport.await(nickname::isFinishing);

        final SetSignatureActivity_ signature = start(SetSignatureActivity_.class, new Intent().putExtra("autograph", ""));
        text(signature, R.id.et_signature, "今天也要投篮, 100 次!");
        click(signature, R.id.commit);
        TestSupport.await(signature::isFinishing);

        final MySneakerActivity_ sneaker = start(MySneakerActivity_.class, new Intent().putExtra("shoes", ""));
        // The sneaker screen opens its edit dialog as soon as it starts, so the latest dialog is
        // that one.
        EditDialog shoes = (EditDialog) ShadowDialog.getLatestDialog();
        shoes.findViewById(R.id.btn_commit).performClick();
        // Committing the empty dialog must only show the tips toast and keep the screen open.
        assertEquals(app().getString(R.string.toast_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) shoes.findViewById(R.id.et_content)).setText("AJ 1");
        shoes.findViewById(R.id.btn_commit).performClick();
        TestSupport.await(sneaker::isFinishing);

        SettingActivity_ setting = start(SettingActivity_.class, new Intent());
        click(setting, R.id.rl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from 0, so (2999, 0, 1) is 1 January 2999, which must be
        // refused as a future date.
        picker.updateDate(2999, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the work posted by the dialog's button before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能选择未来时间", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.rl_birthday);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // (2000, 0, 2) is 2 January 2000, which the stored user must hold as 2000-01-02 once the
        // server has replied.
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.await(() -> "2000-01-02".equals(UserPrefs.getUser(app()).getBirthday()));

        // A new settings screen reads the stored user afresh, so its fields show what was saved,
        // not what the earlier screen still shows.
        setting = start(SettingActivity_.class, new Intent());
        assertEquals("飞人" + serial, shown(setting, R.id.tv_nickname));
        assertEquals("今天也要投篮, 100 次!", shown(setting, R.id.tv_autograph));
        assertEquals("AJ 1", shown(setting, R.id.tv_shoes));
        assertEquals("2000-01-02", shown(setting, R.id.tv_birthday));
        // The server's own record must hold the same nickname, signature and shoes.
        SearchPlayer.DataList onServer = player(user.getUid());
        assertEquals("飞人" + serial, onServer.getNickname());
        assertEquals("今天也要投篮, 100 次!", onServer.getAutograph());
        assertEquals("AJ 1", onServer.getShoes());
    }

    @Test
    public void anEditWithAnEndedTokenAsksToLogInAgain() throws Exception {
        User user = loggedIn();
        // Ends the session on the server only, so the app still holds its token and login flag
        // while the server no longer accepts that session.
        post("user/loginOut", "uid", String.valueOf(user.getUid()), "type", "1");
        SetNickNameActivity_ nickname = start(SetNickNameActivity_.class, new Intent().putExtra("nickname", "x"));
        text(nickname, R.id.et_nickname, "新名字");
        click(nickname, R.id.commit);
        // The failed edit is expected to clear the login flag and leave an alert dialog open, with
        // the server's nickname unchanged.
        TestSupport.await(() -> !UserPrefs.isUserLogin(app()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(user.getNickname(), player(user.getUid()).getNickname());
        assertFalse(nickname.isFinishing());
    }

    // ---- 6: avatar ----

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndStored() throws Exception {
        User user = loggedIn();
        SettingActivity_ setting = start(SettingActivity_.class, new Intent());
        // The shadow records each activity started for a result, and receiveResult delivers a
        // result back to the settings screen.
        ShadowActivity shadow = shadowOf(setting);
        click(setting, R.id.change_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_choose_album).performClick();
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The picked file must exist, since the crop step is handed its URI.
        Uri picked = Uri.fromFile(jpeg(new File(app().getCacheDir(), "picked.jpg")));
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // After the album result the screen starts a crop of exactly the picked picture.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        // Robolectric does not run the crop activity, so the test writes the file at the crop's
        // output path itself for the upload to read.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        TestSupport.await(() -> UserPrefs.getUser(app()).getImg().startsWith("http://server.example/upload/avatar/"));
        // The stored image is the server base address plus the relative path the server stored for
        // the player.
        assertEquals(UserPrefs.getUser(app()).getImg(), "http://server.example/" + player(user.getUid()).getImg());

        // The camera path hands its photo file to the same crop.
        click(setting, R.id.change_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No result data is passed, because the camera writes to the output URI the screen gave
        // it; the crop that follows must open that same URI.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(photo, shadow.getNextStartedActivityForResult().intent.getData());
    }

    // ---- 7: push switch ----

    @Test
    public void pushSwitchStopsAndResumesPush() {
        NewMessageActivity_ activity = start(NewMessageActivity_.class, new Intent());
        MySwitchButton button = (MySwitchButton) activity.findViewById(R.id.msb_push);
        // Push runs from the first start, so the switch first shows on.
        assertEquals(R.mipmap.btn_on, shadowOf(button.getBackground()).getCreatedFromResId());
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the two
        // touches are both ACTION_UP and differ only in x, 0 and then 10000.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Each touch must change the push service and the saved preference together.
        assertTrue(JPushInterface.isPushStopped(activity));
        assertFalse(UserPrefs.isNewMessageToPush(activity));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 0, 0));
        assertFalse(JPushInterface.isPushStopped(activity));
        assertTrue(UserPrefs.isNewMessageToPush(activity));
    }

    // ---- 8, 9: feedback and about ----

    @Test
    public void feedbackIsStoredByTheServer() throws Exception {
        final FeedbackActivity_ feedback = start(FeedbackActivity_.class, new Intent());
        click(feedback, R.id.commit);
        // An empty commit is refused with a toast and sends nothing.
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        // A fresh mobile makes the text unique, so it can be found among all feedback the server
        // holds.
        final String content = "希望增加夜场比赛 " + freshMobile();
        text(feedback, R.id.et_nickname, content);
        // The counter shows characters left out of 1000; this content is 9 characters plus 11
        // digits, so 20 long, and the counter must read 980.
        assertEquals(String.valueOf(1000 - content.length()), shown(feedback, R.id.tv_base));
        click(feedback, R.id.commit);
        TestSupport.await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        boolean stored = false;
        // The server keeps feedback as a list of maps with the text under the key context; the
        // flag is ORed over every row, so any single match is enough.
        for (Map<?, ?> row : (List<Map<?, ?>>) serverField("feedback")) {
            stored |= content.equals(row.get("context"));
        }
        assertTrue(stored);
    }

    @Test
    public void aboutShowsTheServersHtml() throws Exception {
        AboutActivity_ about = start(AboutActivity_.class, new Intent());
        final WebView web = (WebView) about.findViewById(R.id.wv_content);
        // Waits until the web view has been given data through loadDataWithBaseURL, which must
        // equal the server's about field.
        TestSupport.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(serverField("about"), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    // ---- helpers ----

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible; these activities are
        // not destroyed afterwards.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // performClick runs the view's click listener at once, on the test thread.
        activity.findViewById(id).performClick();
    }

    /** Waits for the screen's reply to start the next screen and returns its intent. */
    private static Intent nextStarted(final Activity activity) {
        // peek leaves the intent queued and get removes it, so the next call sees the screen
        // started after this one.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static LoginActivity_ logInThroughScreen(String mobile, String password) {
        // Returns right after the click without waiting; each caller waits for the outcome it
        // expects.
        LoginActivity_ login = start(LoginActivity_.class, new Intent());
        text(login, R.id.et_phone, mobile);
        text(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    private static String freshMobile() {
        // Always 11 characters, as the value is below 100000000 and padded to 8 digits; with
        // currentTimeMillis 1234567890123, 123456789012 plus serial 1 gives 123456789013, modulo
        // 100000000 that is 56789013, so the number is 13956789013.
        return String.format("139%08d", (System.currentTimeMillis() / 10 + ++serial) % 100000000);
    }

    /** The code the server texted to this mobile (its SMS inbox). */
    private static Integer textedCode(String mobile, int type) throws Exception {
        // Codes are keyed as mobile/type, for example 13956789013/1; null until the server has
        // handled a code request for that pair.
        return ((Map<String, Integer>) serverField("codes")).get(mobile + "/" + type);
    }

    private static Object serverField(String name) throws Exception {
        // Reads a field of LeagueServer by name, private ones included; get(null) works only for
        // static fields and getDeclaredField throws on an unknown name.
        Field field = LeagueServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void register(String mobile, String password) throws Exception {
        // Takes the code from the reply to the code request instead of from the server's codes
        // map.
        int code = JsonUtils.fromJson(post("user/getValidateCode", "mobile", mobile, "type", "1"), VerifyResponse.class)
                .getData().getValidatecode();
        post("user/register", "mobile", mobile, "password", password, "type", "1", "ValidateCode", String.valueOf(code));
    }

    /** A fresh account, logged in and stored as the login screen stores it. */
    private static User loggedIn() throws Exception {
        String mobile = freshMobile();
        // The fixed password abc12345 is the one the logout test types again to log back in.
        register(mobile, "abc12345");
        User user = JsonUtils.fromJson(post("user/login", "mobile", mobile, "type", "1", "password", "abc12345"),
                UserResponse.class).getData();
        // Stores the user and sets the login flag, the steps this helper's comment attributes to
        // the login screen, without opening it.
        UserPrefs.saveUser(app(), user);
        UserPrefs.setUserLogin(app(), true);
        return user;
    }

    private static SearchPlayer.DataList player(int uid) throws Exception {
        return JsonUtils.fromJson(post("user/searchPlayer", "uid", String.valueOf(uid), "type", "1"),
                SearchPlayerResponse.class).getData().getList();
    }

    private static File jpeg(File file) throws Exception {
        // Creates the parent directories first, since the crop's output path may point into a
        // folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Returns the same file, so callers can pass it straight to Uri.fromFile.
        return file;
    }

    private static String post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Values come in key and value pairs; an odd count reads past the array at keyValues[i +
        // 1] and throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            // Keys are sent as given and only values are URL-encoded, so post("user/login",
            // "mobile", "139", "type", "1") sends mobile=139&type=1.
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://app.courtside.example/api/" + path).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // getInputStream sends the request and reads the reply, throwing an IOException for an
        // error status.
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the whole reply a single token; an empty reply makes next()
            // throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
