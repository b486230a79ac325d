package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseWebActivity_ViewBinding;
import com.selsavex.zixun.widget.SmoothScrollLayout;
import com.quavavo.o2o.R;

/**
 * Binds the screen's views and routes clicks from six ids to target.onClick. top_view also fills
 * mCommentView.
 */
public class Meitu3DWebActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  public Meitu3DWebActivity target;
  
  public View topView;
  
  public View rightHeadBtn;
  
  public View leftHeadBtn;
  
  public View iconClose;
  
  public View leftView;
  
  public View centerView;
  
  /**
   * Each lookup is required and fails at once if the id is missing from the layout. Debounced
   * listeners drop rapid repeat taps.
   */
  public Meitu3DWebActivity_ViewBinding(final Meitu3DWebActivity target, View source) {
    super(target, source);
    this.target = target;
    // top_view is both the mCommentView field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.top_view, "field 'mCommentView' and method 'onClick'");
    target.mCommentView = Utils.castView(view, R.id.top_view, "field 'mCommentView'", RelativeLayout.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scroll_layout_comment is bound as a field only and gets no click listener.
    target.mCommentScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout_comment, "field 'mCommentScrollLayout'", SmoothScrollLayout.class);
    view = Utils.findRequiredView(source, R.id.right_head_btn, "method 'onClick'");
    rightHeadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_head_btn, "method 'onClick'");
    leftHeadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
    iconClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_view, "method 'onClick'");
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  
  @Override
  public void unbind() {
    Meitu3DWebActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.mCommentView = null;
      target.mCommentScrollLayout = null;
      // Every held view is non-null after construction, so clearing needs no null checks.
      View view = topView;
      view.setOnClickListener(null);
      topView = null;
      view = rightHeadBtn;
      view.setOnClickListener(null);
      rightHeadBtn = null;
      view = leftHeadBtn;
      view.setOnClickListener(null);
      leftHeadBtn = null;
      view = iconClose;
      view.setOnClickListener(null);
      iconClose = null;
      view = leftView;
      view.setOnClickListener(null);
      leftView = null;
      view = centerView;
      view.setOnClickListener(null);
      centerView = null;
      super.unbind();
      return;
    }
    // Reached only when unbind is called again after the bindings were cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
