package com.selsavex.zixun.ui.wenda.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.fragment.CommentDialogFragment;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.wenda.AllTypesEntity;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.RewardDialogFragment;
import com.selsavex.zixun.ui.wenda.adapter.CommentListAdapter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.selsavex.zixun.widget.recycler.HideShowScrollListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ReplyDetailFragment extends BaseSupportFragment<WendaDetailPresenter>
        implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        CommentDialogFragment.SubmitCallback, ReplyDetailContract.ReplyDetailView {


    private OnReplyCallBack callback;

    private String questionId;

    private String replyId;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.bottom_bar)
    View mCommentBar;

    @BindView(R.id.text_view4)
    TextView mNextBtn;

    @BindView(R.id.collect_btn)
    ImageView mCollectBtn;

    private CommentListAdapter commentAdapter;

    private TextView attentionBtn;

    /**
     * loadedCount is used only for the scroll listener limit; totalCount is not read elsewhere in
     * this class.
     */
    private int totalCount, loadedCount;

    private CommentItemEntity clickedComment;

    /**
     * clickedPosition and clickedComment keep the target of a like or delete, so the action can be
     * replayed after login.
     */
    private int clickedPosition, scrollTargetPosition;

    private boolean needScroll;

    private ReplyDetailEntity replyDetail;

    /**
     * Zero-based page number sent with the comment request; 0 means the first page, which rebuilds
     * the comment section.
     */
    private int pageIndex;

    /**
     * Set only when the user was not logged in at the time of the action; onEvent replays it after
     * a SwitchEvent reports login. It is never cleared, so a later login event repeats the same
     * action.
     */
    private Event pendingEvent;

    private CommentFragment commentFragment;

    private LinearLayoutManager layoutManager;

    private List<AllTypesEntity> itemList;

    /**
     * Both are -1 until the answer row or the full-comments header has been added; onSubmitResult
     * checks for -1 to know whether the header still has to be created.
     */
    private int answerIndex = -1, wholeCommentsIndex = -1;

    private HideShowScrollListener scrollListener;

    public interface OnReplyCallBack {

        void showNextAnswer();

        void onNoMoreAnswer();
    }


    private void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    private void setReplyId(String replyId) {
        this.replyId = replyId;
    }


    public static ReplyDetailFragment newInstance(String questionId, String replyId) {
        ReplyDetailFragment fragment = new ReplyDetailFragment();
        fragment.setQuestionId(questionId);
        fragment.setReplyId(replyId);
        return fragment;
    }


    private final NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.text_view4: {
                    if (null != tracker) {
                        tracker.trackEvent("next_answer");
                    }
                    // The next-answer id "-1" means there is no further answer. A press before
                    // replyDetail has loaded is ignored.
                    if (null == replyDetail) {
                        break;
                    }
                    if (replyDetail.getNextAnswerId().equals("-1")) {
                        callback.onNoMoreAnswer();
                    } else {
                        callback.showNextAnswer();
                    }
                }
                break;
                case R.id.text_view5: {
                    // Records the action for replay after login and still makes the request right
                    // away.
                    if (!AppSettings.isLoggedIn()) {
                        pendingEvent = Event.Approve;
                    }
                    approveReply();
                }
                break;
                case R.id.text_view6: {
                    if (!AppSettings.isLoggedIn()) {
                        pendingEvent = Event.Oppose;
                    }
                    opposeReply();
                }
                break;
                case R.id.reward_btn: {
                    RewardDialogFragment rewardDialog = new RewardDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", replyDetail.getReplier().getUserId());
                    bundle.putString("photo", replyDetail.getReplier().getPhotoUrl());
                    rewardDialog.setArguments(bundle);
                    rewardDialog.show(getFragmentManager(), "shang");
                }
                break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.text_view12)
    void showComment() {
        if (null != replyDetail) {
            showCommentDialog(null, null);
        }
    }

    @OnClick(R.id.collect_btn)
    void doCollectOrNot() {
        // The collected flag on replyDetail selects collect or uncollect; it is only updated after
        // the server call succeeds.
        if (null == replyDetail) {
            return;
        }
        if (!replyDetail.isHasCollected()) {
            if (!AppSettings.isLoggedIn()) {
                pendingEvent = Event.Collect;
            }
            collectReply();
        } else {
            if (!AppSettings.isLoggedIn()) {
                pendingEvent = Event.UnCollect;
            }
            uncollectReply();
        }
    }

    public ReplyDetailEntity getReplyDetail() {
        return replyDetail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement OnReplyCallBack, or attaching fails with a
            // ClassCastException.
            callback = (ReplyDetailFragment.OnReplyCallBack) getActivity();
        } catch (ClassCastException ex) {
            throw new ClassCastException(getActivity().getPackageName() + "must implement OnReplyCallBack");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_detail;
    }

    @Override
    protected void initViews() {
        itemList = new ArrayList<>();

        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item type 1 is a comment row; tapping it opens the comment dialog with that
                // comment as the reply target.
                if (null != itemList.get(position) && itemList.get(position).getItemType() == 1 && null != replyDetail) {
                    showCommentDialog(null, itemList.get(position).getComment());
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllTypesEntity typesEntity = itemList.get(position);
                // Type 4 is the type given to the section header rows built in loadComments, so
                // those rows also pass this check.
                if (typesEntity.getItemType() == 1 || typesEntity.getItemType() == 4) {
                    clickedPosition = position;
                    clickedComment = typesEntity.getComment();
                    switch (view.getId()) {
                        case R.id.text_view4: {
                            if (!AppSettings.isLoggedIn()) {
                                pendingEvent = Event.Like;
                            }
                            supportComment(clickedComment, position);
                        }
                        break;
                        case R.id.text_view5: {
                            clickedComment.setCommentExpand(!clickedComment.isCommentExpand());
                            // Adapter positions come after the header views, so the header count
                            // is added to the list index.
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                        }
                        break;
                        case R.id.text_view7: {
                            clickedComment.setExpand(!clickedComment.isExpand());
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                        }
                        break;
                        case R.id.text_view9: {
                            if (!AppSettings.isLoggedIn()) {
                                pendingEvent = Event.DeleteComment;
                            }
                            deleteComment(clickedComment, position);
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
        });
        scrollListener = new HideShowScrollListener() {
            @Override
            public void onHide() {
                // Slides the bottom bar down by its own height to hide it while scrolling; onShow
                // moves it back.
                mCommentBar.animate().translationY(mCommentBar.getHeight()).setDuration(500).start();
            }

            @Override
            public void onShow() {
                mCommentBar.animate().translationY(0).setDuration(500).start();
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
        // Finishes scrolls started by scrollToItem when the target was below the visible area.
        mRecyclerView.addOnScrollListener(new PendingScrollListener());

        commentAdapter = new CommentListAdapter(itemList);
        commentAdapter.setHeaderAndEmpty(true);
        // The loading view is shown while itemList is empty; setHeaderAndEmpty(true) keeps the
        // header visible with it.
        commentAdapter.setEmptyView(new JiaLoadingView(getActivity()));
        commentAdapter.setOnLoadMoreListener(this);
        commentAdapter.setClickListener(clickListener);
        commentAdapter.setEnableLoadMore(false);

        mRecyclerView.setAdapter(commentAdapter);

        mCommentBar.setOnClickListener(this);
        mNextBtn.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        presenter = new WendaDetailPresenter(this);
        // The presenter must exist before loading; the comment request runs only after the reply
        // detail arrives, because it needs the reply id.
        loadReplyDetail();
    }

    private void loadReplyDetail() {
        presenter.loadReplyDetail(questionId, replyId, new TaskSource.ResultCallback<ReplyDetailEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(ReplyDetailEntity replyDetailEntity) {
                replyDetail = replyDetailEntity;

                showReplyHeader();
                // The header and answer rows are added first, so answerIndex is set before the
                // comment page trims the list after it.
                loadComments();
            }
        });
    }

    private void loadComments() {
        presenter.loadArticleDetail(buildCommentParams(), new TaskSource.ResultCallback<ArticleDetailEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(ArticleDetailEntity articleDetailEntity) {
                if (articleDetailEntity.getRecords() != null && !articleDetailEntity.getRecords().isEmpty()) {
                    if (pageIndex == 0) {
                        int size = itemList.size();
                        // A reload of page 0 drops every row after the answer row, so earlier
                        // comment rows and section headers are replaced rather than duplicated.
                        if (size > answerIndex + 1) {
                            itemList.removeAll(itemList.subList(answerIndex + 1, size));
                        }
                        // Uses the list size taken before the trim, so the count includes any rows
                        // that were just removed; e.g. 4 content rows plus the answer row (size 5)
                        // and 12 server records give 17.
                        totalCount = size + articleDetailEntity.getTotalRecords();
                        // Starts equal to totalCount and is raised by one for each section header
                        // added below; it feeds the scroll listener's item limit.
                        loadedCount = totalCount;

                        if (null != articleDetailEntity.getHotList() && !articleDetailEntity.getHotList().isEmpty()) {
                            CommentItemEntity hotHeader = new CommentItemEntity();
                            hotHeader.setItemType(4);
                            hotHeader.setContent(getString(R.string.hot_comments));
                            itemList.add(new AllTypesEntity(hotHeader));

                            ArrayList<CommentItemEntity> hotList = articleDetailEntity.getHotList();
                            if (hotList != null && !hotList.isEmpty()) {
                                for (CommentItemEntity item : hotList) {
                                    itemList.add(new AllTypesEntity(item));
                                }
                            }
                            loadedCount++;
                        }

                        if (null != articleDetailEntity.getRecords() && !articleDetailEntity.getRecords().isEmpty()) {
                            CommentItemEntity wholeHeader = new CommentItemEntity();
                            wholeHeader.setItemType(4);
                            wholeHeader.setContent(getString(R.string.whole_comments));
                            AllTypesEntity headerItem = new AllTypesEntity(wholeHeader);
                            itemList.add(headerItem);
                            // The position of this header is remembered so a newly submitted
                            // comment can be inserted directly after it.
                            wholeCommentsIndex = itemList.indexOf(headerItem);

                            ArrayList<CommentItemEntity> wholeList = articleDetailEntity.getRecords();
                            if (wholeList != null && !wholeList.isEmpty()) {
                                for (CommentItemEntity item : wholeList) {
                                    itemList.add(new AllTypesEntity(item));
                                }
                            }
                            loadedCount++;
                        }

                        // Header views sit before the list rows in the adapter, so the limit adds
                        // the header count to the row count.
                        scrollListener.setMaxCount(loadedCount + commentAdapter.getHeaderLayoutCount());

                        commentAdapter.notifyDataSetChanged();
                        // Load-more stays off until the first page is shown, so paging cannot be
                        // requested before the answer and first page exist.
                        commentAdapter.setEnableLoadMore(true);
                    } else {
                        commentAdapter.loadMoreComplete();
                        ArrayList<CommentItemEntity> list = articleDetailEntity.getRecords();
                        if (null != list && !list.isEmpty()) {
                            for (CommentItemEntity item : list) {
                                AllTypesEntity entity = new AllTypesEntity(item);
                                itemList.add(entity);
                            }
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                    // Advances only when records arrived; an empty page ends loading and leaves
                    // the index where it was.
                    pageIndex++;
                } else {
                    // An empty or null record list on any page, including the first, marks the
                    // end, and the list is left unchanged.
                    commentAdapter.loadMoreEnd();
                }
            }
        });
    }

    // Repeats the action that was started before the user logged in.
    @Override
    protected void onEvent(Object event) {
        if (event instanceof SwitchEvent) {
            boolean enable = ((SwitchEvent) event).getEnabled();
            if (enable) {
                if (null != pendingEvent) {
                    switch (pendingEvent) {
                        case Follow:
                            followAuthor();
                            break;
                        case UnFollow:
                            unfollowAuthor();
                            break;
                        case Approve:
                            approveReply();
                            break;
                        case Oppose:
                            opposeReply();
                            break;
                        case Collect:
                            collectReply();
                            break;
                        case UnCollect:
                            uncollectReply();
                            break;
                        case Like:
                            supportComment(clickedComment, clickedPosition);
                            break;
                        case DeleteComment:
                            deleteComment(clickedComment, clickedPosition);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Adds the replier header view and then the content rows followed by the answer row to
     * itemList.
     */
    private void showReplyHeader() {
        if (null == replyDetail) {
            return;
        }

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reply_detail_page_header, mRecyclerView, false);

        ((TextView) headerView.findViewById(R.id.row_title)).setText(replyDetail.getReplier().getAccountName());

        JiaSimpleDraweeView draweeView = (JiaSimpleDraweeView) headerView.findViewById(R.id.portrait);
        draweeView.setImageUrl(replyDetail.getReplier().getPhotoUrl());
        draweeView.setOnClickListener(this);

        ImageView levelIcon = (ImageView) headerView.findViewById(R.id.row_icon);
        // Levels start at 1 and index the icon array from 0, so level 3 uses element 2. The
        // TypedArray is not recycled here.
        if (replyDetail.getReplier().getLevel() > 0) {
            levelIcon.setVisibility(View.VISIBLE);
            TypedArray typedArray = getResources().obtainTypedArray(R.array.replier_level_icons);
            int resId = typedArray.getResourceId(replyDetail.getReplier().getLevel() - 1, -1);
            levelIcon.setImageResource(resId);
        } else {
            levelIcon.setVisibility(View.GONE);
        }

        attentionBtn = (TextView) headerView.findViewById(R.id.row_btn);
        attentionBtn.setOnClickListener(this);
        // When the replier is the current user, type 2 shows the become-a-replier button and any
        // other type hides the button; for other users it shows follow state.
        if (replyDetail.getReplier().getUserId().equals(AppSettings.getId())) {
            if (replyDetail.getReplier().getType() == 2) {
                attentionBtn.setBackgroundResource(R.drawable.bg_accent_stroke_circle_corner);
                attentionBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                attentionBtn.setText(R.string.to_be_replier);
            } else {
                attentionBtn.setVisibility(View.GONE);
            }
        } else {
            attentionBtn.setBackgroundResource(R.drawable.bg_attention);
            attentionBtn.setSelected(replyDetail.getReplier().isHasAttention());
            attentionBtn.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.attention));
            attentionBtn.setText(replyDetail.getReplier().isHasAttention() ? R.string.has_attention : R.string.to_attention);
        }

        commentAdapter.addHeaderView(headerView);

        mCollectBtn.setSelected(replyDetail.isHasCollected());

        List<ReplyDetailEntity.ReplyContentEntity> contents = replyDetail.getContentList();
        if (null != contents && !contents.isEmpty()) {
            for (ReplyDetailEntity.ReplyContentEntity content : contents) {
                itemList.add(new AllTypesEntity(content));
            }
        }

        // The answer row goes right after the content rows; with 3 content rows answerIndex is 3.
        answerIndex = itemList.size();
        itemList.add(new AllTypesEntity(replyDetail));

        commentAdapter.notifyDataSetChanged();
    }

    private void showCommentDialog(String tag, CommentItemEntity entity) {
        CommentDialogFragment commentDialogFragment = getCommentDialog(entity);
        commentDialogFragment.show(getFragmentManager(), tag);
    }

    /**
     * One CommentFragment is reused for every dialog; its entity id and reply target are reset on
     * each call, and a null entity means a reply to the answer itself.
     */
    private CommentDialogFragment getCommentDialog(CommentItemEntity entity) {
        if (null == commentFragment) {
            commentFragment = new CommentFragment();
            commentFragment.setCallback(this);
        }
        commentFragment.setEntityId(replyDetail.getId());
        commentFragment.setEntityType("11");
        commentFragment.setReplyTarget(entity);

        return commentFragment;
    }

    @Override
    public void onSubmitResult(CommentItemEntity target, boolean isSuccess, boolean alreadyMax) {
        if (isSuccess && null != target) {
            // The first comment on a reply with no comments creates the full-comments header;
            // otherwise the new comment goes to the top of that section.
            if (wholeCommentsIndex == -1) {
                CommentItemEntity wholeHeader = new CommentItemEntity();
                wholeHeader.setItemType(4);
                wholeHeader.setContent(getString(R.string.whole_comments));
                AllTypesEntity headerItem = new AllTypesEntity(wholeHeader);
                commentAdapter.addData(headerItem);
                wholeCommentsIndex = itemList.indexOf(headerItem);
                commentAdapter.addData(new AllTypesEntity(target));
            } else {
                commentAdapter.addData(wholeCommentsIndex + 1, new AllTypesEntity(target));
            }
           // Scrolls to the row after the header, which is the new comment in both branches. It is
           // passed as a list index, without the header count.
           scrollToItem(wholeCommentsIndex + 1);

            if (target.getGold() > 0) {
                showCoinToast(target.getGold(), null);
            } else {
                ToastUtils.show(getString(R.string.send_success), ContextCompat.getDrawable(getActivity(), R.drawable.ic_send_sucess));
            }
        }
    }

    /**
     * Brings the given position to the top of the list. A target below the visible range is first
     * scrolled into view, and PendingScrollListener then aligns it.
     */
    protected void scrollToItem(int position) {
        if (null == mRecyclerView) {
            return;
        }
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            // A target that is already visible is aligned by scrolling by its child's top offset,
            // measured from the first visible item.
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
            scrollTargetPosition = position;
            needScroll = true;
        }
    }

    // Finishes a scroll whose target item was not laid out yet when scrollToItem was called.
    public class PendingScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (needScroll) {
                needScroll = false;
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                // The child index is checked against the child count, because the layout may not
                // hold the target yet.
                int childIndex = scrollTargetPosition - firstItem;
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                    recyclerView.scrollBy(0, recyclerView.getChildAt(childIndex).getTop());
                }
            }
        }
    }

    private void deleteComment(final CommentItemEntity entity, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_type", "11");
        params.put("entity_id", replyDetail.getId());
        params.put("comment_id", entity.getId());

        presenter.submitReply(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                ToastUtils.show(getString(R.string.delete_success), ContextCompat.getDrawable(getActivity(), R.drawable.ic_send_sucess));
                // Removes by the position captured at tap time, which refers to the adapter data
                // list, so rows added or removed since then shift the target.
                commentAdapter.remove(position);
                // Shows the bottom bar again, since the removal can leave the list without a
                // scroll that would reveal it.
                mCommentBar.animate().translationY(0).setDuration(500).start();
            }
        });
    }

    private void supportComment(final CommentItemEntity entity, final int position) {
        // A comment that is already liked only shows a toast, and no request is sent.
        if (entity.isHasSupported()) {
            ToastUtils.show(getString(R.string.has_support), ContextCompat.getDrawable(getActivity(), R.drawable.ic_verify_code_error));
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("entity_type", "6");
            params.put("entity_id", entity.getId());
            params.put("related_id", replyDetail.getId());

            presenter.loadCoinRecords(params, new TaskSource.ResultCallback<CoinEntity, Error>() {
                @Override
                public void onRemoteResultFail(Error error) {

                }

                @Override
                public void onRemoteResultSuccess(CoinEntity coinEntity) {
                    entity.setSupportCount(entity.getSupportCount() + 1);
                    entity.setHasSupported(true);
                    // The header count is added to convert the list index into an adapter
                    // position.
                    commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
                    showCoinToast((int) coinEntity.getCoin(), ContextCompat.getDrawable(getActivity(), R.drawable.ic_coin));
                }
            });
        }
    }

    /**
     * Shows nothing when the coin amount is 0 or less. The toast is posted through the
     * RecyclerView so it runs after the current frame.
     */
    private void showCoinToast(final int coin, final Drawable icon) {
        if (coin > 0 && null != mRecyclerView) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(String.format("已发送，示例币+%d", coin), icon);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls wrap the whole handler and must stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.row_btn: {
                if (replyDetail.getReplier().getUserId().equals(AppSettings.getId())
                        && replyDetail.getReplier().getType() == 2) {
                    if (null != tracker) {
                        tracker.trackEvent("to_be_answer");
                    }
                    UrlRouter.openUrl(getActivity(), replyDetail.getApplyLink());
                } else {
                    if (replyDetail.getReplier().isHasAttention()) {
                        if (!AppSettings.isLoggedIn()) {
                            pendingEvent = Event.UnFollow;
                        }
                        unfollowAuthor();
                    } else {
                        if (!AppSettings.isLoggedIn()) {
                            pendingEvent = Event.Follow;
                        }
                        followAuthor();
                    }
                }
            }
            break;
            case R.id.portrait: {
                UrlRouter.openUrl(getActivity(), replyDetail.getReplier().getUserLink());
            }
            break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void followAuthor() {
        presenter.loadCoinReward(buildFollowParams(), new TaskSource.ResultCallback<CoinEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(CoinEntity coinEntity) {
                attentionBtn.setSelected(true);
                attentionBtn.setText(R.string.has_attention);
                replyDetail.getReplier().setHasAttention(true);
            }
        });
    }

    private void unfollowAuthor() {
        presenter.loadCoinDeduction(buildFollowParams(), new TaskSource.ResultCallback<CoinEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(CoinEntity coinEntity) {
                attentionBtn.setSelected(false);
                attentionBtn.setText(R.string.to_attention);
                replyDetail.getReplier().setHasAttention(false);
            }
        });
    }

    private void approveReply() {
        presenter.loadCoinRecords(buildApproveParams(), new TaskSource.ResultCallback<CoinEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(CoinEntity coinEntity) {
                replyDetail.setHasSupported(true);
                replyDetail.setSupportCount(replyDetail.getSupportCount() + 1);
                // The answer row is refreshed at answerIndex shifted by the header views.
                commentAdapter.notifyItemChanged(answerIndex + commentAdapter.getHeaderLayoutCount());
                showCoinToast((int) coinEntity.getCoin(), ContextCompat.getDrawable(getActivity(), R.drawable.ic_coin));
            }
        });
    }

    private void opposeReply() {
        presenter.acceptAnswer(buildApproveParams(), new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                replyDetail.setOpposeCount(replyDetail.getOpposeCount() + 1);
                replyDetail.setHasOpposed(true);
                commentAdapter.notifyItemChanged(answerIndex + commentAdapter.getHeaderLayoutCount());
            }
        });
    }

    private void collectReply() {
        presenter.submitQuestion(buildCollectParams(), new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                replyDetail.setHasCollected(true);
                mCollectBtn.setSelected(true);
                ToastUtils.show(getString(R.string.collect_success),
                        CommonUtils.tintDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_collect),
                                ContextCompat.getColor(getActivity(), R.color.color_white)));
            }
        });
    }

    private void uncollectReply() {
        presenter.deleteReply(buildCollectParams(), new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {

            }

            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                replyDetail.setHasCollected(false);
                mCollectBtn.setSelected(false);
                ToastUtils.show(getString(R.string.uncollect_success),
                        CommonUtils.tintDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_uncollect),
                                ContextCompat.getColor(getActivity(), R.color.color_white)));
            }
        });
    }

    private HashMap buildFollowParams() {
        HashMap params = new HashMap();
        params.put("attention_id", replyDetail.getReplier().getUserId());
        params.put("type", 0);

        return params;
    }

    private HashMap buildApproveParams() {
        HashMap params = new HashMap();
        params.put("entity_type", "11");
        params.put("entity_id", replyDetail.getId());

        return params;
    }

    private HashMap buildCollectParams() {
        HashMap params = new HashMap();
        params.put("entity_type", "11");
        params.put("entity_id", replyDetail.getId());

        return params;
    }

    /**
     * Requests 5 comments per page; page_index is read when the request is built, before pageIndex
     * is advanced.
     */
    private HashMap buildCommentParams() {
        HashMap params = new HashMap();
        params.put("page_size", 5);
        params.put("page_index", pageIndex);
        params.put("entity_type", "11");
        params.put("entity_id", replyDetail.getId());

        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        loadComments();
    }

    /**
     * The text label of each constant is stored in the name field but is not read in this class.
     */
    private enum Event {
        Follow("关注"),
        UnFollow("取消关注"),
        Collect("收藏"),
        UnCollect("取消收藏"),
        Approve("赞同"),
        Oppose("反对"),
        Like("点赞"),
        DeleteComment("删除评论");

        String name;

        Event(String str) {
            this.name = str;
        }
    }
}
