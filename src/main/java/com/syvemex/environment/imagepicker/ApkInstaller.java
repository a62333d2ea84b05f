/*
 * Builds and launches the system package installer for a downloaded .apk file. startInstall asks
 * buildInstallIntent for a VIEW intent and starts it only when one comes back. The builder uses a
 * FileProvider content URI on Android 7.0 and later and a plain file URI below that.
 */
package com.syvemex.environment.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {


    /**
     * onActivityResult receives request code 0x2713 for this install. A file the builder gives no
     * intent for is not installed.
     */
    public static void startInstall(Activity context, File file) {
        Intent install = buildInstallIntent(context, file);
        if (install != null) {
            context.startActivityForResult(install, 0x2713);
        }
    }
    /**
     * Returns null for a null file or for a path that does not end in lowercase ".apk", so
     * "app.APK" gets no intent.
     */
    public static Intent buildInstallIntent(Activity context, File file) {
        if (file == null || !file.getPath().endsWith(".apk")) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 由于没有在Activity环境下启动Activity,设置下面的标签
            Logger.debugLong(context.getApplication().getPackageName() + ".fileprovider");
            // The authority is the package name plus ".fileprovider"; getUriForFile throws
            // IllegalArgumentException for a file outside the paths configured for that provider.
            uri = FileProvider.getUriForFile(context, context.getApplication().getPackageName() + ".fileprovider", file);

            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.fromFile(file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static String getDownloadDir(Context context) {
        return context.getExternalFilesDir("/download").getPath();
    }
}
