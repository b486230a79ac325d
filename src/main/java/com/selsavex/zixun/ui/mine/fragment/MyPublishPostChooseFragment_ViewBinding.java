/*
 * Extends the base binding: super binds mRecyclerView and records the target, then mFloatBtn is
 * bound from the same source. unbind delegates entirely to the base, so the base's single-use
 * check applies here too.
 */
package com.selsavex.zixun.ui.mine.fragment;

import android.view.View;


import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;
import com.selsavex.zixun.widget.jia.JiaFloatActionButton;

/** Binds the views and clicks MyPublishPostChooseFragment's annotations name (ButterKnife's binding for it). */
public class MyPublishPostChooseFragment_ViewBinding extends BaseMyPublishFragment_ViewBinding {

  @UiThread
  public MyPublishPostChooseFragment_ViewBinding(final MyPublishPostChooseFragment target, View source) {
    super(target, source);

    // Runs after super, so the base field is already set.
    target.mFloatBtn = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'mFloatBtn'", JiaFloatActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    super.unbind();
  }
}
