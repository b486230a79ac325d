package com.selsavex.zixun.ui.task;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

public class MedalActivity_ViewBinding<T extends MedalActivity> implements Unbinder {
    protected T target;

    private View viewClickContainer;

    public MedalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", JiaSimpleDraweeView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusBarView = Utils.findRequiredView(source, R.id.view, "field 'mStatusBarView'");
        // The click container has no field on the activity. It is kept here only so unbind can
        // detach its listener.
        viewClickContainer = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
        // The debouncing listener drops a click that arrives right after another one, so a quick
        // double tap does not run back() twice.
        viewClickContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPortrait = null;
        target.mNickName = null;
        target.mRecyclerView = null;
        target.mStatusBarView = null;

        // The listener captures target, so it is removed before the reference is dropped.
        // Otherwise the view would keep the activity reachable.
        viewClickContainer.setOnClickListener(null);
        viewClickContainer = null;

        this.target = null;
    }
}
