/*
 * Downloads the image at the first URL off the main thread and scales it to a 90x90 thumbnail.
 * Back on the main thread, it falls back to the WXShare's resource image when the download gave
 * nothing. It then stores the thumbnail on the WXShare and runs WXShareClosure1x1 with this task.
 * The WXShare and the timeline flag are kept for that next step.
 */
package com.quavavo.o2o.ui.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.log.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the share's image to make its 90x90 thumbnail (the share's default picture when it
 * can't be had), then shares.
 */
class WXShareClosure extends AsyncTask<String, Void, Bitmap> {
    final WXShare wxShare;
    final boolean isTimeline;

    WXShareClosure(WXShare wxShare, boolean isTimeline) {
        this.wxShare = wxShare;
        this.isTimeline = isTimeline;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            InputStream in = connection.getInputStream();
            try {
                Bitmap image = BitmapFactory.decodeStream(in);
                if (image != null) {
                    // Scaling with filtering on stretches a non-square image to 90x90 rather than
                    // cropping it.
                    Bitmap thumb = Bitmap.createScaledBitmap(image, 90, 90, true);
                    // The full-size image is freed at once, since only the thumbnail is kept.
                    image.recycle();
                    return thumb;
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, including a bad URL, a network error or an undecodable stream, ends in
            // the null below.
            Log.e("WXShare", e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap thumb) {
        // This is reached with null on any download or decode failure, so a share always gets a
        // thumbnail.
        if (thumb == null) {
            Bitmap b = BitmapFactory.decodeResource(CrashApplication.getInstance().getResources(), wxShare.resId);
            thumb = Bitmap.createScaledBitmap(b, 90, 90, true);
            b.recycle();
        }
        wxShare.bitmap = thumb;
        new WXShareClosure1x1(this).run();
    }
}
