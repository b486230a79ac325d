package com.selsavex.zixun.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

public class VideoFrameUtils {

  public static Bitmap extractFrameAtTime(String path) {
    Bitmap thumb = null;
    MediaMetadataRetriever retriever = null;
    try {
      retriever = new MediaMetadataRetriever();
      retriever.setDataSource(path);
      return retriever.getFrameAtTime();
    } catch (Exception e) {
      //ignore
    } finally {
      if (retriever != null) {
        try {
          retriever.release();
        } catch (Exception e) {
          //ignore
        }
      }
    }
    return thumb;
  }

  public static void loadFrameAsync(final String path, final OnJobDoneListener listener) {
    // Without a listener the frame is never loaded.
    if (listener == null) return;

    // onPostExecute runs on the main thread, so the listener may touch views; the bitmap is null
    // on failure.
    new AsyncTask<Void, Void, Bitmap>() {

      @Override
      protected Bitmap doInBackground(Void... params) {
        return loadFrame(params);
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
        onFrameLoaded(bitmap);
      }

      protected Bitmap loadFrame(Void... params) {
        return VideoFrameUtils.extractFrameAtTime(path);
      }

      protected void onFrameLoaded(Bitmap bitmap) {
        listener.onJobDone(path, bitmap);
      }
    }.execute();
  }

  public interface OnJobDoneListener {

    void onJobDone(String path, Bitmap bitmap);

  }

}
