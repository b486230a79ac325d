package com.selsavex.zixun.ui.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseTitleBarFragment_ViewBinding;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;

public class BaseUserFragment_ViewBinding<T extends BaseUserFragment> extends BaseTitleBarFragment_ViewBinding<T> {
  private View refreshView;

  public BaseUserFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each required view throws at bind time if missing from the layout, so the fragment can use
    // these fields without null checks after binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ZXWebView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refreshPage'");
    refreshView = view;
    // The debouncing listener drops rapid repeat taps so refresh does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refreshPage();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Fields are nulled after unbind, so fragment code running later must check mWebView for null,
    // as the lifecycle methods do.
    target.mWebView = null;
    target.mErrorView = null;
    target.mProgressBar = null;
    target.mLoadingView = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
