package com.library.quick.activity.pay_recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.library.quick.widget.LoadingView;

/**
 * Binds views and the three click rows for DecoratorFundActivity.
 */
public class DecoratorFundActivity_ViewBinding implements Unbinder {
  public DecoratorFundActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  public View viewPayList;

  public View viewZxjyk;

  public View viewZxdk;

  public DecoratorFundActivity_ViewBinding(final DecoratorFundActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.tvZxjykCount = Utils.findRequiredViewAsType(source, R.id.tv_zxjyk_count, "field 'tvZxjykCount'", TextView.class);
    target.tvZxdkCount = Utils.findRequiredViewAsType(source, R.id.tv_zxdk_count, "field 'tvZxdkCount'", TextView.class);
    target.ivZxdkMore = Utils.findRequiredViewAsType(source, R.id.iv_zxdk_more, "field 'ivZxdkMore'", ImageView.class);
    target.ivZxDetail = Utils.findRequiredViewAsType(source, R.id.iv_to_zxdetail, "field 'ivZxDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_pay_list, "method 'btnOnclick'");
    viewPayList = view;
    // Each row calls btnOnclick through ButterKnife's debouncing listener, so rapid repeated taps
    // are collapsed instead of each opening a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_zxjyk, "method 'btnOnclick'");
    viewZxjyk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_zxdk, "method 'btnOnclick'");
    viewZxdk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DecoratorFundActivity target = this.target;
    // A second unbind throws, because the target is already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.tvZxjykCount = null;
    target.tvZxdkCount = null;
    target.ivZxdkMore = null;
    target.ivZxDetail = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // cleared activity.
    viewPayList.setOnClickListener(null);
    viewPayList = null;
    viewZxjyk.setOnClickListener(null);
    viewZxjyk = null;
    viewZxdk.setOnClickListener(null);
    viewZxdk = null;
  }
}
