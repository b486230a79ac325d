package com.selsavex.zixun.ui.cases;

import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.selsavex.zixun.widget.cases.DesignerListLabelSelectView;
import com.selsavex.zixun.widget.cases.DesignerListSelectBar;
import com.quavavo.o2o.R;

/**
 * Binds the case list screen's views. Only the two top bar buttons take clicks, and both go to the
 * same onViewClicked.
 */
public class CaseListActivity_ViewBinding<T extends CaseListActivity> implements Unbinder {
    protected T target;
    private View ibtnBackTarget;
    private View ibtnRightTarget;

    public CaseListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.bannerList = Utils.findRequiredViewAsType(source, R.id.banner_list, "field 'bannerList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
        target.ibtnBack = Utils.castView(view, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        ibtnBackTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onViewClicked can tell the back button from
                // the right button by its id.
                target.onViewClicked(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onViewClicked'");
        // ibtnRight is cast to ImageView even though the back button is an ImageButton, so the
        // layout may use either type here.
        target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageView.class);
        ibtnRightTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.selectBar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'selectBar'", DesignerListSelectBar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.caseListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'caseListView'", RecyclerView.class);
        target.labelSelectView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelSelectView'", DesignerListLabelSelectView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JiaPullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerList = null;
        target.ibtnBack = null;
        target.tvUserName = null;
        target.ibtnRight = null;
        target.topbar = null;
        target.selectBar = null;
        target.appbar = null;
        target.caseListView = null;
        target.labelSelectView = null;
        target.refreshLayout = null;

        ibtnBackTarget.setOnClickListener(null);
        ibtnBackTarget = null;
        ibtnRightTarget.setOnClickListener(null);
        ibtnRightTarget = null;

        this.target = null;
    }
}
