package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the title and description editors plus the close area; all views are required.
 */
public class InspirationPictureEditActivity_ViewBinding<T extends InspirationPictureEditActivity> implements Unbinder {
  protected T target;

  private View clickContainerView;

  public InspirationPictureEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mSaveBtn'", TextView.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'mTitleEdit'", EditText.class);
    target.mDesEdit = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'mDesEdit'", EditText.class);
    // click_container closes the screen.
    view = Utils.findRequiredView(source, R.id.click_container, "method 'close'");
    clickContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mSaveBtn = null;
    target.mTitleEdit = null;
    target.mDesEdit = null;

    // Clearing the listener lets the activity be released.
    clickContainerView.setOnClickListener(null);
    clickContainerView = null;

    this.target = null;
  }
}
