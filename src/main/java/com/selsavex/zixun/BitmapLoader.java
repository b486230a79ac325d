/*
 * Keeps the last decoded result in mResult. onStartLoading delivers that result when it is present
 * and otherwise forces a new decode in the background.
 */
package com.selsavex.zixun;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.selsavex.share.core.BitmapUtil;

/** Decodes the picture file off the main thread, at most the screen's size; null if unreadable. */
public class BitmapLoader extends AsyncTaskLoader<Object> {

    private final String mFilePath;
    private Object mResult;

    public BitmapLoader(Context context, String filePath) {
        super(context);
        mFilePath = filePath;
    }

    @Override
    protected void onStartLoading() {
        // A null result is never cached, so a file that could not be decoded is tried again on
        // each start.
        if (mResult != null) {
            deliverResult(mResult);
        } else {
            forceLoad();
        }
    }

    @Override
    public Object loadInBackground() {
        mResult = BitmapUtil.decodeSampled(mFilePath, ScreenUtils.getScreenSize().x, ScreenUtils.getScreenSize().y);
        return mResult;
    }
}
