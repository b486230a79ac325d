package com.selsavex.zixun.widget.popupwindow;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class SwitchProjectComplaintPop_ViewBinding implements Unbinder {
  private SwitchProjectComplaintPop target;

  private View layoutContainerView;

  public SwitchProjectComplaintPop_ViewBinding(final SwitchProjectComplaintPop target, View source) {
    this.target = target;

    View view;
    // Both ids are required. Binding fails if the layout lacks either one.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'layoutContainerOnClick'");
    layoutContainerView = view;
    // The debouncing listener drops repeat taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutContainerOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchProjectComplaintPop target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;

    // Clearing the listener drops its reference to the popup.
    layoutContainerView.setOnClickListener(null);
    layoutContainerView = null;
  }
}
