package com.selsavex.zixun.ui.qa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Wires the three shared Q&A header containers to search, back and quiz; no fields are bound, only
 * click listeners.
 */
public class BaseQAActivity_ViewBinding<T extends BaseQAActivity> implements Unbinder {
  protected T target;

  private View searchContainerView;

  private View leftContainerView;

  private View rightContainerView;

  public BaseQAActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each container is required; a missing id throws during construction, before any later view
    // is bound.
    searchContainerView = Utils.findRequiredView(source, R.id.search_container, "method \'search\'");
    searchContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    leftContainerView = Utils.findRequiredView(source, R.id.left_container, "method \'back\'");
    leftContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    rightContainerView = Utils.findRequiredView(source, R.id.right_container, "method \'quiz\'");
    rightContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quiz();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbind; subclasses rely on this to fail before they clear their own
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener.
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
    leftContainerView.setOnClickListener(null);
    leftContainerView = null;
    rightContainerView.setOnClickListener(null);
    rightContainerView = null;

    this.target = null;
  }
}
