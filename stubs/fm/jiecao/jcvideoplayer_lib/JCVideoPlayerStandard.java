package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * Stand-in for JieCaoVideoPlayer's standard player (player UI library, not on Maven Central): the
 * base player plus back, title, thumbnail, loading and bottom progress controls, whose visibility
 * follows the state.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView backButton;
    public TextView titleTextView;
    public ImageView thumbImageView;
    public ImageView tinyBackImageView;
    public LinearLayout batteryTimeLayout;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public View mRetryLayout;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Returns 0, so nothing is inflated and every control field stays null. The library
        // returns its standard player layout.
        return 0;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        backButton = findViewById(R.id.back);
        titleTextView = findViewById(R.id.title);
        thumbImageView = findViewById(R.id.thumb);
        tinyBackImageView = findViewById(R.id.back_tiny);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        loadingProgressBar = findViewById(R.id.loading);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        mRetryLayout = findViewById(R.id.retry_layout);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (thumbImageView != null) {
            thumbImageView.setOnClickListener(this);
        }
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (objects.length > 0 && titleTextView != null) {
            titleTextView.setText(String.valueOf(objects[0]));
        }
    }

    @Override
    public void onClick(View v) {
        // A thumbnail tap in the normal state takes the start button's path. That path calls
        // showWifiDialog, which this class does not override, so on a mobile network the video
        // starts at once. The library's standard player shows a confirmation dialog there.
        if (v.getId() == R.id.thumb && currentState == CURRENT_STATE_NORMAL && startButton != null) {
            onClick(startButton);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void onStatePreparingChangingUrl(int urlMapIndex, int seekToInAdvance) {
        super.onStatePreparingChangingUrl(urlMapIndex, seekToInAdvance);
        setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    /** Shows or hides the top bar, bottom bar, start button, loading, thumbnail, bottom progress and retry views. */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        setVisibility(topContainer, topCon);
        setVisibility(bottomContainer, bottomCon);
        setVisibility(startButton, startBtn);
        setVisibility(loadingProgressBar, loadingPro);
        setVisibility(thumbImageView, thumbImg);
        setVisibility(bottomProgressBar, bottomPro);
        setVisibility(mRetryLayout, retryLayout);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
