package com.selsavex.zixun.ui.withdraw.record;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Unbinder for WithdrawRecordActivity: fills its loading, error and list views and wires the
 * toolbar back button; unbind() releases them.
 */
public class WithdrawRecordActivity_ViewBinding<T extends WithdrawRecordActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  public WithdrawRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mNetWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mNetWorkErrorView'", JiaNetWorkErrorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    // The back view is kept in a field so unbind() can detach its click listener later.
    toolbarBackView = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");
    // DebouncingOnClickListener drops repeated taps that arrive together, so clickToolbarBack runs
    // once per burst.
    toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickToolbarBack();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind() may run only once; a second call throws, since target is cleared at the end.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mLoadingView = null;
    target.mNetWorkErrorView = null;
    target.mRecyclerView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    this.target = null;
  }
}
