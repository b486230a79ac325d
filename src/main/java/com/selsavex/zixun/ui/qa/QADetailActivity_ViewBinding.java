package com.selsavex.zixun.ui.qa;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Adds the detail screen's list and collect, share and answer buttons on top of the shared header
 * bindings.
 */
public class QADetailActivity_ViewBinding<T extends QADetailActivity> extends BaseQAActivity_ViewBinding<T> {
  private View collectView;

  private View shareView;

  private View answerView;

  public QADetailActivity_ViewBinding(final T target, View source) {
    // The header bindings run first, so a layout missing a header container fails before these
    // views are looked up.
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
    View view;
    // button1 is treated as the collect button and button2 as the share button; the ids alone do
    // not say so.
    view = Utils.findRequiredView(source, R.id.button1, "field \'mCollectBtn\' and method \'collectClick\'");
    target.mCollectBtn = Utils.castView(view, R.id.button1, "field \'mCollectBtn\'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field \'mShareBtn\' and method \'share\'");
    target.mShareBtn = Utils.castView(view, R.id.button2, "field \'mShareBtn\'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_container, "field \'mAnswerBtn\' and method \'answer\'");
    // The answer target is a container cast to ViewGroup, not a button.
    target.mAnswerBtn = Utils.castView(view, R.id.click_container, "field \'mAnswerBtn\'", ViewGroup.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind clears this.target; super.unbind also throws on a
    // second call, so the clearing below is not reached twice.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mCollectBtn = null;
    target.mShareBtn = null;
    target.mAnswerBtn = null;

    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    answerView.setOnClickListener(null);
    answerView = null;
  }
}
