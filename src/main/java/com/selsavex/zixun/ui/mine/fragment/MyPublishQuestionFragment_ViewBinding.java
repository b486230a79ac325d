/*
 * Binds MyPublishQuestionFragment: five views go into its fields. Three of them, tv_answer,
 * tv_my_question and the tab_item container, also get a debouncing listener that calls onClick
 * with the tapped view. tv_tab_title and rtv_msg_tip are fields only and get no click handling
 * here. unbind detaches the three listeners and can run once.
 */
package com.selsavex.zixun.ui.mine.fragment;

import android.view.View;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/** Binds the views and clicks MyPublishQuestionFragment's annotations name (ButterKnife's binding for it). */
public class MyPublishQuestionFragment_ViewBinding implements Unbinder {
  private MyPublishQuestionFragment target;
  private View view_tv_answer;
  private View view_tv_my_question;
  private View view_tab_item;

  @UiThread
  public MyPublishQuestionFragment_ViewBinding(final MyPublishQuestionFragment target, View source) {
    this.target = target;

    View view;
    // tab_item is typed as ConstraintLayout for the field and looked up again below as a plain
    // view for its click, so a tap on it reaches onClick with the tab_item id.
    target.mTabItemView = Utils.findRequiredViewAsType(source, R.id.tab_item, "field 'mTabItemView'", ConstraintLayout.class);
    target.mTvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'mTvTabTitle'", TextView.class);
    // The field name and the id differ here: mTvMsgTip is bound from rtv_msg_tip, so renaming
    // either must keep this pair in step.
    target.mTvMsgTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_tip, "field 'mTvMsgTip'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvMyQuestion = Utils.findRequiredViewAsType(source, R.id.tv_my_question, "field 'mTvMyQuestion'", TextView.class);
    // The three clickable views share onClick, which must branch on the view id to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_answer, "method 'onClick'");
    view_tv_answer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_question, "method 'onClick'");
    view_tv_my_question = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_item, "method 'onClick'");
    view_tab_item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishQuestionFragment target = this.target;
    // Reaching this throw means unbind was already called; target is cleared first so nothing
    // below runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, since it captures the fragment.
    view_tv_answer.setOnClickListener(null);
    view_tv_answer = null;
    view_tv_my_question.setOnClickListener(null);
    view_tv_my_question = null;
    view_tab_item.setOnClickListener(null);
    view_tab_item = null;
  }
}
