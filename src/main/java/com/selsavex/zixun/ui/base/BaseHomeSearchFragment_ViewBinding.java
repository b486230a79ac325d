package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Root binding. It holds the target for the subclass bindings, which call super first.
 */
public class BaseHomeSearchFragment_ViewBinding<T extends BaseHomeSearchFragment> implements Unbinder {
  protected T target;

  private View searchContainer;

  public BaseHomeSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_container, "method 'doSearch'");
    searchContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here. Subclass bindings hit this check through super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchIcon = null;

    searchContainer.setOnClickListener(null);
    searchContainer = null;

    // Cleared last, which marks the bindings as released.
    this.target = null;
  }
}
