package com.selsavex.zixun.ui.home.quanzi;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the views with these ids onto the fragment. unbind clears them so the fragment does not
 * keep views after destruction.
 */
public class ForumIndexChildFragment_ViewBinding<T extends ForumIndexChildFragment> implements Unbinder {
  protected T target;

  public ForumIndexChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mBackTopBtn = Utils.findRequiredViewAsType(source, R.id.back_top_btn, "field 'mBackTopBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mBackTopBtn = null;

    this.target = null;
  }
}
