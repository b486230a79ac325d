package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the text views and attaches debounced click handlers that forward to onClickCancel and
 * onClickConfirm.
 */
public class ConfirmCancelDialog_ViewBinding implements Unbinder {
  private ConfirmCancelDialog target;

  private View viewfcc;

  private View viewfcf;

  public ConfirmCancelDialog_ViewBinding(final ConfirmCancelDialog target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_alert_content, "field 'mTvContent'", TextView.class);
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_alter_title, "field 'mTvTile'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    // The button is kept so unbind can detach its listener.
    viewfcc = view;
    // The debounced listener drops rapid repeat clicks, so the callback cannot fire twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClickConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewfcf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTile = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    // Detaching the listeners stops later clicks from reaching the unbound dialog.
    viewfcc.setOnClickListener(null);
    viewfcc = null;
    viewfcf.setOnClickListener(null);
    viewfcf = null;
  }
}
