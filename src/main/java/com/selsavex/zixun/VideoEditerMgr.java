/*
 * Keeps one instance, built from the first context passed and holding that context's application
 * context. It queries the media store on each getVideoList() call and returns a new list each
 * time.
 */
package com.selsavex.zixun;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selsavex.core.bean.VideoFileEntity;

import java.util.ArrayList;

/**
 * The videos on the device, newest first, read from the media store: where media is reached by
 * content URIs (Android 10 and later) each video's URL is its content URI, else its file path.
 */
public final class VideoEditerMgr {
    private static VideoEditerMgr instance;
    private final Context context;

    private VideoEditerMgr(Context context) {
        // Only the application context is kept, so the singleton never holds an activity; later
        // getInstance calls ignore their context.
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoEditerMgr getInstance(Context context) {
        if (instance == null) {
            instance = new VideoEditerMgr(context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public ArrayList<VideoFileEntity> getVideoList() {
        ArrayList<VideoFileEntity> videos = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        // The cursor's columns follow the order of the columns array, and the index reads below
        // rely on it: 0 id, 1 file path, 2 name, 3 duration, 4 size.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor from the resolver gives an empty list instead of an error.
        if (cursor == null) {
            return videos;
        }
        try {
            // Read once per call, so every video in one list gets the same kind of URL.
            boolean contentUris = UriUtil.isContentUriEnabled();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                VideoFileEntity video = new VideoFileEntity();
                video.setFileId(String.valueOf(id));
                video.setVideoUrl(contentUris ? uri.toString() : cursor.getString(1));
                video.setFileName(cursor.getString(2));
                // Duration in milliseconds and size in bytes, as the media store keeps them.
                video.setVideoPlayTime(cursor.getLong(3));
                video.setVideoSize(cursor.getLong(4));
                videos.add(video);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return videos;
    }
}
