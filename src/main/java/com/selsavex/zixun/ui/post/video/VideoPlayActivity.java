package com.selsavex.zixun.ui.post.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.dou361.ijkplayer.widget.PlayerView;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.UrlUtils;
import com.selsavex.zixun.VideoSelectEvent;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.post.WritePostVideoActivity;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;
import com.selsavex.zixun.StatusBarUtils;
import com.quavavo.o2o.R;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.right_text)
    public TextView mRightText;
    /** The title bar and its back icon, set by VideoPlayActivity_ViewBinding. */
    public ImageView mNavIcon;
    public RelativeLayout mTitleBar;
    public PlayerView playerView;
    public String videoUrl;
    public VideoFileEntity videoFile;
    public boolean urlOnly;
    public int from;
    /**
     * 从哪跳转过来的
     */
    public int fromType;

    public static Intent createIntent(Context context, String url) {
        // The transition is applied to the calling activity before this one is started, and only
        // when the context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
        // The URL is set in an instance initializer of an anonymous Intent subclass, so the
        // returned Intent's class is not Intent itself.
        return new Intent(context, VideoPlayActivity.class) {
            {
                putExtra("video_url", url);
            }
        };
    }


    private void closePage() {
        finish();
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public void initViews() {
        fromType = getIntent().getIntExtra("extra_from_type", 1);
        videoUrl = getIntent().getStringExtra("video_url");
        // A non-empty "video_url" extra wins: the "video" parcel and "from" are not read, so
        // videoFile stays null and the right-hand button is hidden.
        if (!TextUtils.isEmpty(videoUrl)) {
            urlOnly = true;
        } else {
            videoFile = getIntent().getParcelableExtra("video");
            from = getIntent().getIntExtra("from", 0);
            if (videoFile != null) {
                // The same check and conversion run again on videoFile in onViewClicked, because
                // only the local videoUrl is converted here and the entity keeps its raw URL.
                if (UrlUtils.needsConversion(videoFile.getVideoUrl())) {
                    videoUrl = UrlUtils.convert(this, videoFile.getVideoUrl());
                } else {
                    videoUrl = videoFile.getVideoUrl();
                }
            }
        }
        if (urlOnly) {
            mRightText.setVisibility(View.GONE);
        } else {
            mRightText.setText(getResources().getString(R.string.complete));
        }
        // If neither extra supplies a URL, videoUrl is null and is passed as the play source
        // anyway.
        playerView = new PlayerView(this, findViewById(R.id.app_video_box))
                .setScaleType(5)
                .forbidTouch(false)
                .hideMenu(true)
                .hideFullscreen(true)
                .setShowSpeed(false)
                .hideHideTopBar(true)
                .setPlaySource(videoUrl)
                .autoPlay(videoUrl)
                .setPlayerBackListener(this::closePage)
                .startPlay();


    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to consume back, for example to leave its own mode; the
        // activity only finishes when it declines.
        if (playerView != null && playerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            playerView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // The pause trace is opened before super.onPause() and closed after the player pauses, so
        // the trace covers both.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onResume() {
        // The resume trace wraps super.onResume() and the player's resume.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @OnClick({R.id.click_container, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_container:
                if (playerView != null) {
                    playerView.stopPlay();
                }
                finish();
                overridePendingTransition(R.anim.slide_stay, R.anim.anim_bottom_out);
                break;
            case R.id.right_text:
                // Reached only when the button is visible, which requires urlOnly to be false;
                // videoFile can still be null if no "video" parcel was sent.
                if (UrlUtils.needsConversion(videoFile.getVideoUrl())) {
                    videoFile.setVideoUrl(UrlUtils.convert(this, videoFile.getVideoUrl()));
                }
                // A from value other than 0 or 1 starts nothing and just closes this page.
                if (from == 0) { //发布动态
                    startActivity(WritePostVideoActivity.createVideoIntent(this, videoFile, true, getIntent().getStringExtra("communityId"), getIntent().getStringExtra("communityTitle"), fromType));
                } else if (from == 1) { //写回答
                    //视频通过事件传递给回答页
                    startActivity(new Intent(this, WriteReplyActivity.class));
                    // The event is posted after the reply page is started, so that page has to be
                    // subscribed by the time it is delivered.
                    EventBus2.getInstance().post(new VideoSelectEvent(videoFile));
                }
                if (playerView != null) {
                    playerView.stopPlay();
                }
                finish();
                break;
        }
    }
}
