package com.selsavex.zixun.ui.live.floatview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.FinishPageEvent;
import com.selsavex.zixun.FloatDataManage;
import com.quavavo.o2o.R;

/**
 * Floating live player. The layout is chosen from the orientation at construction and does not
 * change after that.
 */
public class FloatView extends FloatRootView {
    public PlayerView2 playerView;
    public SimpleExoPlayer player;
    public MediaSource mediaSource;

    public FloatView(Context context) {
        super(context, null);
        FrameLayout.inflate(context, FloatDataManage.getInstance().isLandscape() ? R.layout.live_view_floating_landscape : R.layout.live_view_floating, this);
        playerView = findViewById(R.id.player_view);
        playerView.setResizeMode(3);
        playerView.setShowBuffering(1);
        initPlayer(FloatDataManage.getInstance().getPlayUrl());
        findViewById(R.id.iv_close).setOnClickListener((view) ->
                EventBus2.getInstance().post(new FinishPageEvent(1)));
    }

    /**
     * Returning true keeps the rest of the gesture coming, so the parent class can drag and snap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    break;

                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        return true;
    }

    public final void initPlayer(String url) {
        // The player is created once. Later calls reuse it and only swap the stream.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
        }
        setUrlAndPlay(url);
    }

    private void setUrlAndPlay(String url) {
        // Does nothing for an empty URL or after release().
        if (TextUtils.isEmpty(url) || player == null) {
            return;
        }
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));

        Uri uri = Uri.parse(url);
        // The URL is always treated as an HLS playlist.
        mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

        player.setPlayWhenReady(true);
        player.prepare(mediaSource);
    }

    /**
     * Safe to call repeatedly. A later initPlayer() builds a fresh player.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
            mediaSource = null;
        }
    }
}
