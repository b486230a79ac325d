package com.selsavex.share.core;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
    public interface BitmapCallback {
        void onBitmapLoaded(int resultCode, Bitmap bitmap);
    }

    /**
     * Downloads on a background thread and calls back on the main thread with code 200 even when
     * the bitmap is null after a failure.
     */
    public void loadBitmap(String url, final int maxSize, final BitmapCallback callback) {
        AsyncTask asyncTask = new AsyncTask<String, Integer, Bitmap>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Bitmap doInBackground(final String... params) {
                return downloadBitmap(params);
            }

            // Posting to the main looper keeps the callback on the UI thread even if this is
            // invoked from elsewhere.
            protected void deliverResult(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                final Bitmap finalBitmap = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onBitmapLoaded(200, finalBitmap);
                        }
                    }
                });
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                deliverResult(bitmap);
            }

            protected Bitmap  downloadBitmap(String... params) {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(params[0]).openConnection());
                    connection.setRequestMethod("GET");
                    // Timeouts of 5 s connect and 6 s read cap how long a share waits before
                    // falling back.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(6000);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    // Any response other than 200 leaves the result null.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        Bitmap downloaded = NBSBitmapFactoryInstrumentation.decodeStream(is);
                        if (downloaded != null) {
                            bitmap = BitmapUtil.scaleBitmap(downloaded, maxSize);
                            // The full-size download is recycled only when scaling made a new
                            // bitmap, since scaleBitmap may return the same instance.
                            if (bitmap != downloaded) {
                                downloaded.recycle();
                            }
                        }
                    }
                } catch (Throwable t) {
                    return null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return bitmap;
            }
        };
        asyncTask.execute(new String[]{ url });
    }
}
