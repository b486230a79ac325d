package com.selsavex.zixun.ui.wenda;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * Binds loading, list and bottom-bar fields and two button handlers; button2 has a handler but no
 * field.
 */
public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  private View viewButton1;

  private View viewButton2;

  public QuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    View view;
    // button1 is kept as a plain View both in mInviteBtn and for later listener removal.
    view = Utils.findRequiredView(source, R.id.button1, "field 'mInviteBtn' and method 'toReplyPage'");
    target.mInviteBtn = view;
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReplyPage();
      }
    });
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.to_answer, "field 'tvAnswer'", TextView.class);
    // Only the method is bound here, so the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.button2, "method 'toWriteAnswerPage'");
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWriteAnswerPage();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingView = null;
    target.mRecyclerView = null;
    target.mBottomBar = null;
    target.mInviteBtn = null;
    target.tvInvite = null;
    target.tvAnswer = null;

    // Both saved views must be non-null here; the constructor always sets them.
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;

    this.target = null;
  }
}
