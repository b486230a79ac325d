package com.selsavex.zixun.ui.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the collapse and confirm buttons and the mask. All send their clicks to the fragment's
 * single onClick, which tells them apart by the view passed in.
 */
public final class LiveWheelPickerFragment_ViewBinding implements Unbinder {
  public LiveWheelPickerFragment target;

  public View collapseButtonView;

  public View sureButtonView;

  public View maskViewView;

  public LiveWheelPickerFragment_ViewBinding(final LiveWheelPickerFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.collapse_button, "method 'onClick'");
    collapseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_button, "method 'onClick'");
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mask_view, "method 'onClick'");
    maskViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, so the owner must call it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The views can outlive the fragment, so their listeners are cleared to release the captured
    // fragment.
    collapseButtonView.setOnClickListener(null);
    collapseButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    maskViewView.setOnClickListener(null);
    maskViewView = null;
  }
}
