package com.quavavo.o2o.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * Loading view. Style 0 shows an animated icon with cycling dots, 1 shows a small spinner, and 2
 * hides the view.
 */
public class JiaLoadingView extends FrameLayout{

    private ImageView icon;
    private ProgressBar loading;
    private TextView mLoadingTextView;

    private AnimationDrawable anim;

    public JiaLoadingView(Context context) {
        super(context);
        initChildren(context);
    }

    public JiaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildren(context);
    }

    public JiaLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildren(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public JiaLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initChildren(context);
    }

    private void initChildren(Context context){
        inflate(context, R.layout.jia_loading_content, this);
        icon = (ImageView)findViewById(R.id.loading_icon);
        // The background of loading_icon must be an AnimationDrawable, otherwise this cast throws.
        anim = (AnimationDrawable)icon.getBackground();

        mLoadingTextView = (TextView)findViewById(R.id.loading_text);
        loading = (ProgressBar)findViewById(R.id.loading_progress);
    }

    private void showAnim() {
        anim.start();
        icon.setVisibility(View.VISIBLE);

        mLoadingTextView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);

        // Starts the dot loop, which reposts itself every 500 ms until hide() removes it.
        postDelayed(loadDotTask, 500);

        super.setVisibility(View.VISIBLE);
    }

    private void showSmallLoading(){
        icon.setVisibility(View.GONE);
        mLoadingTextView.setVisibility(View.GONE);

        loading.setVisibility(View.VISIBLE);
        super.setVisibility(View.VISIBLE);
    }

    // 可见性只由 show/hide 控制
    @Override
    public void setVisibility(int visibility) {
    }

    public void show(int style){
        if(style == 0){
            showAnim();
        }else if(style == 1){
            showSmallLoading();
        }else if(style == 2){
            hide();
        }
    }

    public void hide() {
        removeCallbacks(loadDotTask);
        loading.setVisibility(View.GONE);
        anim.stop();
        super.setVisibility(GONE);
    }

    final Runnable loadDotTask = new Runnable() {
        int dot = 0;
        private final char[] dots = {'.', '.', '.'};

        @Override
        public void run() {
            if (mLoadingTextView != null) {
                mLoadingTextView.post(new Runnable() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        // Appends 0, 1 or 2 dots in turn; the count never reaches 3 because of the
                        // modulo by 3.
                        mLoadingTextView.setText("努力加载中" + new String(dots, 0, (dot++) % dots.length));
                    }
                });
            }

            postDelayed(loadDotTask, 500);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Stops the dot loop so it does not keep reposting after the view leaves the window.
        hide();
        super.onDetachedFromWindow();
    }
}
