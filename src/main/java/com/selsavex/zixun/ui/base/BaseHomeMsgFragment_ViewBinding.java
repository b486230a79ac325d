package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the message icon (field and click) and the red point on top of the search bindings.
 */
public class BaseHomeMsgFragment_ViewBinding<T extends BaseHomeMsgFragment> extends BaseHomeSearchFragment_ViewBinding<T> {
  private View msgIconView;

  public BaseHomeMsgFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.msg_icon, "field 'mMsgIcon' and method 'toMsgCenter'");
    target.mMsgIcon = Utils.castView(view, R.id.msg_icon, "field 'mMsgIcon'", ImageView.class);
    msgIconView = view;
    // Debounced, so a rapid double tap calls toMsgCenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMsgCenter();
      }
    });
    target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
  }

  @Override
  public void unbind() {
    // target is captured first because super.unbind clears this.target. super also throws if the
    // bindings were already cleared.
    T target = this.target;

    super.unbind();

    target.mMsgIcon = null;
    target.mRedPoint = null;

    msgIconView.setOnClickListener(null);
    msgIconView = null;
  }
}
