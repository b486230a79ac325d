/*
 * Binds BaseMyPublishFragment's recycler_view into mRecyclerView and is the base that subclass
 * bindings extend. Its unbind only clears the held target and throws if called twice.
 */
package com.selsavex.zixun.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/** Binds the views and clicks BaseMyPublishFragment's annotations name (ButterKnife's binding for it). */
public class BaseMyPublishFragment_ViewBinding implements Unbinder {
  private BaseMyPublishFragment target;

  @UiThread
  public BaseMyPublishFragment_ViewBinding(final BaseMyPublishFragment target, View source) {
    this.target = target;

    // Required lookup: a layout without recycler_view, or with a non-RecyclerView there, throws
    // IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
