/*
 * Saves mBitmap to mFilePath through BitmapFileUtils.saveBitmap on the loader's background thread.
 * Both setters must be called before start, since loadInBackground reads the fields only when the
 * work runs.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Writes a bitmap to a JPEG file off the main thread when {@link #start} is called (not when the
 * screen starts); its result is whether the file was written.
 */
public class ImageSaveLoader extends AsyncTaskLoader<Object> {

    private Bitmap mBitmap;
    private String mFilePath;

    public ImageSaveLoader(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void start() {
        // forceLoad starts the background load directly, as this loader does not override
        // onStartLoading.
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        return BitmapFileUtils.saveBitmap(mBitmap, mFilePath);
    }
}
