package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the search button and routes its debounced click to doSearch. unbind throws if it is
 * called a second time.
 */
public class SecondTabFragment_ViewBinding<T extends SecondTabFragment> implements Unbinder {
  protected T target;

  private View searchView;

  public SecondTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'searchBtn' and method 'doSearch'");
    target.searchBtn = Utils.castView(view, R.id.iv_search, "field 'searchBtn'", ImageView.class);
    searchView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBtn = null;

    // Clearing the listener drops the reference to target held by the anonymous class, so the
    // fragment is not kept reachable after unbind.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
