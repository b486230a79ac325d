package com.selsavex.zxpt.user.ui.fragment.complain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the address text view of the container fragment.
 */
public class MyComplaintContainerFragment_ViewBinding implements Unbinder {
  private MyComplaintContainerFragment target;

  public MyComplaintContainerFragment_ViewBinding(MyComplaintContainerFragment target, View source) {
    this.target = target;

    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    MyComplaintContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; no listeners were set.
    target.tvHouseAddress = null;
  }
}
