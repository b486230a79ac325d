package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * 偏好,装修阶段选择界面
 */
public class PreferAndStageActivity_ViewBinding implements Unbinder {
  public PreferAndStageActivity target;

  public View viewBottomBtn;

  public View viewClickContainer;

  public PreferAndStageActivity_ViewBinding(final PreferAndStageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPromptTv1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mPromptTv1'", TextView.class);
    target.mPromptTv2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mPromptTv2'", TextView.class);
    // bottom_btn is both a field and a click target, so the same view is cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'complete'");
    target.mBottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBottomBtn'", Button.class);
    viewBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    viewClickContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PreferAndStageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPromptTv1 = null;
    target.mPromptTv2 = null;
    target.mBottomBtn = null;

    // Listeners are detached so the views stop referencing the activity after unbind.
    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn = null;
    viewClickContainer.setOnClickListener(null);
    viewClickContainer = null;
  }
}
