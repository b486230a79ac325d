package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * Stand-in for JieCaoVideoPlayer's player view (player UI library, not on Maven Central; decoding
 * is device work). It inflates the subclass's layout, finds the usual controls by id, keeps the URL
 * and screen mode, and runs the start button: on a mobile network it first asks through
 * showWifiDialog; starting goes to preparing and then, with no media engine here, to the error state.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    private static JCVideoPlayer fullscreenPlayer;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects;
    public boolean isVideoRendingStart;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    protected AudioManager mAudioManager;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.objects = objects;
        this.currentScreen = screen;
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            // An empty URL is ignored without a message here. The library shows a no-URL toast
            // instead.
            if (url == null || url.isEmpty()) {
                return;
            }
            // Only the normal and error states start playback. The library also pauses from the
            // playing state and resumes from pause, and this stub does nothing in either state.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                if (!url.startsWith("file") && !url.startsWith("/") && !isWifiConnected() && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog(0);
                    return;
                }
                startVideo();
            }
        } else if (id == R.id.fullscreen) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                startWindowFullscreen();
            }
        }
    }

    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Asks whether to play on a mobile network; this base plays at once. */
    public void showWifiDialog(int event) {
        startVideo();
    }

    public void startVideo() {
        onEvent(0);
        onStatePreparing();
        onStateError();
    }

    /** An analytics hook for the user's actions (the library's JCUserAction events). */
    public void onEvent(int type) {
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        isVideoRendingStart = false;
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePreparingChangingUrl(int urlMapIndex, int seekToInAdvance) {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        isVideoRendingStart = false;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    public void onInfo(int what, int extra) {
    }

    public void onVideoRendingStart() {
        isVideoRendingStart = true;
    }

    /** Shows the player over the whole window. */
    public void startWindowFullscreen() {
        // This stub moves the same view onto the decor view and keeps the screen orientation. The
        // library builds a new player of the same class in the window's content view and switches
        // to landscape.
        if (!(getContext() instanceof Activity) || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        fullscreenPlayer = this;
    }

    /** Takes the player off the window again. */
    public void clearFullscreenLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            parent.removeView(this);
        }
        currentScreen = SCREEN_LAYOUT_NORMAL;
        if (fullscreenPlayer == this) {
            fullscreenPlayer = null;
        }
    }

    /** Leaves full screen if a player is in it; true when it did. */
    public static boolean backPress() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.clearFullscreenLayout();
            return true;
        }
        return false;
    }

    /** Stops this player: back to its normal state, leaving full screen if it is there. */
    public void release() {
        if (fullscreenPlayer == this) {
            clearFullscreenLayout();
        }
        onStateNormal();
    }

    /**
     * Only a player in full screen is reset here. The library also releases the shared media
     * player and resets whichever player is current.
     */
    public static void releaseAllVideos() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.onStateNormal();
        }
    }
}
