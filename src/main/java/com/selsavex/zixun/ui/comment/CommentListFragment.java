package com.selsavex.zixun.ui.comment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.BaseDialogFragment2;
import com.selsavex.zixun.EventBus2;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.CommentChangeEvent2;
import com.selsavex.zixun.CommentEvent;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.jia.JiaPushOpenReminder;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.CommentBean;
import com.selsavex.zixun.CommentView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet style comment list for one target id. The presenter loads, sends, likes and deletes
 * comments and calls back through CommentView. Every change to the list is reported to the
 * callback as the mapped items plus the running total.
 */
public class CommentListFragment<T> extends BaseDialogFragment2 implements CommentView<T> {
    public CommentsCallback<T> callback;
    public CommentPresenter<T> presenter;
    public BaseQuickAdapter<CommentBean<T>, BaseViewHolder> adapter;
    public String targetId;
    public CommentBean<T> replyTarget;
    public int pageIndex;
    public int commentCount = 0;
    public long lastClickTime;
    public boolean ownerMode;
    public String inputPrefix;
    public LinearLayoutManager layoutManager;
    public ProgressDialog progressDialog;
    @BindView(R.id.rl_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.reminder)
    public JiaPushOpenReminder mReminder;
    @BindView(R.id.text_view)
    public TextView mTextView;
    @BindView(R.id.tv_3d)
    public TextView tv3d;
    public Style style = Style.Normal;
    public boolean autoShowInput;
    public View.OnClickListener extraClickListener;
    public Runnable scrollRunnable;
    public boolean fullScreen;
    public boolean canReply = true;
    public boolean canLike = true;

    /**
     * Plain comment mode. The presenter decides whether reply and like are offered, and it is
     * attached to the view here, before the fragment is shown.
     */
    public static <T> CommentListFragment<T> newInstance(String targetId,
                                                         final CommentsCallback<T> callback, CommentPresenter<T> commentPresenter) {
        CommentListFragment<T> fragment = new CommentListFragment<>();
        fragment.targetId = targetId;
        fragment.callback = callback;
        fragment.presenter = commentPresenter;
        fragment.style = Style.Normal;
        fragment.canReply = commentPresenter.isReplyEnabled();
        fragment.canLike = commentPresenter.isSupportVisible();
        commentPresenter.addListener(fragment);
        return fragment;
    }

    /**
     * Opens the list scoped to one comment. replyTarget carries only the id, name and user id.
     * loadComments passes that id, and initViews uses the name for the hint when the presenter is
     * in reply mode.
     */
    public static <T> CommentListFragment<T> newInstanceWithReply(String targetId, String commentId,
                                                                  String userName, String userId, final CommentsCallback<T> callback, CommentPresenter<T> commentPresenter) {
        CommentListFragment<T> fragment = new CommentListFragment<>();
        fragment.targetId = targetId;
        fragment.callback = callback;
        fragment.presenter = commentPresenter;
        fragment.style = Style.Normal;
        fragment.canReply = commentPresenter.isReplyEnabled();
        fragment.canLike = commentPresenter.isSupportVisible();
        CommentBean<T> bean = new CommentBean<>();
        bean.id = commentId;
        bean.userName = userName;
        bean.userId = userId;
        fragment.replyTarget = bean;
        commentPresenter.addListener(fragment);
        return fragment;
    }

    /**
     * YouHuaShuo style shows the tv_3d header and forwards its clicks to onClickListener. The
     * canReply and canLike arguments are not used; the presenter's values are applied instead.
     */
    public static <T> CommentListFragment<T> newInstanceWithListener(String targetId,
                                                                     final CommentsCallback<T> callback, CommentPresenter<T> commentPresenter,
                                                                     final View.OnClickListener onClickListener, boolean canReply, boolean canLike) {
        CommentListFragment<T> fragment = new CommentListFragment<>();
        fragment.targetId = targetId;
        fragment.callback = callback;
        fragment.presenter = commentPresenter;
        fragment.style = Style.YouHuaShuo;
        fragment.extraClickListener = onClickListener;
        fragment.canReply = commentPresenter.isReplyEnabled();
        fragment.canLike = commentPresenter.isSupportVisible();
        commentPresenter.addListener(fragment);
        return fragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_video_comment_list;
    }

