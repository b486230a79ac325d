package com.selsavex.zixun.ui.city;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.QuickSideBarView;
import com.quavavo.o2o.widget.ClearEditText;
import com.quavavo.o2o.R;

/**
 * Binds the views of a CityListActivity and wires two click handlers; unbind() undoes it and may
 * run only once.
 */
public class CityListActivity_ViewBinding<T extends CityListActivity> implements Unbinder {
  protected T target;

  private View viewEmptyLayout;

  private View viewSearch;

  public CityListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuickSideBarView = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mQuickSideBarView'", QuickSideBarView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.side_tips, "field 'mTipsView'", TextView.class);
    target.mCityListLayout = Utils.findRequiredView(source, R.id.city_list_layout, "field 'mCityListLayout'");
    target.mSearchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    // The empty layout is kept in a field as well, because unbind() must detach its listener after
    // the target's field is cleared.
    viewEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout' and method 'reset'");
    target.mEmptyLayout = viewEmptyLayout;
    ((View) viewEmptyLayout).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reset();
      }
    });
    target.mSearchEmpty = Utils.findRequiredView(source, R.id.search_empty, "field 'mSearchEmpty'");
    target.mSearchResultView = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResultView'", RecyclerView.class);
    target.mSearchKeyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mSearchKeyword'", ClearEditText.class);
    // The search view is looked up as a plain View first, then cast, so the field and the listener
    // share one instance.
    viewSearch = Utils.findRequiredView(source, R.id.search_view, "field 'mSearch' and method 'searchClick'");
    target.mSearch = Utils.castView(viewSearch, R.id.search_view, "field 'mSearch'", TextView.class);
    ((View) viewSearch).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mQuickSideBarView = null;
    target.mTipsView = null;
    target.mCityListLayout = null;
    target.mSearchLayout = null;
    target.mEmptyLayout = null;
    target.mSearchEmpty = null;
    target.mSearchResultView = null;
    target.mSearchKeyword = null;
    target.mSearch = null;

    // Listeners are removed before the references are dropped, so the anonymous classes no longer
    // hold the activity.
    viewEmptyLayout.setOnClickListener(null);
    viewEmptyLayout = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;


    this.target = null;
  }
}
