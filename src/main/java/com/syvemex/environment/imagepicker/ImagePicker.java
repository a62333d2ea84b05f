package com.syvemex.environment.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.syvemex.environment.app.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a picture with the camera app or picks one from the gallery for a fragment. The fragment
 * passes its onActivityResult and onRequestPermissionsResult on here, and the listener gets the
 * picture's file in app storage and its Uri.
 */
public class ImagePicker {
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_GALLERY = 102;

    public interface PickResultListener {
        void onPickResult(boolean success, File savePath, Uri uri);

        /**
         * Receives the permissions the user refused.
         */
        void onPermissionResult(int requestCode, List<String> permissions);
    }

    private Fragment fragment;
    private PickResultListener listener;
    private File photoFile;

    public ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setListener(PickResultListener listener) {
        this.listener = listener;
    }

    /**
     * The app's own pictures folder on external storage, where pictures are kept before upload.
     */
    public static File getAppStorageDir() {
        return AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Asks for the camera permission first; once granted, the camera app writes the photo into a
     * new file in app storage.
     */
    public void takePhoto() {
        Activity activity = fragment.getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        photoFile = new File(getAppStorageDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * A cancelled camera or gallery reaches no listener. A picked picture is first copied into app
     * storage with its orientation data, so it has a file to read and a name to save under.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The content Uri was for the camera app; the app reads its own file directly.
            listener.onPickResult(true, photoFile, Uri.fromFile(photoFile));
        } else if (requestCode == REQUEST_GALLERY) {
            Uri uri = data.getData();
            File file = new File(getAppStorageDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                InputStream in = fragment.getActivity().getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                Logger.debug(e.getMessage());
                return;
            }
            listener.onPickResult(true, file, uri);
        }
    }

    /**
     * A granted camera permission goes on to the camera; refused ones go to the listener.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA || grantResults.length == 0) {
            return;
        }
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (refused.isEmpty()) {
            takePhoto();
        } else if (listener != null) {
            listener.onPermissionResult(requestCode, refused);
        }
    }
}
