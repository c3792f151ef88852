/*
 * Shows toasts with the application context through one shared Toast field. Each call cancels the
 * previous toast before showing a new one, so rapid calls replace the visible message instead of
 * queueing behind it.
 */
package cn.britenor.android.baseketball.utils;

import android.content.Context;
import android.widget.Toast;

import cn.britenor.android.baseketball.app.MyApplication;

public class ToastUtils {
    /**
     * Holds the last toast shown, so the next call can cancel it; it is replaced on every call.
     */
    private static Toast toast = null;

    public static void showShort(int resId) {
        showToast(MyApplication.appContext, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(String message) {
        showToast(MyApplication.appContext, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        showToast(MyApplication.appContext, message, Toast.LENGTH_LONG);
    }

    private static void showToast(final Context context, final int resId, final int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // This overload resolves resId as a string resource, so an id that does not exist throws
        // Resources.NotFoundException.
        toast = Toast.makeText(context, resId, duration);
        toast.show();
    }

    private static void showToast(final Context context, final String message, final int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, duration);
        toast.show();
    }

}
