package com.selsavex.zixun.ui.home.parent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.urlaction.NativeCallback;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.recycler.RecyclerLoadingScrollListener;
import com.selsavex.zixun.widget.recycler.TopItemStateScrollListener;
import com.quavavo.o2o.R;

/**
 * Base fragment for a vertical RecyclerView under pull-to-refresh, with loading, error, empty and
 * reminder views bound from public_refresh_recycler_layout.
 */
public abstract class PullRefreshRecyclerViewFragment<P extends BasePresenter> extends PullRefreshFragment<P> implements NativeCallback, JiaNetWorkErrorView.OnRefreshClickListener, RecyclerLoadingScrollListener.OnLoadItems {

    @BindView(R.id.refresh_layout)
    protected PullToRefreshLayoutCommon mRefreshLayout;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    protected View mEmptyView;

    @BindView(R.id.reminder_text)
    protected TextView mReminderText;

    @BindView(R.id.loading_view)
    protected JiaLoadingView mLoadingView;

    @BindView(R.id.error_view)
    protected JiaNetWorkErrorView mErrorView;

    protected TopItemStateScrollListener topItemListener;

    protected boolean hasMore = true;

    protected P presenter;
    protected Runnable reminderRunnable;
    /**
     * Set in showError and cleared in hideLoading, so while the error is shown, later showError
     * calls do nothing.
     */
    private boolean errorShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recycler_layout;
    }

    @Override
    protected PullToRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Declares that the RecyclerView's size does not depend on its adapter contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topItemListener = new TopItemStateScrollListener(this);
        topItemListener.setThresholdCount(5);
        // Keeps up to 10 item views that have scrolled off screen, so they can be reused directly.
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.addOnScrollListener(topItemListener);
        mErrorView.setOnRefreshClickListener(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean hasMoreItems() {
        return hasMore;
    }

    @Override
    public void logout() {

    }

    @Override
    public void upload() {

    }

    @Override
    public void login() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void collects() {

    }

    public abstract void loadData();

    /** Goes back to the top of the list and pulls it to refresh, as a user's pull would. */
    public void refresh() {
        if (mRecyclerView == null || mRefreshLayout == null) {
            return;
        }
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * 显示提醒语
     */
    protected void showReminder() {
        if (mReminderText == null) {
            return;
        }
        // The runnable is created once and reused so F() can remove exactly the instance that was
        // posted.
        if (reminderRunnable == null) {
            reminderRunnable = new Runnable() {
                @Override
                public void run() {
                    // Skipped while a refresh is in progress or after the refresh layout has been
                    // unbound.
                    if (mRefreshLayout == null || mRefreshLayout.isRefreshing()) {
                        return;
                    }
                    animateReminderIn();
                }
            };
        }
        // Runs the animation later from the view's message queue rather than immediately.
        mReminderText.post(reminderRunnable);
    }

    /**
     * Over 500 ms, fades the reminder from 0.5 to 1, slides it down from minus its own height, and
     * pushes the list down by the same height. For example, with a 40 px reminder the text moves
     * from -40 to 0 and the list from 0 to 40. When this ends, animateReminderOut runs.
     */
    private void animateReminderIn() {
        // Kept hidden until onAnimationStart makes it visible.
        mReminderText.setVisibility(View.GONE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(mReminderText,
                "alpha", 0.5f, 1.f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(500);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(mReminderText,
                "translationY", -mReminderText.getHeight(), 0f);
        transAnim.setInterpolator(new AccelerateInterpolator());
        transAnim.setDuration(500);
        ObjectAnimator listTransAnim = ObjectAnimator.ofFloat(mRecyclerView,
                "translationY", 0f, mReminderText.getHeight());
        listTransAnim.setInterpolator(new AccelerateInterpolator());
        listTransAnim.setDuration(500);
        animatorSet.playTogether(anim, transAnim, listTransAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                mReminderText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateReminderOut();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * After a 1500 ms delay and over 1500 ms, reverses the slide-in: fades from 1 to 0, moves the
     * text back up by its height, and returns the list to 0. The null checks cover views that were
     * unbound while the animation was waiting.
     */
    private void animateReminderOut() {
        if (mReminderText == null) {
            return;
        }
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mReminderText,
                "alpha", 1f, 0f);
        anim2.setInterpolator(new AccelerateInterpolator());
        anim2.setDuration(1500);
        ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(mReminderText,
                "translationY", 0, -mReminderText.getHeight());
        transAnim2.setInterpolator(new AccelerateInterpolator());
        transAnim2.setDuration(1500);
        ObjectAnimator listTransAnim2 = ObjectAnimator.ofFloat(
                mRecyclerView, "translationY", mReminderText.getHeight(),
                0);
        listTransAnim2.setInterpolator(new AccelerateInterpolator());
        listTransAnim2.setDuration(1500);
        animatorSet2.playTogether(anim2, transAnim2, listTransAnim2);
        animatorSet2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mReminderText != null) {
                    mReminderText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet2.setStartDelay(1500);
        animatorSet2.start();
    }

    /**
     * Requires both the error and loading views to be bound, and replaces the loading view with
     * the error view.
     */
    public void showError() {
        if (errorShown || mErrorView == null || mLoadingView == null) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        errorShown = true;
    }

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Also hides the error view, so a successful load clears an error shown earlier.
     */
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        errorShown = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a posted reminder that has not yet run, so it cannot run after this point.
        if (reminderRunnable != null && mReminderText != null) {
            mReminderText.removeCallbacks(reminderRunnable);
        }
    }

    // The list page's life: the presenter is made once the views exist, a pull reloads the first
    // page, a tap on the empty view asks the page for its empty action, and the page hears when it
    // is shown again.
    @Override
    protected void initData() {
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyAction();
            }
        });
        initPresenter();
    }

    protected void initPresenter() {
    }

    @Override
    protected void onPullRefresh() {
        reloadFirstPage();
    }

    public void reloadFirstPage() {
        hasMore = true;
        loadData();
    }

    public void scrollToTopAndRefresh() {
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        onViewShown();
    }

    public void onViewShown() {
    }

    public void onEmptyAction() {
    }

    public void showLoadFailed() {
        showError();
    }

    public void finishRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }
}
