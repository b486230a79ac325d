package com.selsavex.zixun.ui.userpreference.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class HouseInfoAsyncDialogFragment_ViewBinding implements Unbinder {
  public HouseInfoAsyncDialogFragment target;

  public View iconClose;

  public HouseInfoAsyncDialogFragment_ViewBinding(final HouseInfoAsyncDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'mSubTitleTv'", TextView.class);
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mPrompt'", TextView.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mLoadingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'closeWindow'");
    iconClose = view;
    // Debounced, so rapid taps on close don't trigger closeWindow repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeWindow();
      }
    });
  }

  /**
   * Clears the view fields and the click listener so the destroyed views aren't held. A second
   * call throws.
   */
  @Override
  public void unbind() {
    HouseInfoAsyncDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mPrompt = null;
    target.mLoadingTv = null;

    // The close icon's listener refers to the fragment, so removing it breaks that link from the
    // view.
    iconClose.setOnClickListener(null);
    iconClose = null;
  }
}
