package com.selsavex.core.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.core.R;
import com.selsavex.zixun.widget.jia.JiaProgressBar;

@Instrumented
public class JiaLoadingView extends ConstraintLayout {
    private View contentLayout;
    private JiaProgressBar loadingView;

    public JiaLoadingView(Context context) {
        super(context);
        initView();
    }

    public JiaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JiaLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout, so both lookups below search the
        // inflated children.
        View view = XMLParseInstrumentation.inflate(LayoutInflater.from(getContext()), R.layout.layout_loading_page, this);
        this.contentLayout = view.findViewById(R.id.layout);
        this.loadingView = view.findViewById(R.id.loading_slogan);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping the animation on detach keeps a detached view from running frames; the null
        // check covers a layout without that id.
        if (this.loadingView != null && this.loadingView.isAnimating()) {
            this.loadingView.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (this.loadingView != null) {
            // GONE and INVISIBLE cancel the animation; any other value (VISIBLE)
            // resumes the animation instead of restarting it.
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                if (this.loadingView.isAnimating()) {
                    this.loadingView.cancelAnimation();
                }
            } else if (!this.loadingView.isAnimating()) {
                this.loadingView.resumeAnimation();
            }
        }
    }

    public void setLayoutBackGroundColor(int color) {
        if (this.contentLayout != null) {
            this.contentLayout.setBackgroundColor(color);
        }
    }
}
