package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.selsavex.zixun.widget.MaxHeightRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Binds the views and click handlers of ZxFragmentA from the given root view. Each required view
 * throws at bind time if its id is missing from the layout.
 */
public class ZxFragmentA_ViewBinding implements Unbinder {
  private ZxFragmentA target;

  private View btnLocRefreshView;
  private View coverClickView;
  private View areaTvView;
  private View sortTvView;
  private View filterTvView;
  private View vQjbView;
  private View tukuView;
  private View resetBtnView;
  private View acceptBtnView;

  /**
   * Keeps its own references to every clicked view so unbind can remove the listeners even after
   * the target's fields are cleared.
   */
  public ZxFragmentA_ViewBinding(final ZxFragmentA target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.kkView = Utils.findRequiredViewAsType(source, R.id.kk_view, "field 'kkView'", RecyclerView.class);
    target.locGroup = Utils.findRequiredViewAsType(source, R.id.group_loc, "field 'locGroup'", Group.class);
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.group_filter, "field 'filterGroup'", Group.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_loc_refresh, "field 'btnLocRefresh' and method 'refreshLocation'");
    target.btnLocRefresh = view;
    btnLocRefreshView = view;
    // The debouncing listener drops clicks that arrive too soon after another click. The
    // instrumentation enter and exit calls must wrap every handler as a pair.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.refreshLocation();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.icRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'icRefresh'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'locationTv'", TextView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshLayout'", JiaPullRefreshLayout.class);
    target.companyList = Utils.findRequiredViewAsType(source, R.id.company_list, "field 'companyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cover, "field 'coverView' and method 'closeFilter'");
    // Lookup and cast are split so one view serves both as the typed field and as the click
    // source.
    target.coverView = Utils.castView(view, R.id.cover, "field 'coverView'", ConstraintLayout.class);
    coverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.closeFilter();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", MaxHeightRecyclerView.class);
    target.filterBottomSpace = Utils.findRequiredView(source, R.id.filterBottomSpace, "field 'filterBottomSpace'");
    target.filterButtonGroup = Utils.findRequiredViewAsType(source, R.id.filterButtonGroup, "field 'filterButtonGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'areaTvClicked'");
    target.areaTv = Utils.castView(view, R.id.areaTv, "field 'areaTv'", CheckedTextView.class);
    areaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The clicked view is cast to CheckedTextView before the call. areaTv, sortTv and filterTv
        // all share this handler, so it must tell them apart by the view passed in.
        target.areaTvClicked(Utils.castParam(p0, "doClick", 0, "areaTvClicked", 0, CheckedTextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sortTv, "field 'sortTv' and method 'areaTvClicked'");
    target.sortTv = Utils.castView(view, R.id.sortTv, "field 'sortTv'", CheckedTextView.class);
    sortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.areaTvClicked(Utils.castParam(p0, "doClick", 0, "areaTvClicked", 0, CheckedTextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterTv, "field 'filterTv' and method 'areaTvClicked'");
    target.filterTv = Utils.castView(view, R.id.filterTv, "field 'filterTv'", CheckedTextView.class);
    filterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.areaTvClicked(Utils.castParam(p0, "doClick", 0, "areaTvClicked", 0, CheckedTextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.noCompanyCover = Utils.findRequiredView(source, R.id.no_company_cover, "field 'noCompanyCover'");
    target.hotTagView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'hotTagView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_qjb, "field 'vQjb' and method 'tileClicked'");
    target.vQjb = view;
    vQjbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.tileClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These views get only a click listener and no field on the target; tukuView is the sole
    // reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_tuku, "method 'tileClicked'");
    tukuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.tileClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Reset and accept share filterBtnClicked, which must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'filterBtnClicked'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.filterBtnClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_accept, "method 'filterBtnClicked'");
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.filterBtnClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ZxFragmentA target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled so the fragment holds no views after its layout is gone.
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
    target.noCompanyCover = null;
    target.hotTagView = null;
    target.vQjb = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the fragment.
    btnLocRefreshView.setOnClickListener(null);
    btnLocRefreshView = null;
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    sortTvView.setOnClickListener(null);
    sortTvView = null;
    filterTvView.setOnClickListener(null);
    filterTvView = null;
    vQjbView.setOnClickListener(null);
    vQjbView = null;
    tukuView.setOnClickListener(null);
    tukuView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
  }
}
