package com.selsavex.zixun.ui.wenda.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the recycler and the close icon. The close click is debounced so that rapid taps do not
 * dismiss the dialog twice.
 */
public class MoreReplyFragment_ViewBinding<T extends MoreReplyFragment> implements Unbinder {
  protected T target;

  private View viewClose;

  public MoreReplyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    viewClose = Utils.findRequiredView(source, R.id.close_icon, "method 'close'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error. The first unbind nulls the target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    // The listener is cleared before the view reference is dropped, so the retained view no longer
    // calls back into the fragment.
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
