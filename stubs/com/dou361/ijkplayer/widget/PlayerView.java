package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.dou361.ijkplayer.listener.OnPlayerBackListener;

/**
 * Stand-in for dou361 ijkplayer-view (player UI library over ijkplayer, not on Maven Central): the player controller built over a page's player area. It keeps its settings and
 * the source; with no decoder here, starting does not play.
 */
public class PlayerView {
    private final Activity activity;
    private final View rootView;
    private String playSource;
    private int scaleType;
    private boolean forbidTouch;
    private boolean hideMenu;
    private boolean hideFullscreen;
    private boolean showSpeed;
    private boolean hideTopBar;
    private boolean playing;
    private OnPlayerBackListener backListener;

    public PlayerView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public PlayerView setScaleType(int scaleType) { this.scaleType = scaleType; return this; }

    public PlayerView forbidTouch(boolean forbidTouch) { this.forbidTouch = forbidTouch; return this; }

    public PlayerView hideMenu(boolean hide) { this.hideMenu = hide; return this; }

    public PlayerView hideFullscreen(boolean hide) { this.hideFullscreen = hide; return this; }

    public PlayerView setShowSpeed(boolean show) { this.showSpeed = show; return this; }

    public PlayerView hideHideTopBar(boolean hide) { this.hideTopBar = hide; return this; }

    public PlayerView setPlaySource(String url) { this.playSource = url; return this; }

    public PlayerView autoPlay(String url) { this.playSource = url; return this; }

    public PlayerView setPlayerBackListener(OnPlayerBackListener listener) { this.backListener = listener; return this; }

    public PlayerView startPlay() { return this; }

    public PlayerView stopPlay() { playing = false; return this; }

    public PlayerView pausePlay() { playing = false; return this; }

    /** Leaves full screen if the player were in it; the player here never is, so the page handles back. */
    public boolean onBackPressed() { return false; }

    public void onConfigurationChanged(Configuration newConfig) { }

    public PlayerView onPause() { return this; }

    public PlayerView onResume() { return this; }

    public PlayerView onDestroy() { return this; }
}
