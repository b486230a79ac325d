package com.selsavex.zixun.fragment.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds four extra buttons to one handler; it sets no fields, so unbind only clears listeners.
 */
public class PostBottomBar_ViewBinding extends CommonBottomBar_ViewBinding {
  public PostBottomBar target;

  public View shareBtnView;

  public View newZanBtnView;

  public View newCommentBtnView;

  public View newCollectBtnView;

  /**
   * The layout must hold these four ids as well as every id the parent bindings require, or
   * findRequiredView throws.
   */
  public PostBottomBar_ViewBinding(final PostBottomBar target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'buttonClick$app_commonRelease'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each button passes its own view, so the handler tells the buttons apart by view.getId().
        target.buttonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_zan_btn, "method 'buttonClick$app_commonRelease'");
    newZanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_comment_btn, "method 'buttonClick$app_commonRelease'");
    newCommentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_collect_btn, "method 'buttonClick$app_commonRelease'");
    newCollectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before any listener is touched.
    this.target = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    newZanBtnView.setOnClickListener(null);
    newZanBtnView = null;
    newCommentBtnView.setOnClickListener(null);
    newCommentBtnView = null;
    newCollectBtnView.setOnClickListener(null);
    newCollectBtnView = null;

    super.unbind();
  }
}
