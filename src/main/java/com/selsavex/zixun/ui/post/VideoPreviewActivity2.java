package com.selsavex.zixun.ui.post;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.zixun.ActionEvent;
import com.selsavex.zixun.ExitDialogHelper;
import com.selsavex.zixun.UrlUtils;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.VideoControlView;
import com.quavavo.o2o.R;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@Instrumented
public class VideoPreviewActivity2 extends BaseActivity {
    private IjkVideoView videoView;
    private VideoControlView controlView;
    private String videoPath;
    private String coverPath;
    private VideoFileEntity videoEntity;
    private float playTime;
    private boolean nativeLoaded;
    private String communityTitle;
    private String communityId;
    private ImageButton actionButton;
    private int from;
    private int extraFromType;
    private int direction = 4;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_viedo_preview2;
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof ActionEvent) {
            if (((ActionEvent) event).getAction() == ActionEvent.ACTION_CLOSE) {
                deleteVideoFile();
                finish();
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        }
    }

    @Override
    public void initViews() {
        videoEntity = new VideoFileEntity();
        try {
            // The native libraries load once per process. On any Throwable, nativeLoaded stays
            // false, the video is never started, and the screen still opens without playback.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            nativeLoaded = true;
        } catch (Throwable e) {
            Log.e("error", "loadLibraries error", e);
        }
        videoPath = getIntent().getStringExtra("path");
        coverPath = getIntent().getStringExtra("coverpath");
        from = getIntent().getIntExtra("from", 0);
        playTime = getIntent().getFloatExtra("time", 0);
        // The fallbacks are from 0, extra_from_type 1, and direction 4, matching the field's
        // initial value. direction is later written to the MediaStore TAGS column.
        extraFromType = getIntent().getIntExtra("extra_from_type", 1);
        communityId = getIntent().getStringExtra("communityId");
        communityTitle = getIntent().getStringExtra("communityTitle");
        direction = getIntent().getIntExtra("direction", 4);
        videoEntity.setVideoUrl(videoPath);
        videoEntity.setVideoPlayTime((long) playTime);
        // In sandbox mode the cover path is left off the entity. The thumbnail is then built from
        // the cover path itself in insertVideoThumbnail.
        if (!UrlUtils.isSandboxMode()) {
            videoEntity.setVideoPreviewUrl(coverPath);
        }
        videoView = findViewById(R.id.ijkvideo);
        controlView = findViewById(R.id.video_control);
        controlView.setProgressBarGon();
        controlView.setType(1);
        actionButton = findViewById(R.id.button);
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Toast.makeText(VideoPreviewActivity2.this, "eeeee", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        setPlayerListeners();
        // The path is set and playback started only after the native load succeeded.
        if (nativeLoaded) {
            videoView.setAspectRatio(0);
            videoView.setVideoPath(videoPath);
            videoView.setRender(2);
            videoView.start();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back deletes the recorded file and finishes. Returning false here means the key is
            // not passed on to the superclass.
            deleteVideoFile();
            finish();
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        videoView.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        videoView.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void deleteVideoFile() {
        File file = new File(videoPath);
        if (file.exists()) {
            file.delete();
        }
    }

    private void saveVideoToGallery() {
        File src = new File(videoPath);
        if (src.exists()) {
            try {
                File targetPath;
                if (UrlUtils.isSandboxMode()) {
                    // In sandbox mode the Movies folder is the app's own external files directory
                    // rather than the shared public one. Either target is used unless a file of
                    // that name already exists there, in which case the app's DCIM folder is used.
                    targetPath = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                            + File.separator + src.getName());
                } else {
                    targetPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                            + File.separator + src.getName());
                }

                if (targetPath.exists()) {
                    targetPath = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()
                            + File.separator + src.getName());
                }
                // If renameTo fails, the original file stays in place and the entity takes its
                // path instead.
                if (!src.renameTo(targetPath)) {
                    targetPath = src;
                }
                videoEntity.setVideoUrl(targetPath.getAbsolutePath());
                final ContentValues values = buildVideoValues(targetPath, coverPath);
                values.put(Video.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(Video.Media.MIME_TYPE, "video/mp4");
                // TAGS holds the direction extra, default 4.
                values.put(MediaStore.Video.Media.TAGS, direction);
                values.put(Video.Media.DURATION, playTime);
                getContentResolver().insert(Video.Media.EXTERNAL_CONTENT_URI, values);
                insertVideoThumbnail(targetPath.getPath(), coverPath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (from == 0) {
                    // For from 0 the result is the editor's own intent, built with community id,
                    // title and extra_from_type. For from 1 the result carries only the entity
                    // under "video".
                    Intent data1 = WritePostVideoActivity.createVideoIntent(this, videoEntity, false, communityId, communityTitle, extraFromType);
                    setResult(RESULT_OK, data1);
                } else if (from == 1) {
                    Intent data1 = new Intent();
                    data1.putExtra("video", videoEntity);
                    setResult(RESULT_OK, data1);
                }
                finish();
            }
        }
    }

    private void setPlayerListeners() {
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Only this one info code is handled. It seeks to the start and plays again, so
                // the preview loops. Returning false leaves other info codes unhandled here.
                switch (what) {
                    case 336:
                        videoView.seekTo(0);
                        videoView.start();
                        break;
                }
                return false;
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {

            }
        });
        controlView.setOnViewControlListener(new VideoControlView.OnViewControlListener() {
            @Override
            public void startVideo() {
            }

            @Override
            public void stopVideo() {
            }

            @Override
            public void switchVideo() {
            }

            @Override
            public void finishRecord(float timeSumMS) {
                playTime = timeSumMS;
            }

            @Override
            public void submitVideo() {
                saveVideoToGallery();
            }

            @Override
            public void closeActivity() {
                // The exit dialog is anchored on the action button, while delReturnRecord deletes
                // the file and closes without asking.
                ExitDialogHelper.show(actionButton, VideoPreviewActivity2.this);
            }

            @Override
            public void delReturnRecord() {
                deleteVideoFile();
                finish();
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }

            @Override
            public void importVideo() {
                startActivity(new Intent(VideoPreviewActivity2.this, ChooseVideoActivity.class));
            }
        });
    }

    public static ContentValues buildVideoValues(File src, String coverPath) {
        final ContentValues values = new ContentValues();
        long currentTimeMillis = System.currentTimeMillis();
        values.put(Video.Media.TITLE, src.getName());
        values.put(Video.Media.DISPLAY_NAME, src.getName());
        values.put(Video.Media.DATE_MODIFIED, currentTimeMillis / 1000);
        values.put(Video.Media.DATE_ADDED, currentTimeMillis / 1000);
        values.put(Video.Media.DATA, src.getAbsolutePath());
        // RELATIVE_PATH is added only in sandbox mode and receives the full absolute path. DATA is
        // written in both modes.
        if (UrlUtils.isSandboxMode()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, src.getAbsolutePath());
        }
        values.put(Video.Media.SIZE, src.length());
        return values;
    }

    /**
     * 插入视频缩略图
     *
     * @param videoPath 视频文件路径
     * @param imgPath   缩略图文件路径
     */
    private void insertVideoThumbnail(String videoPath, String imgPath) {
        // The lookup matches DATA exactly against targetPath. If no row matches, no thumbnail is
        // inserted and the cursor is still closed.
        Cursor cursor = getContentResolver().query(Video.Media.EXTERNAL_CONTENT_URI, new String[]{Video.Media._ID}, String.format("%s = ?", Video.Media.DATA), new String[]{videoPath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String videoId = cursor.getString(cursor.getColumnIndex(Video.Media._ID));
                final ContentValues values = new ContentValues();
                values.put(Video.Thumbnails.DATA, imgPath);
                values.put(Video.Thumbnails.VIDEO_ID, videoId);
                values.put(Video.Thumbnails.KIND, Video.Thumbnails.MINI_KIND);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap bitmap;
                // In sandbox mode the thumbnail bitmap comes from UrlUtils using the image path.
                // Otherwise the file is decoded directly. Either way, only the size is kept and
                // the bitmap is recycled.
                if (UrlUtils.isSandboxMode()) {
                    bitmap = UrlUtils.createVideoThumbnail(this, imgPath);
                } else {
                    bitmap = BitmapFactoryInstrumentation.decodeFile("file:///" + imgPath, options);
                }
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    values.put(Video.Thumbnails.WIDTH, width);
                    values.put(Video.Thumbnails.HEIGHT, height);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                getContentResolver().insert(Video.Thumbnails.EXTERNAL_CONTENT_URI, values);
            }
            cursor.close();
        }
    }
}
