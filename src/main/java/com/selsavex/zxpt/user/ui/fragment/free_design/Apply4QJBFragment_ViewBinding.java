package com.selsavex.zxpt.user.ui.fragment.free_design;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Connects the annotated fields and click handlers of the fragment to views in the inflated
 * layout.
 */
public class Apply4QJBFragment_ViewBinding implements Unbinder {
  private Apply4QJBFragment target;

  private View layoutLocationView;

  private View tvActionView;

  /**
   * Each lookup throws if its view id is missing or has the wrong type, so the layout must contain
   * all six ids.
   */
  public Apply4QJBFragment_ViewBinding(final Apply4QJBFragment target, View source) {
    this.target = target;

    target.mTvHintNumber = Utils.findRequiredViewAsType(source, R.id.tv_hint_number, "field 'mTvHintNumber'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'layoutLocationClicked'");
    layoutLocationView = view;
    // The debouncing listener drops taps that arrive too quickly after one another, so the submit
    // action is not sent twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'tvActionClicked'");
    tvActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvActionClicked();
      }
    });
  }

  /**
   * Clears the fields and listeners so the views no longer hold the fragment.
   */
  @Override
  public void unbind() {
    Apply4QJBFragment target = this.target;
    // A second call throws, so unbind must run exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHintNumber = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mTvLocation = null;

    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
