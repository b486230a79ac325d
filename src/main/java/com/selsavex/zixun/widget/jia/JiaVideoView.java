package com.selsavex.zixun.widget.jia;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.widget.jia.video.UIHelper;
import com.quavavo.o2o.R;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCResizeTextureView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JiaVideoView extends JCVideoPlayerStandard {
    public static final int HORIZONTAL_STATE = 0x01;
    public static final int VERTICAL_STATE = 0x02;
    public static final int HORIZONTAL_REVERSE_STATE = 0x03;
    public static final int VERTICAL_REVERSE_STATE = 0x04;
    private OnStateChangeListener mOnStateChangeListener;
    private String mUrl;
    public View shareBtn;
    public int direction = 0;
    public Object attachment;
    public boolean autoOritentationWithVideoSizeWhenFullScreen = false;
    public boolean startVideoWithFullScreen;

    @Override
    public int getLayoutId() {
        return R.layout.layout_jia_video_view;
    }

    public JiaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaVideoView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        shareBtn = findViewById(R.id.share_btn_layout);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // The rotation is applied to a shared static texture view. Any other direction value,
            // including the default 0, sets rotation 0.
            JCResizeTextureView textureView = JCMediaManager.textureView;
            if (textureView != null) {
                float rotation = 0;
                switch (this.direction) {
                    case HORIZONTAL_STATE:
                        rotation = 90;
                        break;
                    case VERTICAL_STATE:
                        rotation = 180;
                        break;
                    case HORIZONTAL_REVERSE_STATE:
                        rotation = 270;
                        break;
                    case VERTICAL_REVERSE_STATE:
                        rotation = 0;
                        break;
                }
                if (textureView != null) {
                    textureView.setRotation(rotation);
                }
            }
        }
    }

    public void setUp(String url) {
        setUp(url, 0, "");
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        mUrl = url;
        // With no extra objects, the title and per-screen control state are left unchanged.
        if (objects.length == 0) return;
        titleTextView.setText(objects[0].toString());
        // 2: fullscreen, 0: normal, 3: tiny window
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.drawable.jc_shrink);
            backButton.setVisibility(VISIBLE);
            shareBtn.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(INVISIBLE);
        } else if (currentScreen == 0) {
            fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            shareBtn.setVisibility(View.GONE);
            backButton.setVisibility(GONE);
            tinyBackImageView.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(INVISIBLE);
        } else if (currentScreen == 3) {
            tinyBackImageView.setVisibility(VISIBLE);
            setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                    INVISIBLE, INVISIBLE, INVISIBLE);
        }
    }

    @Override
    public void onVideoRendingStart() {
        super.onVideoRendingStart();
        if (startVideoWithFullScreen) {
            startWindowFullscreen();
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Forces landscape in fullscreen only when auto-orientation is on and the video is wider
        // than tall, based on the media manager's stored size.
        if (autoOritentationWithVideoSizeWhenFullScreen && JCMediaManager.instance().currentVideoWidth > JCMediaManager.instance().currentVideoHeight) {
            UIHelper.INSTANCE.setRequestedOrientation(getContext(), 0);
        }
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        ((ViewGroup) loadingProgressBar.getParent()).setVisibility(loadingPro);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onVideoAutoComplete();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onVideoPreparing();
        }
    }

    @Override
    public void onStatePreparingChangingUrl(int state, int pro) {
        super.onStatePreparingChangingUrl(state, pro);
        ((ViewGroup) (loadingProgressBar.getParent())).setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onVideoError();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            if (currentScreen == 0) {
                // Only finishes the host in normal screen mode. A non-Activity context throws
                // ClassCastException, which is caught and printed.
                try {
                    ((Activity) getContext()).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == com.moor.imkf.R.id.start || view.getId() == R.id.thumb) {
            if (mOnStateChangeListener != null) {
                // The listener can veto start: returning false swallows the click, so the base
                // player never starts.
                boolean isToStart = mOnStateChangeListener.onStartRequired(this);
                if (!isToStart) return;
            }
        }
        super.onClick(view);
    }

    public boolean isPlaying() {
        return isVideoRendingStart;
    }

    public interface OnStateChangeListener {

        /**
         * invoke when video start prepare
         */
        void onVideoPreparing();

        /**
         * @param videoView JiaVideoView
         * @return true can be start
         */
        boolean onStartRequired(JiaVideoView videoView);

        /**
         * invoke when video play completed
         */
        void onVideoAutoComplete();


        /**
         * invoke when video play error
         */
        void onVideoError();
    }

    private void onCancelPlayClicked(View view) {
        DialogUtil.getInstance().dismissDialog();
        if (currentScreen == 2) {
            clearFullscreenLayout();
        }
    }

    private void onContinuePlayClicked(View view) {
        DialogUtil.getInstance().dismissDialog();
        // This sends event code 101 to the player before starting playback.
        onEvent(101);
        startVideo();
    }

    @Override
    public void showWifiDialog(int status) {
        // Once either library's flag is set, playback starts without a prompt. Both flags are set
        // together so the two player classes stay in agreement.
        if (Jzvd.WIFI_TIP_DIALOG_SHOWED) {
            JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
            startVideo();
        } else {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;

            DialogUtil.showCellularDialog(getContext(),
                    R.string.using_cellular_network_now,
                    R.string.costs_for_playing,
                    (View view) -> onContinuePlayClicked(view),
                    (View view) -> onCancelPlayClicked(view));
        }
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    public void setMute(boolean mute) {
        // This changes the device's global music stream volume, not this player alone.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE
                : AudioManager.ADJUST_UNMUTE, 0);
    }

    public void setThumbUrl(String url) {
        ((JiaSimpleDraweeView) thumbImageView).setImageUrl(url);
    }

    public void setStartVideoWithFullScreen(boolean startVideoWithFullScreen) {
        this.startVideoWithFullScreen = startVideoWithFullScreen;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.mOnStateChangeListener = onStateChangeListener;
    }
}
