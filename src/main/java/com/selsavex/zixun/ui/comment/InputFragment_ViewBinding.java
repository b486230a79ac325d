package com.selsavex.zixun.ui.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.MyEditText;
import com.quavavo.o2o.R;

/**
 * Binds InputFragment's edit box and send button, and routes four views' clicks to itemClick.
 */
public class InputFragment_ViewBinding implements Unbinder {
  public InputFragment target;

  public View sendButtonView;

  public View spaceView;

  public View actionBarView;

  public View imageView;

  public InputFragment_ViewBinding(final InputFragment target, View source) {
    this.target = target;

    View view;
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.customer_view1, "field 'commentEdit'", MyEditText.class);
    // The send button is both a field and a click target, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.button_3, "field 'sendButton' and method 'itemClick'");
    target.sendButton = Utils.castView(view, R.id.button_3, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so itemClick can switch on its id.
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.space, "method 'itemClick'");
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // This id comes from another library's R class and must still exist in this layout, or binding
    // throws.
    view = Utils.findRequiredView(source, com.moor.imkf.R.id.action_bar, "method 'itemClick'");
    actionBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    // Bound only for its click, which itemClick ignores.
    view = Utils.findRequiredView(source, R.id.image_view, "method 'itemClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEdit = null;
    target.sendButton = null;

    // Each view's listener is cleared before the reference is dropped, so the listeners no longer
    // keep the fragment reachable.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
    actionBarView.setOnClickListener(null);
    actionBarView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
