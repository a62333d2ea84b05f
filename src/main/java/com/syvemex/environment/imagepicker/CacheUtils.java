/*
 * Measures and empties the app's internal and external cache directories. getSize and delete both
 * recurse through the tree, and a null external cache counts as empty.
 */
package com.syvemex.environment.imagepicker;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * App的缓存（内部和外部缓存目录，图片缓存也在里面）：大小和清除。
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            // Under 1 MB the size shows as whole kilobytes rounded down, so 1536 bytes shows as
            // "1kb". From 1048576 bytes up it shows as MB with two decimals, so 2621440 shows as
            // "2.50MB".
            return size / 1024 + "kb";
        }
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
    }

    /**
     * 删除缓存目录里的文件，目录本身保留。
     */
    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void delete(File dir) {
        // A plain file returns null from listFiles, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The child is emptied first because delete() removes a directory only when it is
            // empty.
            delete(child);
            child.delete();
        }
    }
}
