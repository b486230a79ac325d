package com.selsavex.zixun.ui.post;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.core.bean.VideoFileEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * Process-wide singleton that lists device videos from MediaStore. getInstance is not
 * synchronized.
 */
public class VideoFileLoader {

    private static VideoFileLoader instance = null;

    private final ContentResolver contentResolver;

    private final Context context;


    public static VideoFileLoader getInstance(Context context) {
        if (null == instance) {
            instance = new VideoFileLoader(context);
        }
        return instance;
    }

    private VideoFileLoader(Context context) {
        // The application context is stored rather than the caller's, so the singleton does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
        contentResolver = context.getApplicationContext()
                .getContentResolver();
    }

    /**
     * Returns only readable, non-empty .mp4 files of at most 120000 ms. The list is empty if there
     * are no rows.
     */
    public ArrayList<VideoFileEntity> loadVideoFiles() {
        ArrayList<VideoFileEntity> files = new ArrayList<>();
        //视频的路径
        String path;
        //查找URL得到游标
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // moveToFirst is false for an empty result, which skips the loop.
        if (cursor.moveToFirst()) {
            do {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                // If metadata reading throws, degree stays "0" and the file is treated as
                // unrotated.
                String degree = "0";
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    degree = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                } catch (IllegalArgumentException ex) {
                ThrowableExtension.printStackTrace(ex);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
                int videoDir;
                // Rotation maps to a direction code: 0→3, 90→4, 180→1. Any other value, including
                // null, becomes 2.
                if ("0".equals(degree)) {
                    videoDir = 3;
                } else if ("90".equals(degree)) {
                    videoDir = 4;
                } else if ("180".equals(degree)) {
                    videoDir = 1;
                } else {
                    videoDir = 2;
                }

                VideoFileEntity fileItem = new VideoFileEntity();
                fileItem.setVideoUrl(path);
                Log.d("Video", "path= " + path);
                File f = new File(path);
                boolean canRead = f.canRead();
                long len = f.length();
                // Unreadable or zero-length files are skipped even though a row exists for them.
                if (!canRead || len == 0) {
                    continue;
                }


                // Duration is read as a float and truncated to whole milliseconds. For example,
                // 119999.7 becomes 119999.
                long videoPlaytime = (long) cursor.getFloat(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // 只保留不超过两分钟的视频
                if (videoPlaytime > 120000L) {
                    continue;
                }
                fileItem.setVideoPlayTime(videoPlaytime);

                String videoId = cursor.getString(cursor.getColumnIndex("_id"));
                fileItem.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                fileItem.setVideoSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                fileItem.setFileId(videoId);
                fileItem.setDirection(videoDir);
                // The filter is on the display name, so a ".MP4" suffix in upper case is excluded.
                if (fileItem.getFileName() != null && fileItem.getFileName().endsWith(".mp4")) {
                    files.add(fileItem);
                }
                Log.e("videodata", "fileItem = " + fileItem.toString());
            } while (cursor.moveToNext());
        }
        cursor.close();
        return files;
    }
}
