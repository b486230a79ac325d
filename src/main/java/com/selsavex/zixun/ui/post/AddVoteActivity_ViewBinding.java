package com.selsavex.zixun.ui.post;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.SelfControlEditView;
import com.quavavo.o2o.R;

/**
 * ButterKnife binding for AddVoteActivity. Four views route their clicks to onViewClicked, which
 * must branch on the view id.
 */
public class AddVoteActivity_ViewBinding<T extends AddVoteActivity> implements Unbinder {
  protected T target;

  private View viewCancelBtn;

  private View viewHeadeRightText;

  private View viewLinearLayout1;

  private View viewLyCloseTime;

  public AddVoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadeTitleText = Utils.findRequiredViewAsType(source, R.id.heade_title_text, "field 'mHeadeTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heade_right_text, "field 'mHeadeRightText' and method 'onViewClicked'");
    target.mHeadeRightText = Utils.castView(view, R.id.heade_right_text, "field 'mHeadeRightText'", TextView.class);
    viewHeadeRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field mTitle is bound to the scedit_option id, and mLyCloseTime is bound to
    // relative_layout1, so renaming a layout id means changing these lookups as well.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.scedit_option, "field 'mTitle'", SelfControlEditView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", ImageButton.class);
    target.mLyParams = Utils.findRequiredViewAsType(source, R.id.ly_params, "field 'mLyParams'", LinearLayout.class);
    // The clickable containers are held in their own fields so that unbind can detach their
    // listeners after the target fields have been cleared.
    view = Utils.findRequiredView(source, R.id.linear_layout1, "field 'mLinearLayout1' and method 'onViewClicked'");
    target.mLinearLayout1 = Utils.castView(view, R.id.linear_layout1, "field 'mLinearLayout1'", LinearLayout.class);
    viewLinearLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_layout1, "field 'mLyCloseTime' and method 'onViewClicked'");
    target.mLyCloseTime = Utils.castView(view, R.id.relative_layout1, "field 'mLyCloseTime'", RelativeLayout.class);
    viewLyCloseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvCloseTime is looked up but has no listener, so unbind only nulls it.
    target.mTvCloseTime = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mTvCloseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, which guards against clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancelBtn = null;
    target.mHeadeTitleText = null;
    target.mHeadeRightText = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mButton = null;
    target.mLyParams = null;
    target.mLinearLayout1 = null;
    target.mLyCloseTime = null;
    target.mTvCloseTime = null;

    // Clearing these listeners releases the captured target; nulling the target fields alone would
    // not.
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewHeadeRightText.setOnClickListener(null);
    viewHeadeRightText = null;
    viewLinearLayout1.setOnClickListener(null);
    viewLinearLayout1 = null;
    viewLyCloseTime.setOnClickListener(null);
    viewLyCloseTime = null;
    this.target = null;
  }
}
