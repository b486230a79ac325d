package com.selsavex.zixun.fragment.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Adds the share button binding on top of the base bar's bindings.
 */
public class AnswerBottomBar_ViewBinding extends BottomSocialBar_ViewBinding {
  public AnswerBottomBar target;

  public View viewShareButton;

  public AnswerBottomBar_ViewBinding(final AnswerBottomBar target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'buttonClick'");
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Own bindings are cleared before the base class clears its own.
    this.target = null;

    viewShareButton.setOnClickListener(null);
    viewShareButton = null;

    super.unbind();
  }
}
