package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Same binding shape as the second tab: one search view that serves as both field and click
 * target.
 */
public class ThirdTabFragment_ViewBinding<T extends ThirdTabFragment> implements Unbinder {
  protected T target;

  private View searchView;

  public ThirdTabFragment_ViewBinding(final T target, View source) {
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

    // The listener is removed so the view no longer holds the fragment through the captured
    // target.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
