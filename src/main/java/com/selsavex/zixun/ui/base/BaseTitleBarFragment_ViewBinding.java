package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * All eight title-bar views are required, so a layout missing any of these ids fails at bind time.
 */
public class BaseTitleBarFragment_ViewBinding<T extends BaseTitleBarFragment> implements Unbinder {
    protected T target;

    public BaseTitleBarFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mTitle'", TextView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
        target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_head_btn, "field 'mLeftBtn'", FrameLayout.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_head_btn, "field 'mRightBtn'", FrameLayout.class);
        target.mNavIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'mNavIcon'", ImageView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        // The id must match the one in the field's @BindView annotation. Both use com.joker.api.R.
        target.mRightIcon = Utils.findRequiredViewAsType(source, com.joker.api.R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mTitle = null;
        target.mRightText = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
        target.mNavIcon = null;
        target.mLogo = null;
        target.mRightIcon = null;

        this.target = null;
    }
}
