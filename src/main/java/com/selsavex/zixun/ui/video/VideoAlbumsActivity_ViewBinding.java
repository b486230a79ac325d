package com.selsavex.zixun.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.quavavo.o2o.R;

/**
 * Wires the activity's bound views and the back/share click handlers; unbind reverses each
 * assignment.
 */
public class VideoAlbumsActivity_ViewBinding implements Unbinder {
    public VideoAlbumsActivity target;

    public View backView;

    public View shareView;

    public VideoAlbumsActivity_ViewBinding(final VideoAlbumsActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail when a view id is absent from the layout, rather than
        // leaving the field null.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", JiaLoadingView.class);
        target.refreshLayoutCommon = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayoutCommon'", JiaPullRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops a second click arriving during the same debounce window,
        // so a double tap does not finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoAlbumsActivity target = this.target;
        // unbind may only run once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.refreshLayoutCommon = null;
        target.recyclerView = null;

        // Detaching the listeners releases their references to the activity along with the stored
        // views.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