    @Override
    public void initViews() {
        CommentChangeEvent2 event = new CommentChangeEvent2(true);
        event.setFullScreen(fullScreen);
        EventBus2.getInstance().post(event);

        String content = "你也来聊两句吧";
        if (presenter != null && presenter.isPagingEnabled() && replyTarget != null) {
            content = "回复 " + replyTarget.userName;
        }
        mTextView.setText(style == Style.Normal ? content : "写评论...");
        // 全屏时评论框高度为屏幕高度的2/3
        int hight = ScreenUtils2.getScreenHeight() - ScreenUtils2.dp2px(59) - ScreenUtils2.getStatusBarHeight(getContext());
        if (fullScreen) {
            hight = (int) (ScreenUtils2.getScreenHeight() * 0.66);
        }
        // The view is already in the dialog's content frame here, so it takes the frame's params.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hight));
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter();
        // Load-more stays off until the first non-empty page arrives (see onListLoaded). This
        // keeps the listener from firing while the loading placeholder is the only content.
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        // Keeps the header visible alongside the loading and empty views.
        adapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        tv3d.setVisibility(style == Style.Normal ? View.GONE : View.VISIBLE);
        tv3d.setOnClickListener(this::onTopClick);
        // Runs last, because showInput needs the views and the adapter to exist.
        checkAutoShowInput();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 全屏 没有遮罩
        if (fullScreen) {
            // getDialog() is only non-null after the dialog has been created, so the dim is
            // cleared here rather than in the setters.
            getDialog().getWindow().setDimAmount(0.0f);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        loadComments();
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof CommentEvent) {
            CommentEvent event1 = (CommentEvent) event;
            // Stored as draft text, which the next InputFragment opened by showInput is pre-filled
            // with.
            inputPrefix = event1.getContent();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({R.id.imageView3})
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // 关闭前先收起软键盘
        KeyboardUtils2.hideSoftInput(getDialog().getCurrentFocus());
        super.dismiss();
    }

    @Override
    public void dismissProgress() {
        // dismiss can throw IllegalStateException if the host is already saved or finishing. The
        // exception is logged and swallowed.
        try {
            ProgressDialog dialog = progressDialog;
            if (dialog != null && dialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the open event posted in initViews, so listeners receive exactly one close for
        // each open.
        CommentChangeEvent2 event = new CommentChangeEvent2(false);
        event.setFullScreen(fullScreen);
        EventBus2.getInstance().post(event);
        presenter.removeListener(this);
    }

    @OnClick({R.id.text_view})
    public void tvCommentClicked() {
        if (presenter != null && presenter.isPagingEnabled() && replyTarget != null) {
            showInput(replyTarget);
        } else {
            showInput(null);
        }
    }

    @Override
    public void onCommentDeleted(String id, String replyUserId, int isDelete) {
        // The total never drops below 1 here, even when the last comment is removed.
        if (commentCount > 1) {
            commentCount--;
        }
        int position = -1;
        // Comments are matched by id. If the id is not on a loaded page, only the count changes.
        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (TextUtils.equals(id, adapter.getData().get(i).id)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.remove(position);
        }
        if (null != callback) {
            callback.onCommentsChanged(getCommentList(), commentCount);
        }
    }

    @Override
    public void onSecondaryCommentAdded(CommentBean<T> commentBeam, String s) {
        CommentView.super.onSecondaryCommentAdded(commentBeam, s);
    }

    @Override
    public void onSecondaryCommentDeleted(String content, String threeHourText, int resultCode) {
        CommentView.super.onSecondaryCommentDeleted(content, threeHourText, resultCode);
    }

    @Override
    public void onListLoaded(List<CommentBean<T>> commentBeanList) {
        // Runs on every response. It only acts on page 0, where it swaps the loading view for the
        // empty message.
        showEmptyView();
        // 没有加载到数据
        if (null == commentBeanList || commentBeanList.isEmpty()) {
            // Any empty or null page ends paging, including the first one.
            adapter.getLoadMoreModule().loadMoreEnd(false);
            return;
        }
        adapter.addData(commentBeanList);
        adapter.getLoadMoreModule().loadMoreComplete();
        // Paging is enabled once, after the first non-empty page. The index advances only on
        // success, so a failed or empty load retries the same page.
        if (0 == pageIndex) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        pageIndex++;
    }

    @Override
    public void onTotalRecordsChanged(int count) {
        this.commentCount = count;
    }

    @Override
    public void onCommentAdded(CommentBean<T> commentBean, String s) {
        if (null == commentBean) {
            return;
        }
        mReminder.show();
        // A new comment is inserted at the top, not at its server position, so a later page may
        // return it again.
        commentCount++;
        adapter.addData(0, commentBean);
        scrollToItem(0);
        if (null != callback) {
            callback.onCommentsChanged(getCommentList(), commentCount);
        }
    }

    public void setOwnerMode(boolean ownerMode) {
        this.ownerMode = ownerMode;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void onStateChanged(boolean success, String id, boolean liked, String msg) {
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); ++i) {
            CommentBean<T> bean = adapter.getData().get(i);
            if (TextUtils.equals(id, bean.id)) {
                position = i;
                // The like state and count are updated locally from the result. The count is
                // clamped at 0 so a repeated unlike cannot make it negative.
                bean.hasSupported = liked;
                if (liked) {
                    bean.supportCount++;
                } else if (--bean.supportCount < 0) {
                    bean.supportCount = 0;
                }
                break;
            }
        }
        if (-1 != position) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onReplyAdded(CommentBean<T> commentBean, String s) {
        if (null == commentBean) {
            return;
        }
        mReminder.show();
        commentCount++;
        adapter.addData(0, commentBean);
        scrollToItem(0);
        if (null != callback) {
            callback.onCommentsChanged(getCommentList(), commentCount);
        }
    }

    public final void showEmptyView() {
        // Only the first page may replace the empty view. Later calls would otherwise disable
        // load-more mid-list.
        if (0 != pageIndex) {
            return;
        }
        TextView textView = new TextView(getActivity());
        textView.setOnClickListener(this::onEmptyViewClick);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.coin_detail_empty_icon, 0, 0);
        textView.setCompoundDrawablePadding(ScreenUtils2.dp2px(12));
        textView.setBackgroundColor(ContextCompat.getColor(MyApp.getInstance(), R.color.color_white));
        textView.setTextColor(ContextCompat.getColor(MyApp.getInstance(), R.color.color_999999));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂时还没有评论，快来抢沙发吧");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        adapter.setEmptyView(textView);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    private void onEmptyViewClick(View v) {
        showInput(null);
    }

    private void onTopClick(View view) {
        if (null != extraClickListener) {
            extraClickListener.onClick(view);
        }
    }

    public final void replyComment(CommentBean<T> bean) {
        if (!canReply) {
            return;
        }
        if (UserManager.isLogin()) {
            // 回复自己的评论时按普通评论处理
            showInput(ownerMode && bean.userId.contentEquals(UserManager.getUserId()) ? null : bean);
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    public final void checkAutoShowInput() {
        if (autoShowInput) {
            tvCommentClicked();
        }
    }

    public final void likeComment(CommentBean bean) {
        if (UserManager.isLogin()) {
            presenter.toggleSupport(targetId, bean.id, bean.hasSupported);
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    public final void loadComments() {
        String commentID = replyTarget != null ? replyTarget.id : "";
        // Requests 10 per page. The pageIndex is zero-based and increments in onListLoaded.
        presenter.loadComments(targetId, commentID, pageIndex, 10);
    }

    private void onLoadMore() {
        loadComments();
    }

    public final List<T> getCommentList() {
        List<T> list = new ArrayList<>(adapter.getData().size());
        for (CommentBean<T> bean : adapter.getData()) {
            // The list is mapped in adapter order, newest inserts first.
            list.add(presenter.getItemType(bean));
        }
        return list;
    }

    public void setAutoShowInput(boolean autoShowInput) {
        this.autoShowInput = autoShowInput;
    }

    public final void showInput(CommentBean<T> bean) {
        // 1秒内的重复点击不处理
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (UserManager.isLogin()) {
            // Overwrites the reply-scope target. A null here turns later opens into plain
            // comments.
            replyTarget = bean;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            InputFragment fragment = (InputFragment) InputFragment.newInstance(replyTarget, targetId, presenter);
            // Makes sure the arguments exist before putBoolean below writes into them.
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle());
            }
            if (!TextUtils.isEmpty(inputPrefix)) {
                fragment.setDraftContent(inputPrefix);
            }
            if (autoShowInput) {
                fragment.getArguments().putBoolean("auto_show_input", autoShowInput);
            }
            // Added as a child fragment without a container, so it shows as its own dialog or
            // window.
            transaction.add(fragment, null);
            transaction.commit();
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    public final void scrollToItem(final int position) {
        if (null != mRecyclerView) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // Targets at or above the first visible row jump directly. Visible targets are
            // scrolled so their top meets the list top.
            if (position <= firstVisibleItem) {
                mRecyclerView.scrollToPosition(position);
            } else if (position <= lastVisibleItem) {
                // Child views are indexed from the first visible row. For example, position 5 with
                // first visible 3 uses getChildAt(2).
                int top = mRecyclerView.getChildAt(position - firstVisibleItem).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                // 目标不在屏幕内时先滚动过去，稍后再对齐顶部
                mRecyclerView.scrollToPosition(position);
                if (null == scrollRunnable) {
                    // The runnable is created once with the first position and reused, so later
                    // calls re-post the original position. After 500 ms, once layout has settled,
                    // it re-runs the alignment.
                    scrollRunnable = () -> runScrollTo(position);
                }
                mRecyclerView.postDelayed(scrollRunnable, 500);
            }
        }
    }

    private void runScrollTo(int position) {
        scrollToItem(position);
    }

    public enum Style {
        Normal, YouHuaShuo
    }

    public interface CommentsCallback<T> {
        void onCommentsChanged(List<T> commentList, int commentCount);
    }

    /** A screen that hears the list's comments and their total under the name onCommentChanged. */
    public interface CommentChangeListener<T> extends CommentsCallback<T> {
        void onCommentChanged(List<T> comments, int totalCount);

        @Override
        default void onCommentsChanged(List<T> commentList, int commentCount) {
            onCommentChanged(commentList, commentCount);
        }
    }

    public class CommentAdapter extends BaseQuickAdapter<CommentBean<T>, BaseViewHolder> implements LoadMoreModule {

        public CommentAdapter() {
            super(R.layout.item_common_comment);
            addChildClickViewIds(R.id.text_view8);
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }

        @Override
        public void convert(BaseViewHolder holder, CommentBean<T> item) {
            TextView textView = holder.getView(R.id.text_view6);
            // Rewrites the bean in place, so the conversion runs only once per item.
            if (item.content.contains("<br>")) {
                item.content = item.content.replaceAll("<br>", "\n");
            }
            textView.setText(item.content);
            textView.setOnClickListener(v -> onTextClick(item, v));

            JiaPortraitView portraitView = holder.getView(R.id.image_view1);
            if (TextUtils.isEmpty(item.userPhoto)) {
                portraitView.setPortraitUrl("res:///2131231584");
            } else {
                portraitView.setPortraitUrl(item.userPhoto, 100, 100);
            }
            portraitView.setOnClickListener(v -> onAvatarClick(item, v));
            holder.setText(R.id.text_view3, item.userName);
            holder.setText(R.id.tv_time, item.formatTime);
            if (TextUtils.isEmpty(item.commentContent)) {
                holder.setGone(R.id.content_lay1, true);
            } else {
                holder.setVisible(R.id.content_lay1, true);
                holder.setText(R.id.tv_last, "原评论：" + item.commentUserName);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextViewUtils.ellipsizeLines(tvContent, 2);
                tvContent.setText(item.commentContent);
                tvContent.setOnClickListener(v -> onQuoteClick(item, v));
            }
            TextView tvReply = holder.getView(R.id.tv_reply);
            View space = holder.getView(R.id.space);
            // Reply and like controls follow the flags captured at construction for every row.
            if (!canReply) {
                tvReply.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_black, 0, 0, 0);
                // Shows the reply count when positive, otherwise the label "回复".
                tvReply.setText(item.replyCount > 0 ? String.valueOf(item.replyCount) : "回复");
                tvReply.setOnClickListener(v -> onReplyButtonClick(item, v));
            }
            TextView button = holder.getView(R.id.text_view8);
            if (!canLike) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);

                if (item.supportCount == 0) {
                    button.setText("赞");
                } else {
                    button.setText(String.valueOf(item.supportCount));
                }
                button.setSelected(item.hasSupported);
                button.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.bg_support_selector), null, null, null);
                button.setOnClickListener(v -> onLikeButtonClick(item, button, v));
            }
            holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }

        private void onTextClick(CommentBean<T> item, View v) {
            replyComment(item);
        }

        private void onAvatarClick(CommentBean<T> item, View v) {
            startActivity(InfoUserActivity.createIntent(getContext(), item.userId));
        }

        private void onQuoteClick(CommentBean<T> item, View v2) {
            replyComment(item);
        }

        private void onReplyButtonClick(CommentBean<T> item, View view) {
            replyComment(item);
        }

        private void onLikeButtonClick(CommentBean<T> item, TextView button, View view) {
            // Already-liked items ignore taps unless the presenter allows unliking.
            if (item.hasSupported && !presenter.hasMoreData()) {
                return;
            }
            if (UserManager.isLogin()) {
                // The selection is flipped optimistically for logged-in users. onLikeResult later
                // rebinds the row from the server result.
                button.setSelected(!button.isSelected());
            }
            likeComment(item);
        }

        private void onItemClick(CommentBean<T> item, View view) {
            if (!TextUtils.isEmpty(item.link)) {
                Router.navigate(getActivity(), item.link);
            }
        }
    }
}
