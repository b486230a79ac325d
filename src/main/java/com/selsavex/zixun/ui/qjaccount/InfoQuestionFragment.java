package com.selsavex.zixun.ui.qjaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AnswerFragmentFactory;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.MyQuestionFragmentFactory;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two child tabs in R.id.fl_content: answers at index 0 and my questions at index 1. Tabs
 * are switched by hiding and showing fragments, not by replacing them.
 */
public class InfoQuestionFragment extends BaseMvpFragment {
    @BindView(R.id.tv_answer)
    public TextView tvAnswer;
    @BindView(R.id.tv_my_question)
    public View tvMyQuestion;

    public String userId;
    public List<Fragment> fragments;

    /**
     * Static accessor so the anonymous list initializer in initFragments can read userId from the
     * enclosing fragment.
     */
    public static String getUserId(InfoQuestionFragment infoQuestionFragment) {
        return infoQuestionFragment.userId;
    }

    private void showAnswerTab() {
        if (!isAdded()) {
            return;
        }
        switchTab(0);
    }

    public static InfoQuestionFragment newInstance(String id) {
        Bundle arguments = new Bundle();
        InfoQuestionFragment fragment = new InfoQuestionFragment();
        arguments.putString("user_id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick({R.id.tv_answer, R.id.tv_my_question})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_answer: {
                tvAnswer.setSelected(true);
                tvMyQuestion.setSelected(false);
                switchTab(0);
                break;
            }
            case R.id.tv_my_question: {
                tvAnswer.setSelected(false);
                tvMyQuestion.setSelected(true);
                switchTab(1);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        tvAnswer.setSelected(true);
        // The answer tab is shown 500 ms later. switchTab reads fragments, so initFragments must
        // have filled the list by then.
        tvAnswer.postDelayed(this::showAnswerTab, 500);
        initFragments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // userId comes from the "user_id" argument set by newInstance. It must be present before
        // initFragments passes it to both child factories.
        userId = getArguments().getString("user_id");
    }

    public final void initFragments() {
        // Insertion order fixes the tab indices that clickView passes to switchTab: 0 is answers,
        // 1 is my questions.
        fragments = new ArrayList<Fragment>(2) {{
            add(AnswerFragmentFactory.create(InfoQuestionFragment.getUserId(InfoQuestionFragment.this)));
            add(MyQuestionFragmentFactory.create(InfoQuestionFragment.getUserId(InfoQuestionFragment.this)));
        }};
    }

    // Adds any fragment not yet attached, hides all of them, then shows the selected one.
    public final void switchTab(int position) {
        FragmentManager fm = getChildFragmentManager();
        // Each fragment not yet added gets its own add transaction. Already-added fragments are
        // skipped, so repeated switches never add one twice.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            FragmentTransaction ft = fm.beginTransaction();
            if (!fragments.get(i).isAdded()) {
                ft.add(R.id.fl_content, fragments.get(i));
                ft.commit();
            }
        }
        // Everything is hidden in one transaction and the chosen tab is shown in another. position
        // must be 0 or 1.
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft.hide(fragments.get(i));
        }
        ft.commit();

        FragmentTransaction ft1 = fm.beginTransaction();
        ft1.show(fragments.get(position));
        ft1.commit();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_info_question;
    }

    @Override
    public void initData() {
    }
}
