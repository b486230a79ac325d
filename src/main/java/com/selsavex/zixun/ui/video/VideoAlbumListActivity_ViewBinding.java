package com.selsavex.zixun.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.quavavo.o2o.R;

/**
 * Binds the activity's view fields and routes the back and share clicks to onViewClicked. Lookups
 * are "required", so a missing id or wrong type fails at bind time rather than at first use.
 */
public class VideoAlbumListActivity_ViewBinding implements Unbinder {
    public VideoAlbumListActivity target;

    public View ivBackView;

    public View ivShareView;

    public VideoAlbumListActivity_ViewBinding(final VideoAlbumListActivity target, View source) {
        this.target = target;

        View view;
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", JiaLoadingView.class);
        target.titleFrame = Utils.findRequiredViewAsType(source, R.id.titleFrame, "field 'titleFrame'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.refreshLayoutCommon = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayoutCommon'", JiaPullRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.titleHolder = Utils.findRequiredView(source, R.id.titleholder, "field 'titleHolder'");
        target.ivTopBg = Utils.findRequiredView(source, R.id.ivTopBg, "field 'ivTopBg'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The views are kept here so unbind can detach the click listeners after the activity's
        // fields are nulled.
        ivBackView = view;
        // Debouncing drops rapid repeat taps, so a double tap does not finish twice or open share
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VideoAlbumListActivity target = this.target;
        // Unbinding twice is an error rather than a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind call hits the guard above.
        this.target = null;

        target.loadingView = null;
        target.titleFrame = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.refreshLayoutCommon = null;
        target.recyclerView = null;
        target.appBarLayout = null;
        target.toolbarLayout = null;
        target.titleHolder = null;
        target.ivTopBg = null;
        target.ivBack = null;
        target.ivShare = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
