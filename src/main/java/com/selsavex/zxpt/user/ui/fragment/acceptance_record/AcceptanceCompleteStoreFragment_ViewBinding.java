/*
 * Binds the fragment's recyclerView field to the view with id recyclerView when constructed, and
 * clears it in unbind, which may run only once.
 */
package com.selsavex.zxpt.user.ui.fragment.acceptance_record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

public class AcceptanceCompleteStoreFragment_ViewBinding implements Unbinder {
  private AcceptanceCompleteStoreFragment target;

  public AcceptanceCompleteStoreFragment_ViewBinding(AcceptanceCompleteStoreFragment target, View source) {
    this.target = target;

    // Throws if the source has no such view or it is not a RecyclerView, so a wrong layout fails
    // when the binding is made.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcceptanceCompleteStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
