/*
 * Posts runnables, with or without a delay, to a single Handler on the main looper, so work from
 * any thread runs on the UI thread.
 */
package com.syvemex.environment.imagepicker;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper.
 */
public class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
