package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Adds the bottom button and a second comment click route on top of CommonBottomBar's bindings.
 */
public class CaseBottomBar_ViewBinding extends CommonBottomBar_ViewBinding {
  public CaseBottomBar target;

  public View buttonView;

  public View commentBtnView;

  public CaseBottomBar_ViewBinding(final CaseBottomBar target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // R.id.button is also bound by BottomSocialBar_ViewBinding as mBottomBtn; this listener
    // replaces the one set there, so clicks go to buttonClick and not clickView.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'buttonClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    // comment_btn already got a listener in the parent binding; this one replaces it, with the
    // same buttonClick target.
    view = Utils.findRequiredView(source, R.id.comment_btn, "method 'buttonClick'");
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaseBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;

    // Subclass fields are cleared before the parent unbind, which nulls the shared views again and
    // checks its own target.
    super.unbind();
  }
}
