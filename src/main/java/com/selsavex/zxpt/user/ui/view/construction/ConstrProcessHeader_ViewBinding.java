package com.selsavex.zxpt.user.ui.view.construction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the header's views by id and wires the no-login group click to onClickLogin. A missing or
 * wrongly typed view throws during construction.
 */
public class ConstrProcessHeader_ViewBinding implements Unbinder {
  private ConstrProcessHeader target;

  private View viewNoLogin;

  public ConstrProcessHeader_ViewBinding(ConstrProcessHeader target) {
    // Uses the header itself as the root for the view lookups.
    this(target, target);
  }

  public ConstrProcessHeader_ViewBinding(final ConstrProcessHeader target, View source) {
    this.target = target;

    View view;
    target.mTvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'mTvBeginDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvProjectManager = Utils.findRequiredViewAsType(source, R.id.tv_constr_project_manager, "field 'mTvProjectManager'", TextView.class);
    target.mTvSupervisor = Utils.findRequiredViewAsType(source, R.id.tv_constr_supervisor, "field 'mTvSupervisor'", TextView.class);
    target.mViewGroupLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mViewGroupLogin'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'mViewGroupNoLogin' and method 'onClickLogin'");
    target.mViewGroupNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'mViewGroupNoLogin'", ViewGroup.class);
    // Keeps the clicked view so unbind can detach its listener.
    viewNoLogin = view;
    // Debouncing drops repeated taps that arrive close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ConstrProcessHeader target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBeginDate = null;
    target.mTvEndDate = null;
    target.mTvProjectManager = null;
    target.mTvSupervisor = null;
    target.mViewGroupLogin = null;
    target.mViewGroupNoLogin = null;

    // Runs after target is cleared but still uses the saved view, so the listener no longer keeps
    // the header alive.
    viewNoLogin.setOnClickListener(null);
    viewNoLogin = null;
  }
}
