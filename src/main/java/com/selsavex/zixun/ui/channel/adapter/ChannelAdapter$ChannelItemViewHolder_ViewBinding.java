package com.selsavex.zixun.ui.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the item's name, remove icon and container; the container gets both click and long click
 * handlers.
 */
public class ChannelAdapter$ChannelItemViewHolder_ViewBinding<T extends ChannelAdapter.ChannelItemViewHolder> implements Unbinder {
  protected T target;

  private View rowIconView;

  private View rowContainerView;

  public ChannelAdapter$ChannelItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.rowName = Utils.findRequiredViewAsType(source, R.id.row_name, "field 'rowName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.row_icon, "field 'rowIcon' and method 'remove'");
    target.rowIcon = Utils.castView(view, R.id.row_icon, "field 'rowIcon'", ImageView.class);
    rowIconView = view;
    // Debounced so one tap cannot move the same channel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.remove();
      }
    });
    view = Utils.findRequiredView(source, R.id.row_container, "field 'rowContainer', method 'click', and method 'longClick'");
    target.rowContainer = Utils.castView(view, R.id.row_container, "field 'rowContainer'", LinearLayout.class);
    rowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.click();
      }
    });
    // Long click is not debounced; its return value goes straight back to the view.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p) {
        return target.longClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowName = null;
    target.rowIcon = null;
    target.rowContainer = null;

    rowIconView.setOnClickListener(null);
    rowIconView = null;
    // Both listeners on the container are cleared so neither keeps a reference to the holder.
    rowContainerView.setOnClickListener(null);
    rowContainerView.setOnLongClickListener(null);
    rowContainerView = null;

    this.target = null;
  }
}
