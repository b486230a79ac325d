package com.selsavex.zixun.ui.post;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.SelfControlEditView;
import com.quavavo.o2o.R;

/**
 * ButterKnife binding for AddLinkActivity. It keeps the clickable views so their listeners can be
 * detached in unbind.
 */
public class AddLinkActivity_ViewBinding<T extends AddLinkActivity> implements Unbinder {
  protected T target;

  private View viewCancelBtn;

  private View viewHeadeRightText;

  public AddLinkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text it is given names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    viewCancelBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and both header buttons share
    // onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.heade_title_text, "field 'mHeadTitleTv'", TextView.class);
    target.mRlTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mRlTopbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.heade_right_text, "field 'mHeadeRightText' and method 'onViewClicked'");
    target.mHeadeRightText = Utils.castView(view, R.id.heade_right_text, "field 'mHeadeRightText'", TextView.class);
    viewHeadeRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSeAddress = Utils.findRequiredViewAsType(source, R.id.se_address, "field 'mSeAddress'", SelfControlEditView.class);
    target.mSeRemark = Utils.findRequiredViewAsType(source, R.id.se_remark, "field 'mSeRemark'", SelfControlEditView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCancelBtn = null;
    target.mHeadTitleTv = null;
    target.mRlTopbar = null;
    target.mHeadeRightText = null;
    target.mSeAddress = null;
    target.mSeRemark = null;

    // The listeners are removed as well as the fields, because the listeners capture target and
    // would keep the Activity reachable.
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewHeadeRightText.setOnClickListener(null);
    viewHeadeRightText = null;
    this.target = null;
  }
}
