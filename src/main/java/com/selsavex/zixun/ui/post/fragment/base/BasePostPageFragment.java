package com.selsavex.zixun.ui.post.fragment.base;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.event.MessageEvent;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.base.adapter.BaseCommentListAdapter;
import com.selsavex.zixun.ui.post.presenter.PostDetailContract;
import com.selsavex.zixun.ui.post.presenter.PostInteractionPresenter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.viewpager.JiaVTPager;
import com.selsavex.zixun.widget.viewpager.listener.VerticalVPOnTouchListener;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子子页 基类
 */

public abstract class BasePostPageFragment extends BaseSupportFragment<PostInteractionPresenter> implements
        PostDetailContract.DetailView {

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    protected BaseQuickAdapter adapter;

    private Runnable scrollRunnable;

    protected LinearLayoutManager layoutManager;

    protected List<CommentItemEntity> comments;

    protected PostItemBean postBean;

    /**
     * pageSize is the number of pages in the pager, not the number of records per request.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected void setPostBean(PostItemBean postBean) {
        this.postBean = postBean;
    }

    protected String postId;

    protected String sourceTag;

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * -1 means no comment is selected and no action is pending.
     */
    protected int selectedIndex = -1;

    protected int pendingAction = -1;

    protected int pageSize;

    protected int pageIndex;

    protected String orderBy = "time_asc";

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    protected BasePostPageFragment.PostOptCallback postOptListener;
    protected BasePostPageFragment.OrderTypeSelectListener orderTypeListener;

    protected boolean autoScrolled;

    protected boolean orderChanged;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (postBean != null) {
            postId = postBean.getId();
        }

        // Arguments are required here; values restored in onCreateView replace these defaults.
        pageSize = getArguments().getInt("extra_page_size", 0);

        pageIndex = getArguments().getInt("extra_page_index", 0);

        try {
            // The host activity must implement both callbacks; attaching to any other context
            // fails immediately.
            postOptListener = (BasePostPageFragment.PostOptCallback) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.getPackageName() + "must implement PostOptImpl");
        }

        try {
            orderTypeListener = (BasePostPageFragment.OrderTypeSelectListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.getPackageName() + "must implement onOrderTypeSelectListener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_post_bean", postBean);
        outState.putInt("extra_page_size", pageSize);
        outState.putInt("extra_page_index", pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved values are applied only when present. The -1 sentinel stops an absent key from
        // resetting a page value to 0.
        if (savedInstanceState != null) {
            if (savedInstanceState.getParcelable("extra_post_bean") != null) {
                postBean = savedInstanceState.getParcelable("extra_post_bean");
                postId = postBean.getId();
            }
            if (savedInstanceState.getInt("extra_page_size", -1) != -1) {
                pageSize = savedInstanceState.getInt("extra_page_size");
            }
            if (savedInstanceState.getInt("extra_page_index", -1) != -1) {
                pageIndex = savedInstanceState.getInt("extra_page_index");
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        comments = new ArrayList<>();

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setItemAnimator(null);

        // Forwards touches to the vertical pager so the list and the pager can share vertical
        // gestures.
        mRecyclerView.setOnTouchListener(
                new VerticalVPOnTouchListener(postOptListener.getViewPager()));
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        adapter = createAdapter();
        // The loading view fills the empty area until comments arrive. Header-and-empty mode keeps
        // the header visible while the list is empty.
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        adapter.setEnableLoadMore(false);
        adapter.setHeaderAndEmpty(true);
        adapter.bindToRecyclerView(mRecyclerView);

        // Descendant focus is allowed only after 1.5 s, so views that request focus during the
        // first layout cannot make the list jump.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    mRecyclerView.removeCallbacks(this);
                }
            }
        }, 1500);
    }

    protected abstract BaseCommentListAdapter createAdapter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels any pending scroll retry so it cannot touch the list after teardown.
        if (scrollRunnable != null && mRecyclerView != null) mRecyclerView.removeCallbacks(scrollRunnable);
    }

    protected void handleAction(final int action) {

    }

    protected void deleteComment(final CommentItemEntity comment) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("entity_type", 13);
        params.put("entity_id", postId);
        params.put("comment_id", comment.getId());

        TaskSource.ResultCallback<BaseEntity, Error> callback = new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity response) {
                ToastUtils.showIconToast(getString(R.string.delete_success),
                                ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                        // selectedIndex is read when the response arrives, so it must still point
                        // at the deleted comment by then.
                        adapter.remove(selectedIndex);
                        onCommentRemoved(comment);
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        };

        presenter.submitInteraction(params, callback);
    }

    protected void toggleSupport(final CommentItemEntity comment) {
        final HashMap params = new HashMap();
        params.put("entity_type", 6);
        params.put("entity_id", comment.getId());//评论的ID
        params.put("related_id", postId);//帖子ID

        // Unliking goes through submitComment. Liking goes through requestCoins and shows a coin
        // toast only when coins were awarded.
        if (comment.isHasSupported()) {
            presenter.submitComment(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity response) {
                    comment.setSupportCount(comment.getSupportCount() - 1);
                    comment.setHasSupported(false);
                    // Adapter positions include headers, so the header count is added to the data
                    // index.
                    adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        } else {
            presenter.requestCoins(params, new TaskSource.ResultCallback<CoinEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(CoinEntity response) {
                    comment.setSupportCount(comment.getSupportCount() + 1);
                    comment.setHasSupported(true);
                    adapter.notifyItemChanged(selectedIndex + adapter.getHeaderLayoutCount());
                    if (response.getCoin()>0){
                        ToastUtils.showCoinToast("点赞成功",(int)response.getCoin());
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        }
    }

    public abstract void onCommentClick(CommentItemEntity commentItemEntity);

    @Override
    protected void initData() {
        presenter = new PostInteractionPresenter(this);

        // With no comments, no request is made: subclasses get a null entity and the empty footer
        // is shown.
        if (postBean.getCommentCount() > 0) {
            loadComments();
        } else {
            onCommentsLoaded(null);
            addEmptyFooter();
        }
    }

    private void loadComments() {
        presenter.loadArticleInfo(new TaskSource.ResultCallback<ArticleDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ArticleDetailEntity response) {

                // Each comment is stamped with the post author's user id so the adapter can
                // compare it against the commenter.
                if (response.getRecords() != null && null != postBean) {
                    for (CommentItemEntity c : response.getRecords()) {
                        c.setPosterId(postBean.getUserId());
                    }
                }

                // Empty-state and page-count decisions are made only on the first page; later
                // pages just report their records.
                if (pageIndex == 0) {
                    if (response.getRecords() == null ||
                            (response.getRecords() != null && response.getRecords().isEmpty())) {
                        addEmptyFooter();
                    }

                    // With 10 or fewer comments in total everything fits in the first request of
                    // page_size 10, so the pager is treated as a single page and the load-end
                    // footer is added below.
                    if (response.getTotalRecords() <= 10)
                        pageSize = 1;
                }

                addLoadEndFooter();

                onCommentsLoaded(response);
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    protected abstract void onCommentsLoaded(ArticleDetailEntity commentItemEntities);

    protected abstract void onCommentRemoved(CommentItemEntity comment);

    protected void addEmptyFooter() {
        if (pageIndex == 0) {
            View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_empty, mRecyclerView, false);
            View bottomGap = empty.findViewById(R.id.view);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomGap.getLayoutParams();
            // The gap fills the screen below the empty layout's fixed content, e.g. a 1920px
            // screen at 3x density gives 1920 - 1176 = 744px.
            lp.height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(392.0F);
            bottomGap.setLayoutParams(lp);
            empty.setOnClickListener(new EmptyViewClickListener(this));
            adapter.addFooterView(empty);
        }
    }

    /**
     * Tapping the empty-state footer opens the host's comment editor.
     */
    final void onEmptyClick(View view) {
        postOptListener.onWriteCommentClick();
    }

    protected void addLoadEndFooter() {
        // Only the last page (pageSize == pageIndex + 1) gets the load-end footer, and only while
        // no footer exists, so an empty-state footer keeps it from being added and repeated loads
        // never stack it.
        if (pageSize == pageIndex + 1 && null != adapter && adapter.getFooterLayoutCount() == 0) {
            // This branch never runs, because the outer condition already requires zero footers.
            if (adapter.getFooterLayoutCount() > 0) adapter.removeAllFooterView();
            View loadEnd = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_end, mRecyclerView, false);
            adapter.addFooterView(loadEnd);
        }
    }

    @Override
    public String getPostId() {
        return postId;
    }

    @Override
    public HashMap getArticleParams() {
        HashMap params = new HashMap();
        // The server page size is fixed at 10, which matches the 10-record threshold used in
        // loadComments.
        params.put("page_size", 10);
        params.put("page_index", pageIndex);
        params.put("entity_type", 13);
        params.put("entity_id", getPostId());
        params.put("entity_user_id", postBean.getUserId());
        params.put("order_by", orderBy);
        return params;
    }

    @Override
    public HashMap getCoinParams() {
        return null;
    }

    @Override
    public HashMap getAttentionParams() {
        return null;
    }

    @Override
    public HashMap getSignParams() {
        return null;
    }

    @Override
    public HashMap getVoteParams() {
        return null;
    }

    @Override
    protected void onEvent(Object event) {
        // After a SwitchEvent, the action that was deferred (for example while waiting on a login)
        // is replayed against the comment at selectedIndex.
        if (event instanceof SwitchEvent && ((SwitchEvent) event).getEnabled()) {
            onEventSuccess();
            if (pendingAction != -1) {
                switch (pendingAction) {
                    case 0://点赞
                        toggleSupport((CommentItemEntity) adapter.getItem(selectedIndex));
                        break;
                    case 7://删除评论
                        deleteComment((CommentItemEntity) adapter.getItem(selectedIndex));
                        break;
                    case 8:
                    case 9:
                    case 10:
                        handleAction(pendingAction);
                        break;
                }
            }
        }else if(event instanceof MessageEvent){
            orderBy = ((MessageEvent) event).getMessage();
            orderChanged = true;
            if (adapter!=null&&adapter.getFooterLayoutCount()>0)adapter.removeAllFooterView();
            loadComments();
        }
    }

    protected void onEventSuccess() {

    }

    protected void scrollToPosition(final int position) {
        if (mRecyclerView != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            //向上滚动
            if (position <= firstVisibleItemPosition) {
                mRecyclerView.smoothScrollToPosition(position);
            }
            else if (position <= lastVisibleItemPosition) {
                // 目标项可见时，滚动到其顶部
                int topPosition = position - firstVisibleItemPosition;
                int top = mRecyclerView.getChildAt(topPosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else {// 向下滚动
                // Smooth scrolling to a position beyond the visible range stops once the item is
                // barely on screen, so the method reruns after 100 ms until the target falls into
                // the visible branch and is aligned to the top.
                mRecyclerView.smoothScrollToPosition(position);

                // The retry runnable is replaced on each call so it captures the latest target
                // position, and F() removes it when the view goes away.
                if (scrollRunnable != null) mRecyclerView.removeCallbacks(scrollRunnable);
                scrollRunnable = () -> scrollToPosition(position);

                mRecyclerView.postDelayed(scrollRunnable, 100);
            }
        }
    }

    public void scrollToLastComment() {
        if (!autoScrolled) autoScrolled = true;

        if (null != layoutManager && !comments.isEmpty()) {
            int position;
            // Position of the load-end footer: on the first page one header precedes the comments,
            // e.g. 5 comments puts the footer at 6 and the last comment at 5.
            if (pageIndex == 0)
                position = comments.size() + 1;
            else
                position = comments.size();

            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            // Scrolls only when the last comment is not already fully visible. The index passed is
            // a list index, not an adapter position that includes headers.
            if (lastVisible != position - 1)
                scrollToPosition(comments.size() - 1);
        }
    }

    /** Loads the page's comments again. */
    public void refreshContent() {
        loadComments();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public interface OrderTypeSelectListener {
        void onOrderTypeSelected(int orderType);
    }

    public interface PostOptCallback {
        void onSupportChanged();

        void onCollectStateChanged();

        void onWriteCommentClick();

        void updateCommentCount();

        void showPageContainer();

        void hidePageContainer();

        void onTitleVisibilityChanged(boolean visible);

        void onPageManage(int action);

        void shareToWechat();

        void shareToMoment();

        void shareToQQ();

        void shareToWeibo();

        JiaVTPager getViewPager();

        void onCommentItemClick(CommentItemEntity models);
    }
}
