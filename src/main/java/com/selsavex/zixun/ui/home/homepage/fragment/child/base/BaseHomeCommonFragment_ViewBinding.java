package com.selsavex.zixun.ui.home.homepage.fragment.child.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the recycler view and the "more" click for any BaseHomeCommonFragment subclass.
 */
public class BaseHomeCommonFragment_ViewBinding<T extends BaseHomeCommonFragment> implements Unbinder {
  protected T target;

  private View moreClickView;

  public BaseHomeCommonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.view, "method 'moreClick'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // The listener is cleared so the click view stops holding a reference to the fragment.
    moreClickView.setOnClickListener(null);
    moreClickView = null;

    this.target = null;
  }
}
