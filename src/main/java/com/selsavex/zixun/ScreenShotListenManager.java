/*
 * Between startListen and stopListen, a ContentObserver on the main thread runs checkNewest on
 * every media store change. checkNewest reads only the newest image by date added. It reports that
 * image when it was added since listening began, is not the path last reported, and has
 * "screenshot" in its path. The listener may be set or replaced at any time; with none set,
 * nothing is reported.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Tells the listener when the user takes a screenshot while it listens: it watches the images the
 * media store adds and takes the new ones whose path names a screenshot.
 */
public class ScreenShotListenManager {

    private final Context mContext;
    private ScreenShotListener mListener;
    private ContentObserver mObserver;
    private long mStartTime;
    /**
     * One saved image can fire several changes, so the last reported path keeps it from being
     * reported twice.
     */
    private String mLastPath;

    public ScreenShotListenManager(Context context) {
        mContext = context;
    }

    public void setListener(ScreenShotListener listener) {
        mListener = listener;
    }

    public void setOnScreenShotListener(ScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        mStartTime = System.currentTimeMillis();
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkNewest();
            }
        };
        // true also watches the rows under the images URI, where single new images are announced.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    private void checkNewest() {
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds to compare with
            // mStartTime.
            long added = cursor.getLong(1) * 1000;
            // The one-second slack covers DATE_ADDED dropping fractions of a second. Example:
            // listening from 10500 ms, an image added at 10900 ms reads back as 10000, which is
            // still not below 9500. The "screenshot" match ignores case.
            if (path != null && !path.equals(mLastPath) && added >= mStartTime - 1000 && path.toLowerCase().contains("screenshot") && mListener != null) {
                mLastPath = path;
                mListener.onShot(path);
            }
        } catch (SecurityException e) {
            Logger.e(e.getMessage());
        }
    }

    public interface ScreenShotListener {
        void onShot(String imagePath);
    }
}
