package com.library.quick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;

/**
 * Covers a list while it loads: a spinner while loading, or a tip (no data, an error) that can be
 * tapped to load again; hidden once there is something to show.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTvTips;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
        mProgressBar = findViewById(R.id.loading_progress);
        mTvTips = findViewById(R.id.tv_tips);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTvTips.setVisibility(GONE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void setTipMsg(String message) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvTips.setVisibility(VISIBLE);
        mTvTips.setText(message);
    }

    public String getTipMsg() {
        return mTvTips.getText().toString();
    }

    public void setTvTipsOnclickListener(View.OnClickListener listener) {
        mTvTips.setOnClickListener(listener);
    }
}
