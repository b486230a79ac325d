/*
 * pick starts a gallery request under REQUEST_PICK_IMAGE, and the host activity must forward its
 * onActivityResult here for anything to happen. The returned URIs come from ClipData for a
 * multiple pick or from getData for a single one. Each is copied into the picked folder of the
 * cache, and the listener gets the paths of the copies that worked. file URIs are used in place,
 * without copying.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device's gallery for a screen: the chosen images are copied into the
 * app's cache, and their file paths go to the listener.
 */
public class ImageFilePicker {

    /**
     * Results with any other request code are ignored, so the host must not use this code for its
     * own requests.
     */
    public static final int REQUEST_PICK_IMAGE = 0x5101;

    public interface OnImagePickedListener {
        void onImagePicked(List<String> filePaths);
    }

    private final Activity mActivity;
    private OnImagePickedListener mListener;

    public ImageFilePicker(Activity activity) {
        mActivity = activity;
    }

    public void setOnImagePickedListener(OnImagePickedListener listener) {
        mListener = listener;
    }

    /** Opens the gallery; several images may be chosen when maxCount is above one. */
    public void pick(int maxCount) {
        // maxCount only decides whether multiple selection is allowed; the number of images
        // returned is not capped here.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        mActivity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // ClipData is read first because a multiple pick puts its URIs there; a single pick may
        // only fill getData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = copyToCache(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        // The listener never sees an empty list: nothing is reported when every copy failed.
        if (mListener != null && !paths.isEmpty()) {
            mListener.onImagePicked(paths);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // the gallery needs no permission of the app
    }

    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(mActivity.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // nanoTime keeps the names within one batch apart; the .jpg suffix is used whatever format
        // the image has.
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
