package com.selsavex.zixun.ui.wenda;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.viewpager.BounceViewPager;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * Binds guide page, loading view, title, count, title container and a BounceViewPager; no click
 * handlers exist, so unbind only clears fields.
 */
public class ReplyDetailActivity_ViewBinding<T extends ReplyDetailActivity> implements Unbinder {
  protected T target;

  public ReplyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mGuidePage = Utils.findRequiredView(source, R.id.guide_page, "field 'mGuidePage'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    // text_view1 and text_view2 become the question title and reply count in this layout.
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mQuestionTitle'", TextView.class);
    target.mReplyCount = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mReplyCount'", TextView.class);
    target.mQuestionTitleContainer = Utils.findRequiredView(source, R.id.linear_layout1, "field 'mQuestionTitleContainer'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", BounceViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuidePage = null;
    target.mLoadingView = null;
    target.mQuestionTitle = null;
    target.mReplyCount = null;
    target.mQuestionTitleContainer = null;
    target.mViewPager = null;

    this.target = null;
  }
}
