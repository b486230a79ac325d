package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Adds the left icon binding to the message and search bindings.
 */
public class BaseHomeTabFragment_ViewBinding<T extends BaseHomeTabFragment> extends BaseHomeMsgFragment_ViewBinding<T> {
  private View leftIconView;

  public BaseHomeTabFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.icon_left, "field 'mLeftIcon' and method 'doClick'");
    target.mLeftIcon = Utils.castView(view, R.id.icon_left, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick();
      }
    });
  }

  @Override
  public void unbind() {
    // super.unbind clears this.target, so it is read beforehand for the nulling below.
    T target = this.target;

    super.unbind();

    target.mLeftIcon = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
