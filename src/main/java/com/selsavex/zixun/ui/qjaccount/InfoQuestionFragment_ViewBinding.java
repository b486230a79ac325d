package com.selsavex.zixun.ui.qjaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds both tabs to the fragment and sends clicks on either to clickView, which tells them apart
 * by view id.
 */
public class InfoQuestionFragment_ViewBinding implements Unbinder {
    public InfoQuestionFragment target;

    public View answerView;
    public View myQuestionView;

    public InfoQuestionFragment_ViewBinding(final InfoQuestionFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredView fails, using the description text, if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'clickView'");
        fragment.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        this.answerView = view;
        // The debouncing listener ignores a rapid repeat click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_question, "field 'tvMyQuestion' and method 'clickView'");
        fragment.tvMyQuestion = view;
        this.myQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        InfoQuestionFragment fragment = this.target;
        // Unbinding is allowed once; a second call throws.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        fragment.tvAnswer = null;
        fragment.tvMyQuestion = null;

        // Listeners are cleared so the views no longer hold references to the fragment.
        this.answerView.setOnClickListener(null);
        this.answerView = null;

        this.myQuestionView.setOnClickListener(null);
        this.myQuestionView = null;
    }
}
