/*
 * Application subclass that runs at process start. It stores itself in the static appContext, then
 * starts the image loader, storage directories, logging, JPush and Umeng analytics. stopPush and
 * resumePush switch push delivery off and back on.
 */
package cn.britenor.android.baseketball.app;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.StorageDirs;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;

import cn.jpush.android.api.JPushInterface;
import com.umeng.analytics.MobclickAgent;

public class MyApplication extends MultiDexApplication {
    public static Context appContext = null;
    public final String logTag = "beyoulog";

    public static final String baseDir = Environment.getExternalStorageDirectory() + "/beyou/";
    public static final String apkDir = baseDir + "/apk/";

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the other setup steps, so code they run can already read appContext.
        appContext = this;
        FrescoImageLoader.init(getApplicationContext());
        StorageDirs.createDirs();
        LogUtils.init(false, logTag);

        initPush();

        MobclickAgent.enableEncrypt(false);
        // Lets Umeng analytics record uncaught exceptions; the line above turns off its log
        // encryption.
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    private void initPush(){
        JPushInterface.init(getApplicationContext());
    }

    public void stopPush(){
        JPushInterface.stopPush(getApplicationContext());
    }

    public void resumePush(){
        JPushInterface.resumePush(getApplicationContext());
    }

}
