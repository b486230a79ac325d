/*
 * Hosts the Q&A home fragment inside a base activity that provides the title bar. All three
 * factory methods build the same plain intent, with no extras.
 */
package com.selsavex.zixun.ui.qa;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.qa.fragment.QAHomePageFragment;
import com.quavavo.o2o.R;

/** The Q&A home on a screen of its own: the category tabs and their question lists under a title bar. */
public class QAHomePageActivity extends BaseActivity<BasePresenter> {

    public static Intent newIntent(Context context) {
        return new Intent(context, QAHomePageActivity.class);
    }

    /**
     * Alias of newIntent, returning an identical intent.
     */
    public static Intent createIntent(Context context) {
        return newIntent(context);
    }

    /**
     * Another alias of newIntent, with no extras added.
     */
    public static Intent getStartIntent(Context context) {
        return newIntent(context);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_qa_home_page;
    }

    @Override
    public void initViews() {
        // The title is fixed text, and the left control only finishes the activity.
        setTitleText("问答");
        setLeftClickListener((View v) -> finish());
        // replace swaps out whatever the container holds, so it ends with exactly one
        // QAHomePageFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new QAHomePageFragment())
                .commit();
    }

    @Override
    public String getPageName() {
        return "page_question_home";
    }
}
