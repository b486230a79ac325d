package com.selsavex.zxpt.user.ui.view.popup_window;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binder linking the list view and the container click to SwitchProjectPop; unbind clears both and
 * may run once.
 */
public class SwitchProjectPop_ViewBinding implements Unbinder {
  private SwitchProjectPop target;

  private View layoutContainerView;

  public SwitchProjectPop_ViewBinding(final SwitchProjectPop target, View source) {
    this.target = target;

    View view;
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'layoutContainerOnClick'");
    layoutContainerView = view;
    // The debouncing listener ignores rapid repeat taps on the container.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutContainerOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchProjectPop target = this.target;
    // A second unbind call throws because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;

    layoutContainerView.setOnClickListener(null);
    layoutContainerView = null;
  }
}
