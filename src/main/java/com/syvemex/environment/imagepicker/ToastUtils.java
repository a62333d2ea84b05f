/*
 * Shows long toasts from any thread. Calls made off the main thread are posted to a main-looper
 * handler, and each new toast cancels the one before it, so only the latest message stays on
 * screen.
 */
package com.syvemex.environment.imagepicker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvemex.environment.app.AppApplication;

public class ToastUtils {

    private static Toast toast;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        showOnUiThread(msg, Toast.LENGTH_LONG);
    }

    private static void showToast(String msg, int displayTime) {
        // A null or empty message shows nothing and leaves the current toast in place.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application instance from AppApplication serves as the toast context.
        toast = Toast.makeText(AppApplication.getInstance(), msg, displayTime);
        toast.show();
    }

    /**
     * 切换到UI线程显示弹出框
     *
     * @param msg 弹出框显示文字
     */
    public static void showOnUiThread(final String msg, final int displayTime) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(msg, displayTime);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg, displayTime);
                }
            });
        }
    }
}
