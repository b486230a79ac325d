package com.selsavex.zixun.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Holds the fragment and its four clickable views from construction until unbind, so the click
 * listeners can be removed from those same views later.
 */
public final class LiveDesignerOrderFragment_ViewBinding implements Unbinder {
  public LiveDesignerOrderFragment target;

  public View tvAudienceLocationView;

  public View tvAudienceHouseTypeView;

  public View tvAudienceDemandView;

  public View tvOrderNowView;

  public LiveDesignerOrderFragment_ViewBinding(final LiveDesignerOrderFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so binding fails at
    // construction rather than at the first click.
    view = Utils.findRequiredView(source, R.id.tv_audience_location, "method 'onClick'");
    tvAudienceLocationView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audience_house_type, "method 'onClick'");
    tvAudienceHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audience_demand, "method 'onClick'");
    tvAudienceDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_now, "method 'onClick'");
    tvOrderNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class's captured reference to the fragment, so the
    // view no longer keeps the fragment alive.
    tvAudienceLocationView.setOnClickListener(null);
    tvAudienceLocationView = null;
    tvAudienceHouseTypeView.setOnClickListener(null);
    tvAudienceHouseTypeView = null;
    tvAudienceDemandView.setOnClickListener(null);
    tvAudienceDemandView = null;
    tvOrderNowView.setOnClickListener(null);
    tvOrderNowView = null;
  }
}
