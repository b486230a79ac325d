package com.selsavex.zixun.ui.post;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.component.LocationView;
import com.quavavo.o2o.R;

/**
 * Binds the poster editor views and routes clicks on most of them to onViewClicked, and two more
 * to toLocationList and showKeyBoard.
 */
public class NewWritePosterActivity_ViewBinding<T extends NewWritePosterActivity> implements Unbinder {
  protected T target;

  /**
   * Each View field keeps the clicked view so unbind can remove its listener after the target's
   * own fields are cleared.
   */
  private View rightPreviewView;

  private View rightImgView;

  private View recycleView;

  private View linkView;

  private View relativeLayoutView;

  private View chooseImgView;

  private View lineView;

  private View voteView;

  private View keyboardStatusView;

  private View cancelBtnView;

  private View voteLayoutView;

  private View delVoteView;

  private View delLineView;

  private View locationView;

  private View keyboardView;

  public NewWritePosterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadeTitleText = Utils.findRequiredViewAsType(source, R.id.heade_title_text, "field 'mHeadeTitleText'", TextView.class);
    target.mHeadeRightText = Utils.findRequiredViewAsType(source, R.id.heade_right_text, "field 'mHeadeRightText'", TextView.class);
    // The message names both the field and method, so a missing view reports which binding needs
    // it.
    view = Utils.findRequiredView(source, R.id.heade_right_preview, "field 'mHeadeRightPreview' and method 'onViewClicked'");
    target.mHeadeRightPreview = Utils.castView(view, R.id.heade_right_preview, "field 'mHeadeRightPreview'", TextView.class);
    rightPreviewView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onViewClicked runs once per burst
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All these views share onViewClicked, which must tell them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.heade_right_img, "field 'mHeadeRightImg' and method 'onViewClicked'");
    target.mHeadeRightImg = Utils.castView(view, R.id.heade_right_img, "field 'mHeadeRightImg'", TextView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    // The recycler view gets a click listener as well, so taps on it reach onViewClicked with its
    // id.
    view = Utils.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView' and method 'onViewClicked'");
    target.mRecycleView = Utils.castView(view, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    recycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'mTextView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_link, "field 'mLyLink' and method 'onViewClicked'");
    target.mLyLink = Utils.castView(view, R.id.rl_link, "field 'mLyLink'", RelativeLayout.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mLyTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mLyTopbar'", RelativeLayout.class);
    target.mTvLink = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'mTvLink'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_layout, "field 'mRelativeLayout' and method 'onViewClicked'");
    target.mRelativeLayout = Utils.castView(view, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view2, "field 'mImgChooseImg' and method 'onViewClicked'");
    target.mImgChooseImg = Utils.castView(view, R.id.image_view2, "field 'mImgChooseImg'", ImageButton.class);
    chooseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view3, "field 'mImgLine' and method 'onViewClicked'");
    target.mImgLine = Utils.castView(view, R.id.image_view3, "field 'mImgLine'", ImageButton.class);
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view4, "field 'mImgVote' and method 'onViewClicked'");
    target.mImgVote = Utils.castView(view, R.id.image_view4, "field 'mImgVote'", ImageButton.class);
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only bound as a field; it has no click handler, unlike the other image buttons.
    target.mImgLineImg = Utils.findRequiredViewAsType(source, R.id.image_view5, "field 'mImgLineImg'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.keyboard_status, "field 'mImgKeyBoardStatus' and method 'onViewClicked'");
    target.mImgKeyBoardStatus = Utils.castView(view, R.id.keyboard_status, "field 'mImgKeyBoardStatus'", ImageView.class);
    keyboardStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_layout1, "field 'mRlVote' and method 'onViewClicked'");
    target.mRlVote = Utils.castView(view, R.id.relative_layout1, "field 'mRlVote'", RelativeLayout.class);
    voteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVoteTitle = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'mTvVoteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_delvote, "field 'mImgDel' and method 'onViewClicked'");
    target.mImgDel = Utils.castView(view, R.id.img_delvote, "field 'mImgDel'", ImageButton.class);
    delVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delline, "field 'mImgDelLine' and method 'onViewClicked'");
    target.mImgDelLine = Utils.castView(view, R.id.img_delline, "field 'mImgDelLine'", ImageButton.class);
    delLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLocationView = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'mLocationView'", LocationView.class);
    target.mTvAutoSaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_auto_save_msg, "field 'mTvAutoSaveMsg'", TextView.class);
    // Bound only for its click; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'toLocationList'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLocationList();
      }
    });
    // The view with id R.id.view opens the keyboard through showKeyBoard and is not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.view, "method 'showKeyBoard'");
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showKeyBoard();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadeTitleText = null;
    target.mHeadeRightText = null;
    target.mHeadeRightPreview = null;
    target.mHeadeRightImg = null;
    target.mEditText = null;
    target.mRecycleView = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mLyLink = null;
    target.mScrollView = null;
    target.mLyTopbar = null;
    target.mTvLink = null;
    target.mImageView = null;
    target.mRelativeLayout = null;
    target.mImgChooseImg = null;
    target.mImgLine = null;
    target.mImgVote = null;
    target.mImgLineImg = null;
    target.mImgKeyBoardStatus = null;
    target.mCancelBtn = null;
    target.mRlVote = null;
    target.mTvVoteTitle = null;
    target.mImgDel = null;
    target.mImgDelLine = null;
    target.mLocationView = null;
    target.mTvAutoSaveMsg = null;

    // Listeners are detached so the views no longer hold the anonymous listeners that reference
    // target.
    rightPreviewView.setOnClickListener(null);
    rightPreviewView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    recycleView.setOnClickListener(null);
    recycleView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
    chooseImgView.setOnClickListener(null);
    chooseImgView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    keyboardStatusView.setOnClickListener(null);
    keyboardStatusView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    voteLayoutView.setOnClickListener(null);
    voteLayoutView = null;
    delVoteView.setOnClickListener(null);
    delVoteView = null;
    delLineView.setOnClickListener(null);
    delLineView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;

    // Clearing target last is what makes a repeat unbind fail at the check above.
    this.target = null;
  }
}
