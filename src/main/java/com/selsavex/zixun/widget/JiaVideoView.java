package com.selsavex.zixun.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import com.selsavex.zixun.util.AlertDialogHelper;
import com.quavavo.o2o.R;

/**
 * Video player view that adjusts controls per screen mode and rotates the render surface according
 * to direction.
 */
public class JiaVideoView extends JCVideoPlayerStandard {

    public static final int HORIZONTAL_STATE = 1;
    public static final int VERTICAL_STATE = 2;
    public static final int HORIZONTAL_REVERSE_STATE = 3;
    public static final int VERTICAL_REVERSE_STATE = 4;
    /**
     * Expected values are the four *_STATE constants. 0 and VERTICAL_REVERSE_STATE both leave the
     * rotation at 0.
     */
    public int direction = 0;
    public View shareBtn;

    public JiaVideoView(Context context) {
        super(context);
    }

    public JiaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean startVideoWithFullScreen;

    public void setStartVideoWithFullScreen(boolean startVideoWithFullScreen) {
        this.startVideoWithFullScreen = startVideoWithFullScreen;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        shareBtn = findViewById(R.id.share_btn_layout);
    }

    @Override
    public void setUp(String url, int screenType, Object... objects) {
        super.setUp(url, screenType, objects);
        // Without extra objects, the title and per-mode control changes are skipped. Otherwise
        // objects[0] becomes the title.
        if (objects.length == 0) {
            return;
        }
        titleTextView.setText(objects[0].toString());
        // Screen mode 2 shows shrink and back; mode 0 shows enlarge and hides back. In both,
        // share, tiny-back and battery/time are hidden. Mode 3 shows only tiny-back.
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.drawable.jc_shrink);
            backButton.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(View.INVISIBLE);
            batteryTimeLayout.setVisibility(View.INVISIBLE);
        } else if (currentScreen == 0) {
            fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            shareBtn.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(View.INVISIBLE);
            batteryTimeLayout.setVisibility(View.INVISIBLE);
        } else if (currentScreen == 3) {
            tinyBackImageView.setVisibility(View.VISIBLE);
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
    public void onStatePreparingChangingUrl(int screen, int status) {
        super.onStatePreparingChangingUrl(screen, status);
        ((ViewGroup) loadingProgressBar.getParent()).setVisibility(View.VISIBLE);
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                         int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        ((ViewGroup) loadingProgressBar.getParent()).setVisibility(loadingPro);
    }

    @Override
    public void showWifiDialog(int screen) {
        AlertDialogHelper.showDialogWithResIds(getContext(), R.string.blank, R.string.tips_not_wifi, R.string.tips_not_wifi_confirm, R.string.tips_not_wifi_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        onEvent(101);
                        startVideo();
                        // After playback is confirmed on a non-Wi-Fi network, this shared flag is
                        // set so the warning is not repeated.
                        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        if (currentScreen == 2) {
                            clearFullscreenLayout();
                        }
                    }
                }, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back in screen mode 0 closes the host, which works only when the context is an Activity.
        // Otherwise the cast exception is caught and printed.
        if (v.getId() == R.id.back && currentScreen == 0) {
            try {
                ((Activity) getContext()).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // info code 3 marks the start of rendering, which is the point where the rotation is
        // applied.
        if (what == 3 && JCMediaManager.textureView != null) {
            float rotate = 0f;
            switch (direction) {
                case HORIZONTAL_STATE:
                    rotate = 90f;
                    break;
                case VERTICAL_STATE:
                    rotate = 180f;
                    break;
                case HORIZONTAL_REVERSE_STATE:
                    rotate = 270f;
                    break;
            }
            if (JCMediaManager.textureView != null) {
                JCMediaManager.textureView.setRotation(rotate);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_jia_video_view;
    }
}
