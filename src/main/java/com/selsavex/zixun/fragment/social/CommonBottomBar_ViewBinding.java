package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Runs the parent binding first, then binds comment_btn to mCommentBtn and buttonClick.
 */
public class CommonBottomBar_ViewBinding extends BottomSocialBar_ViewBinding {
  public CommonBottomBar target;

  public View commentBtnView;

  public CommonBottomBar_ViewBinding(final CommonBottomBar target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'buttonClick'");
    target.mCommentBtn = Utils.castView(view, R.id.comment_btn, "field 'mCommentBtn'", TextView.class);
    commentBtnView = view;
    // Debounced, so a double tap sends one comment action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentBtn = null;

    commentBtnView.setOnClickListener(null);
    commentBtnView = null;

    // The parent unbind runs last and throws if its own target was already cleared.
    super.unbind();
  }
}
