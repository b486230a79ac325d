package com.selsavex.zixun.ui.post;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Binds the views of a PosterPreviewActivity and wires its two click handlers. unbind() must be
 * called once, and only after this constructor has finished.
 */
public class PosterPreviewActivity_ViewBinding<T extends PosterPreviewActivity> implements Unbinder {
  protected T target;

  private View leftHeadBtnView;

  private View headeRightTextView;

  /**
   * Every lookup is "required", so a layout missing any of these ids fails here, while the screen
   * is being set up. It does not fail later as a null field.
   */
  public PosterPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the id is absent. It names
    // both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.left_head_btn, "field 'mLeftHeadBtn' and method 'onViewClicked'");
    target.mLeftHeadBtn = Utils.castView(view, R.id.left_head_btn, "field 'mLeftHeadBtn'", FrameLayout.class);
    // The view is kept in its own field so unbind() can detach the listener even after
    // target.mLeftHeadBtn has been nulled.
    leftHeadBtnView = view;
    // Debouncing drops repeated taps that arrive in quick succession, so onViewClicked does not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeadeTitleText = Utils.findRequiredViewAsType(source, R.id.heade_title_text, "field 'mHeadeTitleText'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.heade_right_text, "field 'mHeadeRightText' and method 'onViewClicked'");
    target.mHeadeRightText = Utils.castView(view, R.id.heade_right_text, "field 'mHeadeRightText'", TextView.class);
    headeRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeadeRightImg = Utils.findRequiredViewAsType(source, R.id.heade_right_img, "field 'mHeadeRightImg'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    target.mRowImage1 = Utils.findRequiredViewAsType(source, R.id.row_image1, "field 'mRowImage1'", JiaSimpleDraweeView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mTextView1'", TextView.class);
    target.tvDiaryLabels = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDiaryLabels'", TextView.class);
    // This id comes from the com.joker.api R class, not the app's own R, so the view must be
    // defined under that resource.
    target.mTvTime = Utils.findRequiredViewAsType(source, com.joker.api.R.id.time, "field 'mTvTime'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'mTextView4'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'mImageView'", ImageButton.class);
    target.mLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.linear_layout1, "field 'mLinearLayout1'", LinearLayout.class);
    target.mRecycleView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'mRecycleView1'", RecyclerView.class);
    target.mRLLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'mRLLink'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the fields can be cleared before this.target itself is reset.
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftHeadBtn = null;
    target.mHeadeTitleText = null;
    target.mScrollView = null;
    target.mHeadeRightText = null;
    target.mHeadeRightImg = null;
    target.mTextView = null;
    target.mRowImage1 = null;
    target.mTextView1 = null;
    target.tvDiaryLabels = null;
    target.mTvTime = null;
    target.mRecycleView = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
    target.mImageView = null;
    target.mLinearLayout1 = null;
    target.mRecycleView1 = null;
    target.mRLLink = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers.
    leftHeadBtnView.setOnClickListener(null);
    leftHeadBtnView = null;
    headeRightTextView.setOnClickListener(null);
    headeRightTextView = null;

    this.target = null;
  }
}
