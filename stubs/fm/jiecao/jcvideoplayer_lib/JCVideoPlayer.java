package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for JieCaoVideoPlayer's player view (video player library, not on Maven Central): it
 * inflates the subclass's layout, binds the standard controls by their ids, keeps the screen mode
 * and the play state and calls the state hooks; no video is decoded, so playing never gets past
 * preparing.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects = null;
    public boolean isVideoRendingStart = false;

    public ImageView startButton;
    public ImageView fullscreenButton;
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

    protected <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = find("start");
        fullscreenButton = find("fullscreen");
        textureViewContainer = find("surface_container");
        topContainer = find("layout_top");
        bottomContainer = find("layout_bottom");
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
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                onStateNormal();
                break;
            case CURRENT_STATE_PREPARING:
                onStatePreparing();
                break;
            case CURRENT_STATE_PREPARING_CHANGING_URL:
                onStatePreparingChangingUrl(0, 0);
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (url == null || url.isEmpty()) {
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                startVideo();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
            } else if (currentState == CURRENT_STATE_PAUSE) {
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                startVideo();
            }
        } else if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen();
            }
        }
    }

    public void startVideo() {
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    public void onEvent(int type) {
    }

    public void onInfo(int what, int extra) {
    }

    public void onVideoRendingStart() {
        isVideoRendingStart = true;
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    public void startWindowFullscreen() {
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
    }

    public void clearFullscreenLayout() {
        currentScreen = SCREEN_LAYOUT_NORMAL;
    }

    public void showWifiDialog(int action) {
    }

    public void onStateNormal() {
    }

    public void onStatePreparing() {
    }

    public void onStatePreparingChangingUrl(int urlMapIndex, int seekToInAdvance) {
    }

    public void onStatePlaying() {
    }

    public void onStatePause() {
    }

    public void onStateError() {
    }

    public void onStateAutoComplete() {
    }
}
