package com.selsavex.zixun.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class AccountSelectionFragment_ViewBinding<T extends AccountSelectionFragment> implements Unbinder {
  protected T target;

  private View bottomBtnView;

  public AccountSelectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every view is required; a missing id fails binding right away.
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mPrompt'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mNickName'", TextView.class);
    target.NoteCount = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'NoteCount'", TextView.class);
    target.FansCount = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'FansCount'", TextView.class);
    target.CoinCount = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'CoinCount'", TextView.class);
    target.Balance = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'Balance'", TextView.class);
    // bottom_btn has no field and only triggers confirm().
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'confirm'");
    // Kept so unbind() can remove the listener.
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrompt = null;
    target.mNickName = null;
    target.NoteCount = null;
    target.FansCount = null;
    target.CoinCount = null;
    target.Balance = null;

    // Detaching the listener drops its reference to the fragment.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;

    this.target = null;
  }
}
