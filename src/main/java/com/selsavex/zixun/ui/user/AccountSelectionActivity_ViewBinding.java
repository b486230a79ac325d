package com.selsavex.zixun.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

/**
 * Generated binder for AccountSelectionActivity. tab_layout must be a SlidingTabLayout and
 * view_pager a JiaViewPager, or binding throws immediately.
 */
public class AccountSelectionActivity_ViewBinding<T extends AccountSelectionActivity> implements Unbinder {
    protected T target;

    public AccountSelectionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabLayout =
                Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager =
                Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled so the activity stops holding views after unbind.
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
