/*
 * Decodes a picture from a content Uri, reads a file's EXIF orientation as degrees, and rotates a
 * bitmap. readPictureDegree followed by rotateBitmap turns a photo upright.
 */
package com.syvemex.environment.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loading pictures and turning them upright.
 */
public class BitmapUtil {

    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // The stream is closed even when decoding throws; decodeStream returns null when the data
        // is not an image.
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * The clockwise turn, in degrees, that the picture's orientation data asks for; 0 when it has
     * none or cannot be read.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL. It falls to default and gives 0, and so
            // do the flipped and transposed orientations.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Logger.debug(e.getMessage());
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // createBitmap fits the output to the rotated bounds, so turning a 400x300 bitmap by 90
        // degrees yields 300x400; true asks for filtering.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
