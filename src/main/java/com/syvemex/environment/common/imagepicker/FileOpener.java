/*
 * Opens a local file in another app. It builds a content Uri through the app's FileProvider, takes
 * the MIME type from the extension, grants read access and starts a view intent, showing a toast
 * when no app can take it.
 */
package com.syvemex.environment.common.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.syvemex.environment.imagepicker.ToastUtils;

import java.io.File;

/**
 * Opens a local file with the app that handles its type.
 */
public class FileOpener {

    public static void openFile(Activity activity, String path) {
        File file = new File(path);
        // The type comes from the file's extension: "report.pdf" gives application/pdf.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        // The authority must match the provider declared as package name plus ".fileprovider", or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        // Without this grant the receiving app cannot read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开该文件的应用");
        }
    }
}
