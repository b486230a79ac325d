package com.selsavex.zixun.ui.article;

import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.JiaVideoView;
import com.quavavo.o2o.R;

/**
 * Binds VideoDetailActivity's views and click handlers. Every view is required, so a missing id
 * fails at bind time with the field name in the message instead of leaving a null field.
 */
public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View bonusImageView;

  private View shareIconView;

  private View collectIconView;

  private View commentTextView;

  public VideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'mLeftIcon'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", JiaVideoView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Views that carry a click handler are also kept in private fields, so that unbind() can
    // detach their listeners later.
    view = Utils.findRequiredView(source, R.id.text_view, "field 'mCommentTv' and method 'doComment'");
    target.mCommentTv = Utils.castView(view, R.id.text_view, "field 'mCommentTv'", TextView.class);
    commentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doComment();
      }
    });
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mCommentCountTv'", TextView.class);
    // Uses the same id, field and handler as BaseCommentAcitivity_ViewBinding.
    view = Utils.findRequiredView(source, R.id.bonus_image, "field 'mBonusIv' and method 'showBonusPage'");
    target.mBonusIv = Utils.castView(view, R.id.bonus_image, "field 'mBonusIv'", JiaSimpleDraweeView.class);
    bonusImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBonusPage();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleBar'", ViewGroup.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view, "field 'mStatusBarView'");
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'mShareIcon' and method 'doShare'");
    target.mShareIcon = Utils.castView(view, R.id.icon_share, "field 'mShareIcon'", ImageView.class);
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_collect, "field 'mCollectIcon' and method 'collect'");
    target.mCollectIcon = Utils.castView(view, R.id.icon_collect, "field 'mCollectIcon'", ImageView.class);
    collectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    // click_container binds only a method and no field, so unbind() clears just its listener.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * Fields are cleared first, then listeners. target is nulled last, which makes any second call
   * throw.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftIcon = null;
    target.mVideoView = null;
    target.mAppBar = null;
    target.mRecyclerView = null;
    target.mCommentTv = null;
    target.mCommentCountTv = null;
    target.mBonusIv = null;
    target.mTitleBar = null;
    target.mStatusBarView = null;
    target.mShareIcon = null;
    target.mCollectIcon = null;
    target.mLoadingView = null;

    // Removing the listeners stops these views from keeping the activity reachable through target.
    commentTextView.setOnClickListener(null);
    commentTextView = null;
    bonusImageView.setOnClickListener(null);
    bonusImageView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    collectIconView.setOnClickListener(null);
    collectIconView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
