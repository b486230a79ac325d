package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.GdLiveVideoView;
import com.selsavex.zixun.GdLiveVideoPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.new_home.GdLiveUrlModel;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;

/**
 * Plays a live stream from an address fetched by the presenter; the player is created and released
 * following the SDK split: onStart/onStop above API 23, onResume/onPause at 23 and below.
 */
public class GdLiveVideoFragment extends PageNetworkFragment implements GdLiveVideoView {
    /**
     * Source errors trigger at most three re-requests of the stream address before a toast is
     * shown.
     */
    private static final int MAX_REQUEST_NUM = 3;
    private GdLiveVideoPresenter mPresenter;

    public static GdLiveVideoFragment getInstance(String customerId, String serialNumber) {
        GdLiveVideoFragment fragment = new GdLiveVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.CUSTOMER_ID", customerId);
        bundle.putString("intent.extra.SERIAL_NUMBER", serialNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    private PlayerView mPlayerView;
    private SimpleExoPlayer mPlayer;
    private int mReRequestNum;

    private String mCustomerId;
    private String mSerialNumber;

    private String mUrl;
    private MediaSource mVideoSource;
    private boolean mStartAutoPlay;

    @Override
    public void initArgumentsData(Bundle savedInstanceState) {
        super.initArgumentsData(savedInstanceState);
        mCustomerId = savedInstanceState.getString("intent.extra.CUSTOMER_ID");
        mSerialNumber = savedInstanceState.getString("intent.extra.SERIAL_NUMBER");
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new GdLiveVideoPresenter();
        mPresenter.setSerialNumber(mSerialNumber);
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_gdlive_video;
    }

    @Override
    public void dismissPageLoadingOnChild() {
        dismissPageLoading();
    }

    @Override
    public void showPageLoadingOnChild() {
        showPageLoading();
    }

    @Override
    public void showPageView(Object model) {

    }

    @Override
    public void initView(View view) {
        mPlayerView = view.findViewById(R.id.playerView);
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Both click handlers assume mPlayer is set; the player is released in onPause or onStop,
        // when the view is not in front.
        view.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.setPlayWhenReady(true);
            }
        });

        mPlayerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.setPlayWhenReady(false);
                } else {
                    mPlayer.setPlayWhenReady(true);
                }
            }
        });

        mPlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);

        // mUrl is usually still null here, so only the player is created; playback starts when
        // setUrlAndThumb delivers the address.
        initPlayer(mUrl);
    }

    private void initPlayer(String url) {
        if (mPlayer == null) {
            // Created only once per release cycle; later calls only swap the source.
            mPlayer = new SimpleExoPlayer.Builder(getContext()).build();
            mPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    System.out.println("onPlayerError ==> error.type = " + error.type);
                    // Source errors re-request the stream address a limited number of times
                    if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                        if (mReRequestNum < MAX_REQUEST_NUM) {
                            // The fresh address comes back through setUrlAndThumb, which prepares
                            // the player again.
                            mPresenter.load();
                            mReRequestNum++;
                        } else {
                            Toast.makeText(getContext(), "播放错误", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    System.out.println("onPlayerStateChanged ==> playWhenReady = " + playWhenReady + ", playbackState = " + playbackState);
                }
            });


            // Bind the player to the view.
            mPlayerView.setPlayer(mPlayer);
        }

        setUrlAndPlay(url);
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            // Resets the retry count so each new player gets three attempts, and keeps the
            // play-when-ready state so the next player resumes the same way.
            mReRequestNum = 0;
            mStartAutoPlay = mPlayer.getPlayWhenReady();
            mPlayer.release();
            mPlayer = null;
            mVideoSource = null;
        }
    }

    private void setUrlAndPlay(String url) {
        // Does nothing with no address or no player; the url is kept in mUrl and used when the
        // player is next created.
        if (!TextUtils.isEmpty(url) && mPlayer != null) {
            // This is the MediaSource representing the media to be played.
            DataSource.Factory dataSourceFactory =
                    new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getString(R.string.app_name)));
            System.out.println("UserAgent = " + Util.getUserAgent(getContext(), getString(R.string.app_name)));

            Uri uri = Uri.parse(url);
            mVideoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);
            // mStartAutoPlay starts false, so the first load waits for a play tap.
            mPlayer.setPlayWhenReady(mStartAutoPlay);
            // Prepare the player with the source.
            mPlayer.prepare(mVideoSource);
        }

    }

    @OnClick({R.id.cl_view_progress})
    public void onClick(View view) {
        if (view.getId() == R.id.cl_view_progress) {
            ComplaintEvaluationNavigator.getInstance().openConstructionProgress(getContext(), mCustomerId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initPlayer(mUrl);
            if (mPlayerView != null) {
                mPlayerView.onResume();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers the case above API 23 where onStart ran before the player existed or after
        // it was released.
        if (Util.SDK_INT <= 23 || mPlayer == null) {
            initPlayer(mUrl);
            if (mPlayerView != null) {
                mPlayerView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (mPlayerView != null) {
                mPlayerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (mPlayerView != null) {
                mPlayerView.onPause();

            }
            releasePlayer();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here so the null checks in the lifecycle callbacks skip the view.
        mPlayerView = null;
    }

    @Override
    public void setUrlAndThumb(GdLiveUrlModel gdLiveUrlModel) {
        if (gdLiveUrlModel != null) {
            // The rtmp field is fed to a progressive media source over the default data source.
            mUrl = gdLiveUrlModel.rtmp;
            setUrlAndPlay(mUrl);

            if (!TextUtils.isEmpty(gdLiveUrlModel.lastSnapshotUrl)) {
                // Shows the last snapshot in the shutter view until video frames arrive; mMainView
                // must already be inflated.
                ImageLoader2.displayImage(gdLiveUrlModel.lastSnapshotUrl, mMainView.findViewById(R.id.exo_shutter), R.drawable.bg_default_small);
            }
        }
    }
}
