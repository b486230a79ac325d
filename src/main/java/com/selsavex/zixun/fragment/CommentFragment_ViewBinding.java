package com.selsavex.zixun.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.MyEditText;
import com.quavavo.o2o.R;

/**
 * Binds CommentFragment fields and click handlers to views found in the source layout.
 */
public class CommentFragment_ViewBinding implements Unbinder {
  public CommentFragment target;

  public View viewPickPhoto;

  public View viewSendButton;

  public View viewSpace;

  public View viewActionBar;

  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, naming the field in the message.
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.customer_view1, "field 'commentEdit'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.image_view, "field 'pickPhoto' and method 'itemClick'");
    target.pickPhoto = Utils.castView(view, R.id.image_view, "field 'pickPhoto'", ImageView.class);
    viewPickPhoto = view;
    // Every bound view routes clicks to the same itemClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_3, "field 'sendButton' and method 'itemClick'");
    target.sendButton = Utils.castView(view, R.id.button_3, "field 'sendButton'", TextView.class);
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // This view gets only a click handler and no field, so it is kept here just to be unhooked in
    // unbind.
    view = Utils.findRequiredView(source, R.id.space, "method 'itemClick'");
    viewSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // This id comes from another library's resource class, so the layout must contain a view with
    // that library's action bar id.
    view = Utils.findRequiredView(source, com.moor.imkf.R.id.action_bar, "method 'itemClick'");
    viewActionBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // Unbinding twice is an error: the target reference is the only marker that bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentEdit = null;
    target.pickPhoto = null;
    target.recyclerView = null;
    target.sendButton = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // fragment through their handlers.
    viewPickPhoto.setOnClickListener(null);
    viewPickPhoto = null;
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewSpace.setOnClickListener(null);
    viewSpace = null;
    viewActionBar.setOnClickListener(null);
    viewActionBar = null;
  }
}
