package com.selsavex.zixun.ui.home.topic.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Wires HomeTopicFragment's views and click handlers. The clicked views are kept so unbind can
 * detach their listeners.
 */
public class HomeTopicFragment_ViewBinding<T extends HomeTopicFragment> implements Unbinder {
    protected T target;

    private View viewRadioBtn1;
    private View viewRadioBtn2;
    private View viewLayoutFilter;

    public HomeTopicFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        View view;
        // This view backs both the mHotBtn field and the filterClick handler, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.radio_btn1, "field 'mHotBtn' and method 'filterClick'");
        target.mHotBtn = Utils.castView(view, R.id.radio_btn1, "field 'mHotBtn'", RadioButton.class);
        viewRadioBtn1 = view;
        // DebouncingOnClickListener ignores repeated clicks fired in quick succession, so a double
        // tap does not refresh the feed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.filterClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_btn2, "field 'mTimeBtn' and method 'filterClick'");
        target.mTimeBtn = Utils.castView(view, R.id.radio_btn2, "field 'mTimeBtn'", RadioButton.class);
        viewRadioBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.filterClick(clicked);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
        target.mTvFilterCount = Utils.findRequiredViewAsType(source, R.id.tv_filter_count, "field 'mTvFilterCount'", TextView.class);
        // layout_filter is bound only for its click, and the fragment holds no field for it.
        view = Utils.findRequiredView(source, R.id.layout_filter, "method 'clickFilter'");
        viewLayoutFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickFilter();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRadioGroup = null;
        target.mHotBtn = null;
        target.mTimeBtn = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mTvFilterCount = null;

        // Clearing the listeners drops the views' references to the fragment after unbind.
        viewRadioBtn1.setOnClickListener(null);
        viewRadioBtn1 = null;
        viewRadioBtn2.setOnClickListener(null);
        viewRadioBtn2 = null;
        viewLayoutFilter.setOnClickListener(null);
        viewLayoutFilter = null;

        this.target = null;
    }
}
