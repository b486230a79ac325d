package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Connects the annotated fields and the shared click handler to the views in the activity layout.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  public View ibtnLeftView;

  public View clPaidServiceView;

  public View getMoreInfoView;

  public View cl0View;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast, and kept so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onViewClicked'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", RelativeLayout.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvZxjykCount = Utils.findRequiredViewAsType(source, R.id.tv_zxjyk_count, "field 'tvZxjykCount'", TextView.class);
    target.tvJcjykCount = Utils.findRequiredViewAsType(source, R.id.tv_jcjyk_count, "field 'tvJcjykCount'", TextView.class);
    target.tvZxdkCount = Utils.findRequiredViewAsType(source, R.id.tv_zxdk_count, "field 'tvZxdkCount'", TextView.class);
    target.tvJcdkCount = Utils.findRequiredViewAsType(source, R.id.tv_jcdk_count, "field 'tvJcdkCount'", TextView.class);
    target.ivZxDetail = Utils.findRequiredViewAsType(source, R.id.iv_to_zxdetail, "field 'ivZxDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_paid_service, "field 'clPaidService' and method 'onViewClicked'");
    target.clPaidService = Utils.castView(view, R.id.cl_paid_service, "field 'clPaidService'", ConstraintLayout.class);
    clPaidServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views have only a click binding and no field, so they are kept here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_more_info, "method 'onViewClicked'");
    getMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_0, "method 'onViewClicked'");
    cl0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind is an error, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnLeft = null;
    target.tvZxjykCount = null;
    target.tvJcjykCount = null;
    target.tvZxdkCount = null;
    target.tvJcdkCount = null;
    target.ivZxDetail = null;
    target.clPaidService = null;

    // Removing the listeners stops them from holding the activity through its views after unbind.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    clPaidServiceView.setOnClickListener(null);
    clPaidServiceView = null;
    getMoreInfoView.setOnClickListener(null);
    getMoreInfoView = null;
    cl0View.setOnClickListener(null);
    cl0View = null;
  }
}
