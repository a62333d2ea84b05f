/*
 * Reads this app's versionCode from the package manager, using the application instance as
 * context.
 */
package com.syvemex.environment.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syvemex.environment.app.AppApplication;

/**
 * 本机App的版本信息。
 */
public class AppUtils {

    /**
     * 清单里的 versionCode，读不到时为 0。
     */
    public static int getVersionCode() {
        Context context = AppApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, but the checked exception must still be
            // caught.
            return 0;
        }
    }
}
