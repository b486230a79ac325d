package com.selsavex.zixun.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaPushOpenReminder;
import com.quavavo.o2o.R;

/**
 * Butter Knife binder that wires the fragment's views and click handlers from the inflated layout;
 * unbind() may run only once.
 */
public class CommentMultiListFragment_ViewBinding implements Unbinder {
  public CommentMultiListFragment target;

  public View commentTextView;

  public View closeView;

  public CommentMultiListFragment_ViewBinding(final CommentMultiListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv3d = Utils.findRequiredViewAsType(source, R.id.tv_3d, "field 'tv3d'", TextView.class);
    // One view serves both as the mTextView field and as the tvCommentClicked target, so it is
    // looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.text_view, "field 'mTextView' and method 'tvCommentClicked'");
    target.mTextView = Utils.castView(view, R.id.text_view, "field 'mTextView'", TextView.class);
    // Kept so unbind() can detach the click listener from this same view.
    commentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCommentClicked();
      }
    });
    target.mReminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'mReminder'", JiaPushOpenReminder.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'tvTitle'", TextView.class);
    // The close view binds only a method, never a field, so the fragment holds no reference to it.
    view = Utils.findRequiredView(source, R.id.imageView3, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommentMultiListFragment target = this.target;
    // A second call fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view is gone.
    target.mRecyclerView = null;
    target.tv3d = null;
    target.mTextView = null;
    target.mReminder = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture the fragment.
    commentTextView.setOnClickListener(null);
    commentTextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
