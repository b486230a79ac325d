/*
 * Pages through answers to one question, starting from the answer id in the intent. answerIds is
 * the pager's data and holds only ids reached so far. showNextAnswer reads the current fragment's
 * loaded detail to learn the next id and appends it. The adapter is installed only after the first
 * answer's detail arrives, and that same reply fills in a missing question id. Every page made
 * after that is built with the question id.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.selsavex.common.viewpager.BounceViewPager;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.wenda.fragment.ReplyDetailContract;
import com.selsavex.zixun.ui.wenda.fragment.ReplyDetailFragment;
import com.selsavex.zixun.ui.wenda.fragment.WendaDetailPresenter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer's page under its question's title, one answer per pager page. The first answer's
 * detail gives the question; "next answer" on a page adds the answer after it and moves there.
 * The swipe guide shows on the first visit only.
 */
public class ReplyDetailActivity extends BaseActivity<WendaDetailPresenter>
        implements ReplyDetailFragment.OnReplyCallBack, ReplyDetailContract.ReplyDetailView {

    /**
     * A preference key. Once it is true, the guide page stays hidden on later visits.
     */
    private static final String GUIDE_SHOWN = "reply_detail_guide_shown";

    @BindView(R.id.guide_page)
    View mGuidePage;
    @BindView(R.id.loading_view)
    JiaLoadingView mLoadingView;
    @BindView(R.id.text_view1)
    TextView mQuestionTitle;
    @BindView(R.id.text_view2)
    TextView mReplyCount;
    @BindView(R.id.linear_layout1)
    View mQuestionTitleContainer;
    @BindView(R.id.view_pager)
    BounceViewPager mViewPager;

    /**
     * Null when the activity starts from newIntent. The first detail result fills it in, and the
     * title bar opens nothing until then.
     */
    private String questionId;
    /**
     * Holds the answer ids in pager order. Index 0 is the intent's answer, and each later entry is
     * the next id read from the page before it.
     */
    private final List<String> answerIds = new ArrayList<>();
    private ReplyPagerAdapter pagerAdapter;

    public static Intent createIntent(Context context, String answerId, String questionId) {
        Intent intent = new Intent(context, ReplyDetailActivity.class);
        intent.putExtra("extra_answer_id", answerId);
        intent.putExtra("extra_question_id", questionId);
        return intent;
    }

    public static Intent newIntent(Context context, String answerId) {
        return createIntent(context, answerId, null);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_reply_detail;
    }

    @Override
    public String getPageId() {
        return "page_reply_detail";
    }

    @Override
    public void initViews() {
        setLeftClickListener(v -> finish());
        // This runs before initData, which reads answerIds.get(0), so the list is never empty when
        // the first request is made.
        answerIds.add(getIntent().getStringExtra("extra_answer_id"));
        questionId = getIntent().getStringExtra("extra_question_id");
        mQuestionTitleContainer.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(questionId)) {
                startActivity(QuestionDetailActivity.createIntent(this, questionId));
            }
        });
        SharedPreferences preferences = getSharedPreferences("com_selsavex_zixun", MODE_PRIVATE);
        if (!preferences.getBoolean(GUIDE_SHOWN, false)) {
            mGuidePage.setVisibility(View.VISIBLE);
            mGuidePage.setOnClickListener(v -> mGuidePage.setVisibility(View.GONE));
            // The flag is written as soon as the guide appears, not when it is tapped away.
            // Leaving the screen with the guide still open still counts as seen.
            preferences.edit().putBoolean(GUIDE_SHOWN, true).apply();
        } else {
            mGuidePage.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        presenter = new WendaDetailPresenter(this);
        // Only the first answer's detail is loaded here. The question title and answer count come
        // from it and are not refreshed as the user moves to later answers.
        presenter.loadReplyDetail(questionId, answerIds.get(0), new TaskSource.ResultCallback<ReplyDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReplyDetailEntity result) {
                mLoadingView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(questionId)) {
                    questionId = result.getQuestionId();
                }
                mQuestionTitle.setText(result.getQuestionTitle());
                mReplyCount.setText(getString(R.string.answer_count_format, result.getAnswerCount()));
                // The adapter is set only now, so getItem already sees the question id from this
                // result. Until then the pager has no pages.
                pagerAdapter = new ReplyPagerAdapter(getSupportFragmentManager());
                mViewPager.setAdapter(pagerAdapter);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showNextAnswer() {
        int current = mViewPager.getCurrentItem();
        // This relies on FragmentPagerAdapter's default tag "android:switcher:<pager id>:<item
        // id>". ReplyPagerAdapter does not override getItemId, so the item id is the position.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + current);
        // Nothing happens if the page is not built yet or its detail has not loaded. This also
        // covers calls made before the adapter exists.
        if (!(page instanceof ReplyDetailFragment) || ((ReplyDetailFragment) page).getReplyDetail() == null) {
            return;
        }
        String nextId = ((ReplyDetailFragment) page).getReplyDetail().getNextAnswerId();
        // An id is appended only when the user is on the last page. Example: with ids [a0, a1] and
        // the user on page 0, the list stays as it is and the pager moves to page 1, which already
        // holds a1.
        if (current == answerIds.size() - 1) {
            answerIds.add(nextId);
            pagerAdapter.notifyDataSetChanged();
        }
        mViewPager.setCurrentItem(current + 1);
    }

    @Override
    public void onNoMoreAnswer() {
        ToastUtils3.show(getString(R.string.no_more_answer));
    }

    private class ReplyPagerAdapter extends FragmentPagerAdapter {

        ReplyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return ReplyDetailFragment.newInstance(questionId, answerIds.get(position));
        }

        @Override
        public int getCount() {
            return answerIds.size();
        }
    }
}
