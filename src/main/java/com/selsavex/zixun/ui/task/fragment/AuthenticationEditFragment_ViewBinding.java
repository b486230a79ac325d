package com.selsavex.zixun.ui.task.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.o2o.R;

/**
 * Binds the form's views and wires four click targets. The two photo containers go to
 * selectIdPhoto, the bottom button to verify, and click_container to back.
 */
public class AuthenticationEditFragment_ViewBinding<T extends AuthenticationEditFragment>
    implements Unbinder {
  protected T target;

  private View frontContainerView;

  private View backContainerView;

  private View submitButtonView;

  private View clickContainerView;

  public AuthenticationEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'nameEdit'", ClearEditText.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'numberEdit'", ClearEditText.class);
    // This view is both a field and a click target. castView throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.button1, "field 'mFontContainer' and method 'selectIdPhoto'");
    target.mFontContainer = Utils.castView(view, R.id.button1, "field 'mFontContainer'", LinearLayout.class);
    frontContainerView = view;
    // The clicked view is passed through so selectIdPhoto can tell front from back by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.selectIdPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'mBackContainer' and method 'selectIdPhoto'");
    target.mBackContainer = Utils.castView(view, R.id.button2, "field 'mBackContainer'", LinearLayout.class);
    backContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.selectIdPhoto(v);
      }
    });
    target.mFrontImage = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'mFrontImage'", JiaSimpleDraweeView.class);
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'mBackImage'", JiaSimpleDraweeView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // The submit button is stored both as the fragment field and as the click target released in
    // unbind.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'btnSubmint' and method 'verify'");
    target.btnSubmint = Utils.castView(view, R.id.bottom_btn, "field 'btnSubmint'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.verify();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    clickContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.back();
      }
    });
  }

  /**
   * This can run only once; a second call throws because target is already null. All four
   * listeners are removed and every field is nulled, so the views and the fragment stop
   * referencing each other after the view is gone.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameEdit = null;
    target.numberEdit = null;
    target.mFontContainer = null;
    target.mBackContainer = null;
    target.mFrontImage = null;
    target.mBackImage = null;
    target.mLayoutToolbar = null;
    target.btnSubmint = null;

    frontContainerView.setOnClickListener(null);
    frontContainerView = null;
    backContainerView.setOnClickListener(null);
    backContainerView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    clickContainerView.setOnClickListener(null);
    clickContainerView = null;

    this.target = null;
  }
}
