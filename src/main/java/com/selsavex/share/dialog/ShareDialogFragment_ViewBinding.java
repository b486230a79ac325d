package com.selsavex.share.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.share.R;

/**
 * Binds the recycler view and the close button to the fragment, and clears both when unbound.
 */
public class ShareDialogFragment_ViewBinding implements Unbinder {
  public ShareDialogFragment target;

  public View closeView;

  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    closeView = Utils.findRequiredView(source, R.id.text_view, "method 'close'");
    // The debouncing listener drops rapid repeat taps on the close button.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogFragment target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
