package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds PermissionsDialog's view field and button clicks, and undoes them in unbind.
 */
public class PermissionsDialog_ViewBinding implements Unbinder {
  private PermissionsDialog target;

  /**
   * Button references are kept so unbind can detach their listeners.
   */
  private View view2131427544;

  private View view2131427513;

  public PermissionsDialog_ViewBinding(final PermissionsDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'navToSetting'");
    view2131427544 = view;
    // Debouncing ignores a quick second tap, so navToSetting runs only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.navToSetting();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelDialog'");
    view2131427513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.cancelDialog();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionsDialog target = this.target;
    // Calling unbind twice fails, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Clearing listeners drops the anonymous classes' references to target, so the dialog can be
    // released.
    view2131427544.setOnClickListener(null);
    view2131427544 = null;
    view2131427513.setOnClickListener(null);
    view2131427513 = null;
  }
}
