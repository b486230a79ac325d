package com.selsavex.zixun.ui.qa;

import butterknife.OnClick;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;
import com.selsavex.zixun.ui.wenda.QuestionSearchActivity;
import com.selsavex.zixun.ui.wenda.WriteQuestionActivity;
import com.quavavo.o2o.R;

/**
 * Base for Q&A screens whose layout must contain search_container, left_container and
 * right_container, because the generated binding requires all three.
 */
public abstract class BaseQAActivity<P extends BasePresenter> extends BaseShareActivity<P> {

    @OnClick(R.id.search_container)
    void search() {
        startActivity(QuestionSearchActivity.createIntent(getContext()));
    }

    /**
     * The left container acts as the back button and only closes this activity.
     */
    @OnClick(R.id.left_container)
    void back() {
        finish();
    }

    @OnClick(R.id.right_container)
    void quiz() {
        startActivity(WriteQuestionActivity.newIntent(getContext()));
    }

}
