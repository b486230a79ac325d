package com.selsavex.zixun.fragment.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * share_btn and button1 get listeners only and no fields, both sent to buttonClick.
 */
public class QABottomBar_ViewBinding extends BottomSocialBar_ViewBinding {
  public QABottomBar target;

  public View shareBtnView;

  public View button1View;

  public QABottomBar_ViewBinding(final QABottomBar target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'buttonClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    // Missing button1 in fragment_qa_bottom_bar makes binding throw.
    view = Utils.findRequiredView(source, R.id.button1, "method 'buttonClick'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QABottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    button1View.setOnClickListener(null);
    button1View = null;

    super.unbind();
  }
}
