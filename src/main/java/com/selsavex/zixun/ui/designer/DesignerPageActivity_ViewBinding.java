/*
 * Binds six views of the designer page, each looked up by id in the source tree, to the activity's
 * single onClick through debouncing listeners. Each found view is held in its own field so that
 * unbind can strip its listener and drop the reference. Target doubles as the flag that the
 * binding is still live. The generic T lets a subclass of DesignerPageActivity use this binding
 * with target typed as itself.
 */
package com.selsavex.zixun.ui.designer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the back, share, introduction, reservation and more-details targets to onClick.
 */
public class DesignerPageActivity_ViewBinding<T extends DesignerPageActivity> implements Unbinder {
  protected T target;

  private View iconLeftView;

  private View iconRightView;

  private View tv3View;

  private View tvReservationView;

  private View bottomBtnView;

  private View tvDetailMoreView;

  public DesignerPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id in the inflated layout makes the constructor throw, so all six ids must exist
    // in every layout used with this binding.
    view = Utils.findRequiredView(source, R.id.icon_left, "method 'onClick'");
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_right, "method 'onClick'");
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation, "method 'onClick'");
    tvReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All six listeners share ButterKnife's static debounce flag, so two targets tapped in the
    // same moment yield only one onClick.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onClick'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_more, "method 'onClick'");
    tvDetailMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is nulled before the views are cleared, and a second call throws on that null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tvReservationView.setOnClickListener(null);
    tvReservationView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    tvDetailMoreView.setOnClickListener(null);
    tvDetailMoreView = null;
  }
}
