package com.syvemex.environment.common.imagepicker.file;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File names of downloads and saving of pictures.
 */
public class ImageFileSaver {

    /**
     * The last part of a URL's path: "http://host/a/b.apk?x=1" gives "b.apk".
     */
    public static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Writes the bitmap as a JPEG into dir under fileName and returns the file.
     */
    public static File saveBitmap(Bitmap bitmap, File dir, String fileName) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file;
    }
}
