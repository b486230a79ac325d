package com.selsavex.zixun.ui.reservation.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds views and click handlers by id; every id must exist in the layout or binding throws.
 */
public class FreeReservationFragment_ViewBinding<T extends FreeReservationFragment> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View bottomBtnView;

  private View containerView;

  public FreeReservationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mReminderTv = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mReminderTv'", TextView.class);
    target.mRegionRowTv = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mRegionRowTv'", TextView.class);
    target.mMobileRowTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mMobileRowTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'mCityTv'", TextView.class);
    target.mVerifyPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'mVerifyPrompt'", TextView.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mMobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'doReserve'");
    bottomBtnView = view;
    // Debounced so a rapid double tap cannot fire doReserve twice and submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doReserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'toChooseCity'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toChooseCity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReminderTv = null;
    target.mRegionRowTv = null;
    target.mMobileRowTv = null;
    target.mCityTv = null;
    target.mVerifyPrompt = null;
    target.mMobileEt = null;

    // Listeners are removed so the views stop referencing the fragment after unbind.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    containerView.setOnClickListener(null);
    containerView = null;

    this.target = null;
  }
}
