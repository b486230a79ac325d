package com.selsavex.zixun.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;

/**
 * Binds the web view, error layout, loading view and refresh button on top of the message
 * bindings.
 */
public class BaseHomeWebFragment_ViewBinding<T extends BaseHomeWebFragment> extends BaseHomeMsgFragment_ViewBinding<T> {
  private View refreshView;

  public BaseHomeWebFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Every view here is required. If the layout lacks one, binding throws at once instead of
    // leaving a null field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ZXWebView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.layout_load_error, "field 'mErrorLayout'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refreshPage'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshPage();
      }
    });
  }

  @Override
  public void unbind() {
    // super.unbind clears this.target, so it is read first. The fields are nulled only after the
    // parent bindings are released.
    T target = this.target;

    super.unbind();

    target.mWebView = null;
    target.mErrorLayout = null;
    target.mLoadingView = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
