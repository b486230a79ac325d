package com.selsavex.zixun.ui.base;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.core.mvp.BasePresenter;
import com.quavavo.o2o.R;

/**
 * Each setter null-checks its view, so calls made before binding or after unbind are ignored
 * instead of throwing.
 */
public abstract class BaseTitleBarFragment<P extends BasePresenter> extends BaseSupportFragment<P> {

    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(android.R.id.title)
    TextView mTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.left_head_btn)
    FrameLayout mLeftBtn;
    @BindView(R.id.right_head_btn)
    FrameLayout mRightBtn;
    @BindView(R.id.nav_icon)
    ImageView mNavIcon;
    @BindView(R.id.logo)
    ImageView mLogo;
    /**
     * This id comes from another library's R class. The layout must use that same id, or binding
     * fails.
     */
    @BindView(com.joker.api.R.id.right_icon)
    ImageView mRightIcon;

    protected void setLogoVisible(boolean visible) {
        if (null != mLogo) {
            mLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setRightIcon(Drawable drawable) {
        if (null != mRightIcon) {
            mRightIcon.setImageDrawable(drawable);
        }
    }

    protected void setLeftClickListener(View.OnClickListener listener) {
        if (null != mLeftBtn) {
            mLeftBtn.setOnClickListener(listener);
        }
    }

    protected void setRightClickListener(View.OnClickListener listener) {
        if (null != mRightBtn) {
            mRightBtn.setOnClickListener(listener);
        }
    }

    protected void setTitleText(CharSequence charSequence) {
        if (null != mTitle) {
            mTitle.setText(charSequence);
        }
    }

    protected void setTitleColor(int color) {
        if (null != mTitle) {
            // color is a color resource id, not an ARGB value. It is resolved through
            // ContextCompat against getContext().
            mTitle.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    protected void setNavIcon(Drawable drawable) {
        if (null != mNavIcon) {
            mNavIcon.setImageDrawable(drawable);
            // FIT_START keeps the aspect ratio and aligns the image to the top-left instead of
            // centering it.
            mNavIcon.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }
}
