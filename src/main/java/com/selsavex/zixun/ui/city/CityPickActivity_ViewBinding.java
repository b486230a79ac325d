package com.selsavex.zixun.ui.city;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.indexablerecyclerview.IndexableLayout;
import com.quavavo.o2o.R;

/**
 * Binds the single indexable layout of a CityPickActivity; unbind() nulls it and may run only
 * once.
 */
public class CityPickActivity_ViewBinding<T extends CityPickActivity> implements Unbinder {
  protected T target;

  public CityPickActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'mIndexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndexableLayout = null;

    this.target = null;
  }
}
