package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavavo.o2o.R;

/**
 * Full-page loading view that keeps the JiaProgressBar animation running only while this view is
 * shown and attached.
 */
public class JiaLoadingView extends ConstraintLayout {

    private View layout;
    private JiaProgressBar loadingView;

    public JiaLoadingView(Context context) {
        super(context);
        initView();

    }

    public JiaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public JiaLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly, so findViewById
        // searches this view's own subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_page,this);
        layout = view.findViewById(R.id.layout);
        loadingView = view.findViewById(R.id.loading_slogan);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Null check because visibility callbacks can arrive from the superclass constructor,
        // before initView has assigned the field.
        if (null != loadingView) {
            if (View.VISIBLE == visibility) {//可能需要优化一下
                if (!loadingView.isAnimating()) {
                    loadingView.resumeAnimation();
                }
            } else if (View.GONE == visibility || View.INVISIBLE == visibility) {
                if (loadingView.isAnimating()) {
                    loadingView.cancelAnimation();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancel before calling super so the animation does not keep running once the view has
        // left the window.
        if (null != loadingView) {
            if (loadingView.isAnimating()) {
                loadingView.cancelAnimation();
            }
        }
        super.onDetachedFromWindow();
    }

    public void setLayoutBackGroundColor(int color) {
        if (null != layout){
            layout.setBackgroundColor(color);
        }
    }
}
