package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * 完善房屋信息
 */
public class ImproveHouseInfoActivity_ViewBinding implements Unbinder {
  public ImproveHouseInfoActivity target;

  public View viewTvMore;

  public View viewClickContainer;

  public View viewRightBtn;

  public View viewTvComplete;

  public View viewSection1;

  public View viewSection2;

  public View viewSection3;

  public View viewSection4;

  public View viewSection5;

  public View viewSection6;

  public View viewSection7;

  /**
   * Each findRequiredView throws if the id is missing from the layout, so every id below must
   * exist in the inflated view tree.
   */
  public ImproveHouseInfoActivity_ViewBinding(final ImproveHouseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.icon_4999, "field 'mCouponTv'", TextView.class);
    // tv_more is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mMoreTv' and method 'viewsClick'");
    target.mMoreTv = Utils.castView(view, R.id.tv_more, "field 'mMoreTv'", TextView.class);
    viewTvMore = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches viewsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_container, "method 'viewsClick'");
    viewClickContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'viewsClick'");
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'viewsClick'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    // All seven sections share viewsClick, so the handler must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.section1, "method 'viewsClick'");
    viewSection1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section2, "method 'viewsClick'");
    viewSection2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section3, "method 'viewsClick'");
    viewSection3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section4, "method 'viewsClick'");
    viewSection4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section5, "method 'viewsClick'");
    viewSection5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section6, "method 'viewsClick'");
    viewSection6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section7, "method 'viewsClick'");
    viewSection7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImproveHouseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast instead of touching views that were
    // already nulled.
    this.target = null;

    target.mCouponTv = null;
    target.mMoreTv = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through the anonymous listeners.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewClickContainer.setOnClickListener(null);
    viewClickContainer = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewSection1.setOnClickListener(null);
    viewSection1 = null;
    viewSection2.setOnClickListener(null);
    viewSection2 = null;
    viewSection3.setOnClickListener(null);
    viewSection3 = null;
    viewSection4.setOnClickListener(null);
    viewSection4 = null;
    viewSection5.setOnClickListener(null);
    viewSection5 = null;
    viewSection6.setOnClickListener(null);
    viewSection6 = null;
    viewSection7.setOnClickListener(null);
    viewSection7 = null;
  }
}
