package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * 隐私政策
 */
public class PrivacyPolicyDialogFragment_ViewBinding implements Unbinder {
  public PrivacyPolicyDialogFragment target;

  public View viewTvDisagree;

  public View viewTvAgree;

  public PrivacyPolicyDialogFragment_ViewBinding(final PrivacyPolicyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'mTextView5'", TextView.class);
    // Both buttons share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClick'");
    viewTvDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView5 = null;

    // Listeners are removed so the buttons stop referencing the fragment.
    viewTvDisagree.setOnClickListener(null);
    viewTvDisagree = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}
