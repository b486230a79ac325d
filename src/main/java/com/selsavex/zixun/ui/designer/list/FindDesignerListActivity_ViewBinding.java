/*
 * Binds the single back view of the designer list screen to the activity's onClick through a
 * debouncing listener. On unbind it removes that listener and drops both references.
 */
package com.selsavex.zixun.ui.designer.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the back icon to onClick.
 */
public class FindDesignerListActivity_ViewBinding<T extends FindDesignerListActivity> implements Unbinder {
  protected T target;

  private View iconLeftView;

  public FindDesignerListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no icon_left.
    view = Utils.findRequiredView(source, R.id.icon_left, "method 'onClick'");
    iconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice is an error, signalled by the already-nulled target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    iconLeftView.setOnClickListener(null);
    iconLeftView = null;
  }
}
