package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

/**
 * Binds the toolbar field and the tv_action click handler; both views are required, so a layout
 * without either fails at bind time.
 */
public class Apply4FreeDesignFragment_ViewBinding implements Unbinder {
  private Apply4FreeDesignFragment target;

  private View viewTvAction;

  public Apply4FreeDesignFragment_ViewBinding(final Apply4FreeDesignFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    viewTvAction = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Apply4FreeDesignFragment target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // The listener is removed before the view reference is dropped so the view no longer holds the
    // fragment through the anonymous class.
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
