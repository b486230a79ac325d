package com.selsavex.zixun.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the step 1 views and routes both button clicks to onViewClicked, with debouncing so quick
 * double taps count as one.
 */
public class PhoneChangeStep1Fragment_ViewBinding<T extends PhoneChangeStep1Fragment> implements Unbinder {
  protected T target;

  private View view2131297819;

  private View view2131297852;

  public PhoneChangeStep1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendBtn' and method 'onViewClicked'");
    target.mSendBtn = Utils.castView(view, R.id.tv_send_code, "field 'mSendBtn'", TextView.class);
    view2131297852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.etCode = null;
    target.tvNext = null;
    target.mSendBtn = null;

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the fragment.
    view2131297819.setOnClickListener(null);
    view2131297819 = null;
    view2131297852.setOnClickListener(null);
    view2131297852 = null;

    this.target = null;
  }
}
