package com.selsavex.zxpt.user.ui.fragment.complain;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Wires only the click on tv_complaint; there are no bound fields to clear.
 */
public class MyComplaintBtnFragment_ViewBinding implements Unbinder {
  private MyComplaintBtnFragment target;

  private View viewComplaint;

  public MyComplaintBtnFragment_ViewBinding(final MyComplaintBtnFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'btnComplaintClick'");
    viewComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnComplaintClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears this.target directly since no fields of the fragment need nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Dropping the listener releases the reference to the fragment held by the anonymous listener.
    viewComplaint.setOnClickListener(null);
    viewComplaint = null;
  }
}
