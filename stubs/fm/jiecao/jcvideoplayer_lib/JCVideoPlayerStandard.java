package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for JieCaoVideoPlayer's standard player (video player library, not on Maven Central):
 * the title, back buttons, thumb, battery/time row and loading bar, shown or hidden per state.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView backButton;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public TextView titleTextView;
    public ImageView thumbImageView;
    public ImageView tinyBackImageView;
    public LinearLayout batteryTimeLayout;
    public LinearLayout mRetryLayout;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        backButton = find("back");
        loadingProgressBar = find("loading");
        bottomProgressBar = find("bottom_progress");
        titleTextView = find("title");
        thumbImageView = find("thumb");
        tinyBackImageView = find("back_tiny");
        batteryTimeLayout = find("battery_time_layout");
        mRetryLayout = find("retry_layout");
        if (thumbImageView != null) {
            thumbImageView.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("jc_layout_standard", "layout", getContext().getPackageName());
    }

    @Override
    public void onClick(View v) {
        if (v == thumbImageView && currentState == CURRENT_STATE_NORMAL) {
            startVideo();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onStateNormal() {
        setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void onStatePreparing() {
        setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void onStatePlaying() {
        setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void onStatePause() {
        setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void onStateError() {
        setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                View.VISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        setVisible(topContainer, topCon);
        setVisible(bottomContainer, bottomCon);
        setVisible(startButton, startBtn);
        setVisible(loadingProgressBar, loadingPro);
        setVisible(thumbImageView, thumbImg);
        setVisible(bottomProgressBar, bottomPro);
        setVisible(mRetryLayout, retryLayout);
    }

    private static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
