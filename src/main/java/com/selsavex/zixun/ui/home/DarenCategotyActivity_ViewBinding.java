package com.selsavex.zixun.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binds the vertical tab layout into the activity. unbind may run only once, since a second call
 * throws because target is already null.
 */
public class DarenCategotyActivity_ViewBinding<T extends DarenCategotyActivity> implements Unbinder {
  protected T target;

  public DarenCategotyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", VerticalTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;

    this.target = null;
  }
}
