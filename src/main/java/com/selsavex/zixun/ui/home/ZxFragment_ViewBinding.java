package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.AcceptClickListener;
import com.selsavex.zixun.AreaTvClickListener;
import com.selsavex.zixun.CloseFilterClickListener;
import com.selsavex.zixun.FilterTvClickListener;
import com.selsavex.zixun.JoinClickListener;
import com.selsavex.zixun.KsbjClickListener;
import com.selsavex.zixun.LocRefreshClickListener;
import com.selsavex.zixun.QjbClickListener;
import com.selsavex.zixun.ResetClickListener;
import com.selsavex.zixun.SortTvClickListener;
import com.selsavex.zixun.TukuClickListener;
import com.selsavex.zixun.widget.MaxHeightRecyclerView;
import com.quavavo.o2o.R;

public class ZxFragment_ViewBinding implements Unbinder {
  public ZxFragment target;

  public View viewLocRefresh;

  public View viewCover;

  public View viewAreaTv;

  public View viewSortTv;

  public View viewQjb;

  public View viewJoin;

  public View viewKsbj;

  public View viewFilterTv;

  public View viewReset;

  public View viewFilterAccept;

  public View viewTuku;

  /**
   * Each required lookup throws if its id is missing or the view has the wrong type, so the layout
   * must hold every id listed here.
   */
  public ZxFragment_ViewBinding(final ZxFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.kkView = Utils.findRequiredViewAsType(source, R.id.kk_view, "field 'kkView'", RecyclerView.class);
    target.locGroup = Utils.findRequiredViewAsType(source, R.id.group_loc, "field 'locGroup'", Group.class);
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.group_filter, "field 'filterGroup'", Group.class);
    // For views with a click handler, the view is also kept in a field of this binding so unbind
    // can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_loc_refresh, "field 'btnLocRefresh' and method 'refreshLocation'");
    target.btnLocRefresh = view;
    viewLocRefresh = view;
    view.setOnClickListener(new LocRefreshClickListener(this, target));
    target.icRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'icRefresh'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'locationTv'", TextView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshLayout'", PullToRefreshLayoutCommon.class);
    target.companyList = Utils.findRequiredViewAsType(source, R.id.company_list, "field 'companyList'", RecyclerView.class);
    // Tapping the cover closes the filter panel, so the cover must stay clickable for that to
    // work.
    view = Utils.findRequiredView(source, R.id.cover, "field 'coverView' and method 'closeFilter'");
    target.coverView = Utils.castView(view, R.id.cover, "field 'coverView'", ConstraintLayout.class);
    viewCover = view;
    view.setOnClickListener(new CloseFilterClickListener(this, target));
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", MaxHeightRecyclerView.class);
    target.filterBottomSpace = Utils.findRequiredView(source, R.id.filterBottomSpace, "field 'filterBottomSpace'");
    target.filterButtonGroup = Utils.findRequiredViewAsType(source, R.id.filterButtonGroup, "field 'filterButtonGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'areaTvClicked'");
    target.areaTv = Utils.castView(view, R.id.areaTv, "field 'areaTv'", CheckedTextView.class);
    viewAreaTv = view;
    view.setOnClickListener(new AreaTvClickListener(this, target));
    // The message names 'areaTvClicked' for sortTv and filterTv too, but each view gets its own
    // listener class, so the message text only feeds error reports.
    view = Utils.findRequiredView(source, R.id.sortTv, "field 'sortTv' and method 'areaTvClicked'");
    target.sortTv = Utils.castView(view, R.id.sortTv, "field 'sortTv'", CheckedTextView.class);
    viewSortTv = view;
    view.setOnClickListener(new SortTvClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.filterTv, "field 'filterTv' and method 'areaTvClicked'");
    target.filterTv = Utils.castView(view, R.id.filterTv, "field 'filterTv'", CheckedTextView.class);
    viewFilterTv = view;
    view.setOnClickListener(new FilterTvClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ic_ksbj, "field 'mKsbjView' and method 'tileClicked'");
    target.mKsbjView = Utils.castView(view, R.id.ic_ksbj, "field 'mKsbjView'", TextView.class);
    viewKsbj = view;
    view.setOnClickListener(new KsbjClickListener(this, target));
    target.noCompanyCover = Utils.findRequiredView(source, R.id.no_company_cover, "field 'noCompanyCover'");
    // The join, tuku and qjb views are bound only for clicks, so the fragment holds no field for
    // them and unbind clears only the listener.
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'tileClicked'");
    viewJoin = view;
    view.setOnClickListener(new JoinClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_tuku, "method 'tileClicked'");
    viewTuku = view;
    view.setOnClickListener(new TukuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.v_qjb, "method 'tileClicked'");
    viewQjb = view;
    view.setOnClickListener(new QjbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'filterBtnClicked'");
    viewReset = view;
    view.setOnClickListener(new ResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.filter_accept, "method 'filterBtnClicked'");
    viewFilterAccept = view;
    view.setOnClickListener(new AcceptClickListener(this, target));
  }

  @Override
  public void unbind() {
    ZxFragment target = this.target;
    // A second unbind throws instead of silently passing, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails at the check above before it touches the
    // fields.
    this.target = null;

    target.rootView = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.banner = null;
    target.kkView = null;
    target.locGroup = null;
    target.filterGroup = null;
    target.btnLocRefresh = null;
    target.icRefresh = null;
    target.locationTv = null;
    target.pullToRefreshLayout = null;
    target.companyList = null;
    target.coverView = null;
    target.filterView = null;
    target.filterBottomSpace = null;
    target.filterButtonGroup = null;
    target.areaTv = null;
    target.sortTv = null;
    target.filterTv = null;
    target.mKsbjView = null;
    target.noCompanyCover = null;

    // Listeners hold this binding and the fragment, so they are removed from each view before its
    // reference is dropped; otherwise the views would keep the fragment alive.
    viewLocRefresh.setOnClickListener(null);
    viewLocRefresh = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewAreaTv.setOnClickListener(null);
    viewAreaTv = null;
    viewSortTv.setOnClickListener(null);
    viewSortTv = null;
    viewFilterTv.setOnClickListener(null);
    viewFilterTv = null;
    viewKsbj.setOnClickListener(null);
    viewKsbj = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewTuku.setOnClickListener(null);
    viewTuku = null;
    viewQjb.setOnClickListener(null);
    viewQjb = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewFilterAccept.setOnClickListener(null);
    viewFilterAccept = null;
  }
}
