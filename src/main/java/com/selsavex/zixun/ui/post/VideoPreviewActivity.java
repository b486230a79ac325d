package com.selsavex.zixun.ui.post;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Video;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.zixun.ActionEvent;
import com.selsavex.zixun.ExitDialogHelper;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.VideoControlView;
import com.quavavo.o2o.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

@Instrumented
public class VideoPreviewActivity extends BaseActivity {
    private TXLivePlayer player;
    private TXCloudVideoView playerView;
    private boolean isPlaying = false;
    private boolean keepPlaying = false;
    private boolean pausedByActivity = false;
    private TXLivePlayConfig playConfig;

    private ITXLivePlayListener playListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int i, Bundle bundle) {
            if (i == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                Toast.makeText(VideoPreviewActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                // On a network-disconnect event the same local file is started again with the
                // existing listener still attached, and a toast is shown.
                player.startPlay(videoPath, TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO);
            } else if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // At the end of the clip the player is stopped without clearing the last frame, so
                // the view keeps showing it until startPlay2 restarts the clip. This makes
                // playback loop.
                stopPlayer(false);
                // startPlay2 re-attaches the listener that stopPlayer just removed, so the end
                // event keeps arriving on every pass.
                startPlay2(videoPath);
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
        }
    };
    private VideoControlView controlView;
    private String videoPath;
    private String coverPath;
    private VideoFileEntity videoEntity;
    private float playTime;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_viedo_preview;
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
        videoPath = getIntent().getStringExtra("path");
        coverPath = getIntent().getStringExtra("coverpath");
        playTime = getIntent().getFloatExtra("time", 0);
        videoEntity.setVideoUrl(videoPath);
        videoEntity.setVideoPlayTime((long) playTime);
        videoEntity.setVideoPreviewUrl(coverPath);
        playerView = findViewById(R.id.video_preview);
        controlView = findViewById(R.id.video_control);
        controlView.setProgressBarGon();
        controlView.setType(1);
        setControlListener();
        initPlayer();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // The window flags and requestWindowFeature must come before super.onCreate, because the
        // base class sets the content view there and the title feature cannot be requested after
        // that.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onDestroy() {
        // The view is torn down before the player is stopped with the last frame cleared. The
        // player's listener is removed first, so no event reaches this activity after destroy.
        super.onDestroy();
        playerView.onDestroy();
        releasePlayer();
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        playerView.onPause();
        // The player is paused only if it is playing and keepPlaying is off. pausedByActivity
        // records that this pause came from the lifecycle, so onResume resumes only what it
        // paused.
        if (isPlaying) {
            if (!keepPlaying) {
                player.pause();
                pausedByActivity = true;
            }
        }
        ActivityInfo.endPauseActivity(getClass().getName());

    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        playerView.onResume();
        // Playback resumes only when onPause paused it. A clip stopped by stopPlayer leaves
        // isPlaying false and stays stopped.
        if (isPlaying) {
            if (pausedByActivity) {
                player.resume();
                pausedByActivity = false;
            }
        }
        ActivityInfo.endResumeTrace(getClass().getName());

    }

    private void releasePlayer() {
        stopPlayer(true);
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
                // The Movies target is used unless a file of the same name already exists there.
                // In that case the target falls back to the app's own DCIM folder under external
                // files.
                File targetPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                        + File.separator + src.getName());
                if (targetPath.exists()) {
                    targetPath = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()
                            + File.separator + src.getName());
                }
                // If renameTo fails, the original file stays in place and the entity and
                // MediaStore row point at it.
                if (!src.renameTo(targetPath)) {
                    targetPath = src;
                }
                videoEntity.setVideoUrl(targetPath.getAbsolutePath());
                final ContentValues values = buildVideoValues(targetPath, coverPath);
                values.put(Video.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(Video.Media.MIME_TYPE, "video/mp4");
                // playTime is the value from the "time" extra, or the latest finishRecord total,
                // which the listener names as milliseconds.
                values.put(Video.Media.DURATION, playTime);
                // Any exception from here on is only printed. The activity still finishes below,
                // so a failed save gives the user no message.
                getContentResolver().insert(Video.Media.EXTERNAL_CONTENT_URI, values);
                insertVideoThumbnail(targetPath.getPath(), coverPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    private void setControlListener() {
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
                // saveVideoToGallery already calls finish. The editor is then started with the
                // entity, whose URL now points at the moved file. The "path" extra still carries
                // the original path.
                saveVideoToGallery();
                Intent intent = new Intent(VideoPreviewActivity.this, WritePostVideoActivity.class);
                intent.putExtra("video", videoEntity);
                intent.putExtra("path", videoPath);
                startActivity(intent);
                finish();
            }

            @Override
            public void closeActivity() {
                finish();
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }

            @Override
            public void delReturnRecord() {
                ExitDialogHelper.show(controlView, VideoPreviewActivity.this);
            }

            @Override
            public void importVideo() {
                startActivity(new Intent(VideoPreviewActivity.this, ChooseVideoActivity.class));
            }
        });
    }

    /**
     * 插入视频缩略图
     *
     * @param videoPath 视频文件路径
     * @param imgPath   缩略图文件路径
     */
    private void insertVideoThumbnail(String videoPath, String imgPath) {
        // The thumbnail row is linked to the video row found by its DATA path. If the insert above
        // produced no row, nothing is inserted here.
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
                Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile("file:///" + imgPath, options);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    values.put(Video.Thumbnails.WIDTH, width);
                    values.put(Video.Thumbnails.HEIGHT, height);
                    // The bitmap is needed only for its size, so it is recycled as soon as width
                    // and height are read.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                getContentResolver().insert(Video.Thumbnails.EXTERNAL_CONTENT_URI, values);
            }
            cursor.close();
        }
    }

    /**
     * DATE_MODIFIED and DATE_ADDED share one timestamp in seconds. SIZE is read from the file
     * at call time, so call this after the file is in its final place. coverPath is not used here.
     */
    public static ContentValues buildVideoValues(File src, String coverPath) {
        final ContentValues values = new ContentValues();
        long currentTimeMillis = System.currentTimeMillis();
        values.put(Video.Media.TITLE, src.getName());
        values.put(Video.Media.DISPLAY_NAME, src.getName());
        values.put(Video.Media.DATE_MODIFIED, currentTimeMillis / 1000);
        values.put(Video.Media.DATE_ADDED, currentTimeMillis / 1000);
        values.put(Video.Media.DATA, src.getAbsolutePath());
        values.put(Video.Media.SIZE, src.length());
        return values;
    }

    private void startPlay2(String path) {
        // Both null and empty paths are rejected with a toast. In that case isPlaying stays false,
        // so pause and resume do nothing.
        if (path != null && !path.equals("")) {
            player.setPlayListener(playListener);
            player.setPlayerView(playerView);
            player.startPlay(path, TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO);
            isPlaying = true;
        } else {
            Toast.makeText(this, "视频路径异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void initPlayer() {
        player = new TXLivePlayer(this);
        // Software decoding with no rotation and full-fill rendering. The config must be set
        // before startPlay2 starts playback.
        player.enableHardwareDecode(false);
        player.setRenderRotation(0);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        playerView.disableLog(true);
        playConfig = new TXLivePlayConfig();
        player.setConfig(playConfig);
        startPlay2(videoPath);
    }

    private void stopPlayer(boolean clearLastFrame) {
        if (player != null) {
            // The listener is detached before stopping, so the stop cannot re-enter onPlayEvent
            // and restart the loop.
            player.setPlayListener(null);
            player.stopPlay(clearLastFrame);
            isPlaying = false;
        }
    }

}
