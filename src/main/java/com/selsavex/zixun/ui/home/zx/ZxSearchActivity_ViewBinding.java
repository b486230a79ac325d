package com.selsavex.zixun.ui.home.zx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.wxapi.ClearEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Binds the views and the cancel click for ZxSearchActivity. unbind must be called only once.
 */
public class ZxSearchActivity_ViewBinding implements Unbinder {
  private ZxSearchActivity target;

  private View cancelView;

  public ZxSearchActivity_ViewBinding(final ZxSearchActivity target, View source) {
    this.target = target;
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    source = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClicked'");
    this.cancelView = source;
    // Debouncing drops rapid repeat taps, so a burst of taps calls finish only once.
    source.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            target.onCancelClicked();
            NBSActionInstrumentation.onClickEventExit();
          }
        });
  }

  @Override
  public void unbind() {
    ZxSearchActivity zxSearchActivity = this.target;
    if (zxSearchActivity != null) {
      // Clearing target first makes a second unbind hit the IllegalStateException below.
      this.target = null;
      zxSearchActivity.editText = null;
      zxSearchActivity.recyclerView = null;
      // Removes the listener so the view no longer holds a reference back to the activity after
      // unbind.
      this.cancelView.setOnClickListener(null);
      this.cancelView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
