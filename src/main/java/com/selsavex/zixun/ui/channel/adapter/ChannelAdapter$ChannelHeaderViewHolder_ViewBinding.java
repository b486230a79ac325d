package com.selsavex.zixun.ui.channel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the header's subtitle and edit button and routes edit clicks to edit.
 */
public class ChannelAdapter$ChannelHeaderViewHolder_ViewBinding<T extends ChannelAdapter.ChannelHeaderViewHolder> implements Unbinder {
  protected T target;

  private View editBtnView;

  public ChannelAdapter$ChannelHeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.rowSubTitle = Utils.findRequiredViewAsType(source, R.id.row_subtitle, "field 'rowSubTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'edit'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", TextView.class);
    editBtnView = view;
    // Debounced so a quick double tap does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowSubTitle = null;
    target.editBtn = null;

    // The listener is cleared before dropping the reference so the view stops calling this holder.
    editBtnView.setOnClickListener(null);
    editBtnView = null;

    this.target = null;
  }
}
