package com.selsavex.zixun.ui.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.selsavex.zixun.widget.CommentBar;
import com.selsavex.zixun.widget.PostEditButton;
import com.selsavex.zixun.widget.viewpager.JiaVTPager;
import com.quavavo.o2o.R;

/**
 * Binds the post detail screen; three views get click handlers for the page sheet, back and share.
 */
public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> implements Unbinder {
  protected T target;

  private View pageIndexView;

  private View leftHeadBtnView;

  private View rightHeadBtnView;

  public PostDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFab = Utils.findRequiredViewAsType(source, R.id.button1, "field 'mFab'", PostEditButton.class);
    target.mCommentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'mCommentBar'", CommentBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaVTPager.class);
    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mIndexTv'", TextView.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mPageContainer'", ViewGroup.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    // This view is both stored as mPageIndexTv and made clickable to open the page sheet.
    view = Utils.findRequiredView(source, R.id.text_view1, "field 'mPageIndexTv' and method 'showPageSheet'");
    target.mPageIndexTv = Utils.castView(view, R.id.text_view1, "field 'mPageIndexTv'", TextView.class);
    pageIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPageSheet();
      }
    });
    // Back and share buttons are bound only for clicks; the target keeps no field for them.
    view = Utils.findRequiredView(source, R.id.left_head_btn, "method 'back'");
    leftHeadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_head_btn, "method 'share'");
    rightHeadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails if unbind has already run, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFab = null;
    target.mCommentBar = null;
    target.mViewPager = null;
    target.mIndexTv = null;
    target.mPageContainer = null;
    target.mTabLayout = null;
    target.mPageIndexTv = null;

    // Removing listeners drops the references from the views back to the activity.
    pageIndexView.setOnClickListener(null);
    pageIndexView = null;
    leftHeadBtnView.setOnClickListener(null);
    leftHeadBtnView = null;
    rightHeadBtnView.setOnClickListener(null);
    rightHeadBtnView = null;

    this.target = null;
  }
}
