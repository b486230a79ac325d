package com.selsavex.zixun.ui.wenda.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * The collect button is both a bound field and a click target, so one view reference serves both.
 * The comment-text view is click-only.
 */
public class ReplyDetailFragment_ViewBinding<T extends ReplyDetailFragment> implements Unbinder {
  protected T target;

  private View viewCollect;

  private View viewComment;

  public ReplyDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCommentBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mCommentBar'");
    viewCollect = Utils.findRequiredView(source, R.id.collect_btn, "field 'mCollectBtn' and method 'doCollectOrNot'");
    // The same view found above is cast to ImageView, so R.id.collect_btn must be an ImageView in
    // the layout.
    target.mCollectBtn = Utils.castView(viewCollect, R.id.collect_btn, "field 'mCollectBtn'", ImageView.class);
    // The debounced listeners drop repeated taps that arrive in quick succession.
    viewCollect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCollectOrNot();
      }
    });
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'mNextBtn'", TextView.class);
    viewComment = Utils.findRequiredView(source, R.id.text_view, "method 'showComment'");
    viewComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showComment();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field is nulled and every listener detached, so the fragment's views can be released
    // after unbind.
    target.mRecyclerView = null;
    target.mCommentBar = null;
    target.mCollectBtn = null;
    target.mNextBtn = null;

    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;

    this.target = null;
  }
}
