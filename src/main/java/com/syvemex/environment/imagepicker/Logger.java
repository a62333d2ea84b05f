/*
 * Writes debug messages to logcat under the tag "MVPArms" unless a tag is given, and drops them
 * when logging is off or the message is empty.
 */
package com.syvemex.environment.imagepicker;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    private static boolean enabled = true;

    public static void debug(String msg) {
        debugWithTag("MVPArms", msg);
    }

    public static void debugWithTag(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void debugLong(String msg) {
        debugLongWithTag("MVPArms", msg);
    }

    public static void debugLongWithTag(String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        msg = msg.trim();

        int index = 0;
        // Long messages go out as 3500-character chunks, and each chunk is trimmed again. For
        // example, 8000 characters after trimming are logged as 0–3500, 3500–7000 and 7000–8000.
        int maxLength = 3500;
        String sub;
        while (index < msg.length()) {
            // java的字符不允许指定超过总的长度end
            if (msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index + maxLength);
            }

            index += maxLength;
            sub = sub.trim();
            Log.d(tag, sub);
        }
    }
}
