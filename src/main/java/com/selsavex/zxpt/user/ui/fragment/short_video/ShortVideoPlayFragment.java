package com.selsavex.zxpt.user.ui.fragment.short_video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AppContext;
import com.selsavex.zixun.DownloadListener;
import com.selsavex.zixun.DownloadTask;
import com.selsavex.zixun.FileDownloader;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.PermissionUtils;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.widget.jia.JiaProgressBar;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

import java.io.File;

/**
 * Plays a single video from a path passed in the intent, with an option to save it to the public
 * Movies folder.
 */
public class ShortVideoPlayFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    @BindView(R2.id.video)
    public VideoView mVideoView;
    @BindView(R2.id.iv_download)
    public ImageView mIvDownload;
    @BindView(R2.id.rl_bg)
    public RelativeLayout mRlBaground;
    @BindView(R2.id.ll_menu)
    public LinearLayout mLlMenu;
    @BindView(R2.id.progress_loading)
    public JiaProgressBar mLoadingProgress;
    private String mVideoUrl;

    public static ShortVideoPlayFragment getInstance() {
        return new ShortVideoPlayFragment();
    }

    @OnClick(R2.id.iv_back)
    public void backOnClick(){
        finishActivity();
    }

    @OnClick(R2.id.iv_download)
    public void downloadOnClick(){
        // Nothing happens, and the button stays enabled, when storage permission is missing.
        if (PermissionUtils.checkStoragePermission(getActivity())) {
            String mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();
            // Keeps the last segment of the URL, slash included, as the file name. For example,
            // ".../a/b.mp4" becomes "<Movies>/b.mp4". A URL with no slash gives index -1, and
            // substring then throws.
            mPath += mVideoUrl.substring(mVideoUrl.lastIndexOf("/"));
            Logger.debug("file path " + mPath);
            // Disabled so a second tap cannot start a second download; only error() enables it
            // again.
            mIvDownload.setEnabled(false);
            DownloadTask task = FileDownloader.getInstance().create(mVideoUrl);
            task.setPath(mPath);
            task.setListener(new DownloadListener() {
                @Override
                public void connected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                }

                @Override
                public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

                }
                @Override
                public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

                }
                @Override
                public void pending(DownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                public void completed(DownloadTask task) {
                    // The download can finish after the fragment has left its activity, so the UI
                    // work is skipped in that case.
                    if (getActivity() != null) {
                        if (mIvDownload != null) {
                            mIvDownload.setVisibility(View.GONE);
                        }
                        ToastUtils3.show("视频保存至：" + task.getPath());
                        // The media scan makes the saved file show up in gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(task.getPath()));
                        intent.setData(uri);
                        AppContext.getInstance().sendBroadcast(intent);
                    }
                }
                @Override
                public void error(DownloadTask task, Throwable e) {
                    // Runs without an activity check, so the toast can still appear after the
                    // screen is closed.
                    Logger.error(e.getMessage());
                    if (mIvDownload != null) {
                        mIvDownload.setEnabled(true);
                    }
                    ToastUtils3.show("视频保存失败");
                }
                @Override
                public void warn(DownloadTask task) {

                }
                @Override
                public void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

                }
                @Override
                public void blockComplete(DownloadTask task) {

                }
            });
            task.start();
        }
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_play_short_video;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // mVideoUrl stays null if the extra is missing; downloadOnClick would then throw.
        mVideoUrl = intent.getStringExtra("intent.extra.SHORT_VIDEO_PATH");
    }

    @Override
    public void initView(View view) {
        mVideoView.setOnCompletionListener(this);
        mVideoView.setVideoPath(mVideoUrl);
        mVideoView.setKeepScreenOn(true);
        mVideoView.setOnPreparedListener(this);
        MediaController controller = new MediaController(getActivity());
        mVideoView.setMediaController(controller);
        controller.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onDestroy() {
        // Stops playback before the base teardown. This relies on the bound views still being set
        // at this point.
        mVideoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mLoadingProgress.setVisibility(View.GONE);
        mVideoView.start();
        // Focus lets the MediaController respond to input once playback starts.
        mVideoView.requestFocus();
        mLlMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }

}
