/*
 * Connects ConstrShareActivity's annotated fields and click handlers to views in its layout, in
 * the ButterKnife binding style. The constructor looks up each required view, assigns it to the
 * activity's fields and installs debounced click listeners that call clickShare, clickBack and
 * navToEdit. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.selsavex.zxpt.user.ui.activity.construction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

public class ConstrShareActivity_ViewBinding implements Unbinder {
  private ConstrShareActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners even after the activity's
   * own fields are cleared.
   */
  private View ivShareView;
  private View ivBackView;
  private View tvEditView;

  public ConstrShareActivity_ViewBinding(ConstrShareActivity target) {
    // Binding against the window's decor view makes the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConstrShareActivity_ViewBinding(final ConstrShareActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutCover = Utils.findRequiredView(source, R.id.layout_cover, "field 'mLayoutCover'");
    // The iv_share view is both a bound field and a click target, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'clickShare'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'navToEdit'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToEdit();
      }
    });
  }

  @Override
  public void unbind() {
    ConstrShareActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLayoutCover = null;
    target.mIvShare = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
