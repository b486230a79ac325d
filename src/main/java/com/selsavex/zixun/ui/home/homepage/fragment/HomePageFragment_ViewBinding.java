package com.selsavex.zixun.ui.home.homepage.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.quavavo.o2o.R;

/**
 * Binds the fragment's views and the FAB click to scrollToTop. unbind releases all of them.
 */
public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
    protected T target;

    private View fabView;

    public HomePageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.image_view1, "field 'fabView' and method 'scrollToTop'");
        target.fabView = Utils.castView(view, R.id.image_view1, "field 'fabView'", ImageView.class);
        // The view is kept here so unbind can remove its click listener after the target fields
        // are cleared.
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.scrollToTop();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pullToRefreshLayout = null;
        target.recyclerView = null;
        target.fabView = null;

        fabView.setOnClickListener(null);
        fabView = null;

        this.target = null;
    }
}
