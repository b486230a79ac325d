package com.selsavex.zixun.ui.comment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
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
import com.selsavex.zixun.SpanBuilder;
import com.selsavex.zixun.BaseDialogFragment2;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ColorDividerDecoration;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.ClipboardUtils;
import com.selsavex.zixun.model.community.ItemBean.TopicSecCommentBean;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.CommentChangeEvent2;
import com.selsavex.zixun.CommentEvent;
import com.selsavex.zixun.DialogUtil;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.jia.JiaPushOpenReminder;
import com.selsavex.zixun.widget.popupwindow.Tips;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.CommentBean;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.CommentView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

public class CommentMultiListFragment<T> extends BaseDialogFragment2 implements CommentView<T> {

    @BindView(R.id.text_view)
    TextView mTextView;

    @BindView(R.id.rl_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.reminder)
    JiaPushOpenReminder mReminder;

    @BindView(R.id.tv_3d)
    TextView tv3d;
    @BindView(R.id.textView8)
    TextView tvTitle;

    private boolean replyEnabled = true;
    private boolean supportEnabled = true;

    private String sourceId;
    private int pageIndex;

    private BaseQuickAdapter<CommentBean<T>, BaseViewHolder> adapter;
    private CommentPresenter<T> presenter;

    private CommentBean<T> replyTarget;
    /**
     * Total count reported to countListener; only changes by one per add, reply or delete, and
     * never drops below 1 through deletes.
     */
    private int totalCount = 0;
    /**
     * Count shown in the header. -1 means "not set"; updateTitle ignores values of 0 or less, so
     * the header keeps its layout text until a positive count arrives.
     */
    private int titleCount = -1;

    private CommentCountListener<T> countListener;

    private PopupWindow deletePopup;

    private View deleteTipView;
    private Runnable scrollRunnable;
    private LinearLayoutManager layoutManager;

    private long lastClickTime;
    private String inputDraft;
    private boolean ownerOnly;
    private View.OnClickListener headerClickListener;
    private boolean autoShowInput;
    private ProgressDialog progressDialog;
    private Style style = Style.Normal;
    private boolean fullScreen;

    public CommentMultiListFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment without arguments, so sourceId, presenter and listener live only in
     * fields and are not restored if the system recreates the fragment. The presenter is bound
     * here, before any view exists.
     */
    public static <T> CommentMultiListFragment<T> newInstance(String sourceId, String replyId,
                                                              String replyName, String replyUserId,
                                                              CommentCountListener<T> countListener,
                                                              CommentPresenter<T> presenter) {
        CommentMultiListFragment<T> fragment = new CommentMultiListFragment<>();
        fragment.sourceId = sourceId;
        fragment.countListener = countListener;
        fragment.presenter = presenter;
        fragment.style = Style.Normal;
        fragment.replyEnabled = presenter.isReplyEnabled();
        fragment.supportEnabled = presenter.isSupportVisible();

        // The reply target always starts non-null, even when replyId, replyName and replyUserId
        // are null. loadComments then sends its id as the reply filter.
        CommentBean<T> replyTarget = new CommentBean<>();
        replyTarget.id = replyId;
        replyTarget.userName = replyName;
        replyTarget.userId = replyUserId;
        fragment.replyTarget = replyTarget;

        presenter.addListener(fragment);
        return fragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_video_comment_list;
    }

    @Override
    protected void initPresenter() {


    }

    /**
     * Keeps the latest text from a CommentEvent so the next input fragment can be opened with it
     * as a draft.
     */
    @Override
    protected void dealRxBusEvent(Object event) {
        if (event instanceof CommentEvent) {
            inputDraft = ((CommentEvent) event).getContent();
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the dialog goes away. getDialog() must be non-null here.
        KeyboardUtils2.hideKeyboard(getDialog().getCurrentFocus());
        super.dismiss();
    }

    /**
     * The progress dialog can be dismissed after its window is gone. That IllegalStateException is
     * logged and ignored.
     */
    @Override
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    protected void initData() {
        // Loads the first page before the delete-tip view is inflated. The view is inflated once
        // here and reused by every long-press popup.
        loadComments();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        deleteTipView = inflater.inflate(R.layout.layout_tips_comment_delete, null);
    }

    @Override
    protected void initViews() {
        // Tells listeners the comment panel is open. onDestroy posts the matching closed event
        // with the same fullScreen flag.
        CommentChangeEvent2 event = new CommentChangeEvent2(true);
        event.setFullScreen(fullScreen);
        EventBus2.getDefault().post(event);

        String title;
        if (presenter == null || !presenter.isPagingEnabled()) {
            title = "你也来聊两句吧";
        } else {
            title = "回复 " + replyTarget.userName;
            // Only this branch pushes titleCount into the header. In the other branch the header
            // stays as laid out until a later update.
            updateTitle(titleCount);
        }

        mTextView.setText(style == Style.Normal ? title : "写评论...");

        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        // Example: screen 2000px, status bar 60px, 59dp at 3x = 177px, so maxHeight = 2000 - 177 -
        // 60 = 1763px.
        int maxHeight = ScreenUtils2.getScreenHeight() - ScreenUtils2.dp2px(59) - statusBarHeight;

        int height;
        if (fullScreen) {
            // Full screen uses 66% of the screen height, e.g. 1320px on a 2000px screen, instead
            // of maxHeight.
            height = (int) (ScreenUtils2.getScreenHeight() * 0.66);
        } else {
            height = maxHeight;
        }

        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new CommentAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        // Lets the header stay visible while the empty or loading view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        mRecyclerView.setAdapter(adapter);

        adapter.setEmptyView(new JiaLoadingView(getContext()));
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        // Load-more stays off until the first non-empty page arrives in onListLoaded.
        adapter.getLoadMoreModule().setEnableLoadMore(false);


        tv3d.setVisibility(style == Style.Normal ? View.GONE : View.VISIBLE);
        tv3d.setOnClickListener(this::dispatchClick);

        autoShowInputIfNeeded();
    }

    private void dispatchClick(View v) {
        if (headerClickListener != null) {
            headerClickListener.onClick(v);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (fullScreen) {
            // In full-screen mode the dialog does not dim what is behind it.
            getDialog().getWindow().setDimAmount(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void loadMore() {
        loadComments();
    }

    @OnClick(R.id.iv_close)
    void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommentChangeEvent2 event = new CommentChangeEvent2(false);
        event.setFullScreen(fullScreen);
        EventBus2.getDefault().post(event);
        // presenter must be non-null here, although other methods check for null.
        presenter.removeListener(this);
    }

    @OnClick(R.id.tv_comment)
    void tvCommentClicked() {
        if(presenter!=null&&presenter.isPagingEnabled()&&replyTarget!=null){
            showInputFragment(replyTarget);
        }else{
            showInputFragment(null);
        }
    }

    @Override
    public void onTotalRecordsChanged(int totalCount) {

        this.totalCount = totalCount;
    }

    @Override
    public void onListLoaded(List<CommentBean<T>> data) {
        // On page 0 this replaces the loading view with the "no comments" view and turns load-more
        // off. It runs before the data check so an empty first page shows it.
        addEmptyView();

        if (data == null || data.isEmpty()) {
            // An empty page ends paging, and pageIndex is not advanced.
            adapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            // A fresh first page (pageIndex 0, e.g. after onCommentsReset) replaces whatever rows
            // are already shown.
            if (pageIndex == 0 && adapter != null && adapter.getData() != null) {
                adapter.getData().clear();
            }
            adapter.addData(data);

            adapter.getLoadMoreModule().loadMoreComplete();
            // Re-enables load-more that addEmptyView turned off, but only after the first page.
            // Later pages keep the current setting.
            if (pageIndex == 0) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }

            // Moves to the next page only after a non-empty result. A failed or empty page is
            // requested again with the same index.
            pageIndex++;
        }
    }

    @Override
    public void onCommentAdded(CommentBean<T> comment, String message) {

        if (comment == null) return;

        mReminder.show();

        // A new comment goes to the top and the list scrolls to it. titleCount is pre-incremented,
        // so a -1 "unset" becomes 0 and the header is not updated.
        totalCount++;
        updateTitle(++titleCount);
        adapter.addData(0, comment);
        scrollToPosition(0);

        if (countListener != null) {
            countListener.onCommentCountChanged(getCommentData(), totalCount);
        }
    }

    @Override
    public void onSecondaryCommentAdded(CommentBean<T> comment, String message) {
        if (comment == null) return;


        // An edit also raises the header count. totalCount is unchanged.
        updateTitle(++titleCount);

        int index = -1;
        String id = comment.id;

        // The match is by id, and only the first matching row is refreshed. The bean itself is not
        // replaced, so the row shows the data it already holds.
        int n = adapter.getData().size();
        for (int i = 0; i < n; i++) {
            if (TextUtils.equals(id, adapter.getData().get(i).id)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            adapter.notifyItemChanged(index);
        }

        if (countListener != null) {
            countListener.onCommentCountChanged(getCommentData(), totalCount);
        }
    }

    @Override
    public void onStateChanged(boolean success, String commentId, boolean currentState, String message) {
        int index = -1;

        int n = adapter.getData().size();
        for (int i = 0; i < n; i++) {
            CommentBean<T> commentBean = adapter.getData().get(i);
            if (TextUtils.equals(commentId, commentBean.id)) {
                index = i;
                // The local state follows currentState whatever success is. The count is clamped
                // at 0, e.g. 0 then unsupport gives 0, not -1.
                commentBean.hasSupported = currentState;
                if (currentState) {
                    commentBean.supportCount++;
                } else {
                    if (--commentBean.supportCount < 0) {
                        commentBean.supportCount = 0;
                    }
                }

                break;
            }
        }

        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onReplyAdded(CommentBean<T> comment, String message) {
        if (comment == null) return;

        mReminder.show();

        totalCount++;
        updateTitle(++titleCount);
        adapter.addData(0, comment);
        scrollToPosition(0);

        if (countListener != null) {
            countListener.onCommentCountChanged(getCommentData(), totalCount);
        }
    }

    @Override
    public void onCommentDeleted(String commentId, String message, int size) {
        // totalCount is never lowered below 1 here, e.g. 1 stays 1 after a delete.
        if (totalCount > 1) {
            totalCount--;
        }

        // size is the number of entries removed with the comment, including its replies. The
        // result can drop to zero or below, after which the header stops updating.
        if (titleCount > 0) {
            titleCount -= size;
            updateTitle(titleCount);
        }

        int index = -1;

        int n = adapter.getData().size();
        for (int i = 0; i < n; i++) {
            if (TextUtils.equals(commentId, adapter.getData().get(i).id)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            // Only the first top-level row with this id is removed. A deleted sub-comment id
            // matches no row and leaves the list as is.
            adapter.remove(index);
        }

        if (countListener != null) {
            countListener.onCommentCountChanged(getCommentData(), totalCount);
        }
    }

    @Override
    public void onSecondaryCommentDeleted(String message, String commentId, int size) {
        // Restarts paging so the next loaded page replaces the list in onListLoaded.
        pageIndex = 0;
        if (titleCount > 0) {
            titleCount -= size;
            updateTitle(titleCount);
        }
        loadComments();

        if (countListener != null) {
            // Reports the rows as they are now. The reload has only been requested at this point,
            // not finished.
            countListener.onCommentCountChanged(getCommentData(), totalCount);
        }
    }


    /**
     * Row adapter for top-level comments. Each row may host a nested list of second-level comments
     * that shares the fragment's delete popup.
     */
    private class CommentAdapter extends BaseQuickAdapter<CommentBean<T>, BaseViewHolder> implements LoadMoreModule {

        public CommentAdapter() {
            super(R.layout.item_topic_comment);
            // Registers the support view for child clicks. Its behaviour is set directly in
            // convert.
            addChildClickViewIds(R.id.text_view8);
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentBean<T> commentBean) {
            //评论内容
            TextView commentContent = helper.getView(R.id.text_view6);

            // Rewrites the bean in place so the line-break tag becomes a newline. Later binds then
            // skip the replace. content must be non-null.
            if (commentBean.content.contains("<br>")) {
                commentBean.content = commentBean.content.replaceAll("<br>", "\n");
            }

            commentContent.setText(commentBean.content);
            commentContent.setOnLongClickListener(v -> onDeleteLongClick(commentBean, commentContent, v));
            commentContent.setOnClickListener(v -> onContentClick(commentBean, v));

            //头像
            JiaPortraitView ivPortrait = helper.getView(R.id.image_view1);
            if (TextUtils.isEmpty(commentBean.userPhoto)) {
                ivPortrait.setPortraitUrl("res:///2131231584");
            } else {
                ivPortrait.setPortraitUrl(commentBean.userPhoto, 100, 100);
            }
            ivPortrait.setOnClickListener(v -> onAvatarClick(commentBean, v));

            //用户名
            helper.setText(R.id.text_view3, commentBean.userName);
            //时间
            helper.setText(R.id.tv_time, commentBean.formatTime);
            if (commentBean.secondaryList == null || commentBean.secondaryList.isEmpty()) {
                helper.setGone(R.id.content_lay1, true);
            } else {
                helper.setVisible(R.id.content_lay1, true);
                RecyclerView subRecyclerView = helper.getView(R.id.recycler_view2);
                // A new layout manager is set on every bind. The divider is added only once,
                // because recycled views keep their decorations.
                subRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                if (subRecyclerView.getItemDecorationCount() == 0) {
                    subRecyclerView.addItemDecoration(new ColorDividerDecoration(getResources(), R.color.trans, R.dimen.dp10, RecyclerView.VERTICAL));
                }

                // A recycled row reuses its nested adapter and only swaps in this comment's
                // sub-list.
                if (subRecyclerView.getAdapter() == null) {
                    subRecyclerView.setAdapter(new BaseQuickAdapter<TopicSecCommentBean, BaseViewHolder>(R.layout.item_community_topic_sec_comment_detail, commentBean.secondaryList) {
                        @Override
                        protected void convert(BaseViewHolder helper, TopicSecCommentBean item) {
                            final TextView userName = helper.getView(R.id.tv_user_comment);
                            SpanBuilder.Builder builder = SpanBuilder.create("");
                            if (!TextUtils.isEmpty(item.getUserName())) {
                                // The name prefix and a line break are added only when the name is
                                // non-empty.
                                builder.append(item.getUserName() + ": ");
                                builder.newLine();
                            }
                            if (!TextUtils.isEmpty(item.getContent()) && item.getContent().contains("<br>")) {
                                item.setContent(item.getContent().replaceAll("<br>", "\n"));
                            }
                            builder.append(item.getContent());
                            builder.into(userName);
                            helper.setText(R.id.tv_date, item.getFormatTime());

                            userName.setOnLongClickListener(v ->
                                    onSubCommentLongClick(item, userName, v));
                        }

                        private boolean onSubCommentLongClick(TopicSecCommentBean item, TextView userName, View v) {
                            showDeleteTips(item.getId(), item.getUserId(), item.getContent(), userName, 3,
                                    "确定删除该评论?"
                            );
                            // Returning false leaves the long press unconsumed, so other click
                            // handling on the view still runs.
                            return false;
                        }
                    });
                } else {
                    ((BaseQuickAdapter) subRecyclerView.getAdapter()).setNewData(commentBean.secondaryList);
                }
            }
            TextView tvReply = helper.getView(R.id.tv_reply);
            View space = helper.getView(R.id.space);
            if (replyEnabled) {
                space.setVisibility(View.VISIBLE);
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_black, 0, 0, 0);
                tvReply.setText("回复");
                tvReply.setOnClickListener(v -> onReplyClick(commentBean, v));
            } else {
                tvReply.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
            }

            final TextView textView8 = helper.getView(R.id.text_view8);
            if (supportEnabled) {
                textView8.setVisibility(View.VISIBLE);
                // A count of 0 shows the "like" label instead of the number.
                if (commentBean.supportCount == 0) {
                    textView8.setText("赞");
                } else {
                    textView8.setText(String.valueOf(commentBean.supportCount));
                }
                textView8.setSelected(commentBean.hasSupported);
                // Toggles the selected state first when logged in, as immediate feedback.
                // onStateChanged later sets the bean and refreshes the row.
                textView8.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.bg_support_selector), null, null, null);
                textView8.setOnClickListener(v -> onSupportClick(commentBean, textView8, v));
            } else {
                textView8.setVisibility(View.GONE);
            }

            helper.itemView.setOnClickListener(v -> onItemClick(commentBean, v));
        }

        private boolean onDeleteLongClick(CommentBean commentBean, TextView commentContent, View v) {
            // Position 0 marks a top-level delete and 3 marks a sub-comment. The value is passed
            // through to presenter.deleteComment.
            showDeleteTips(commentBean.id, commentBean.userId, commentBean.content, commentContent, 0,
                    "删除评论后，评论下的所有回复\n内容都会被删除"
            );
            return false;
        }

        private void onContentClick(CommentBean commentBean, View v) {
            openReply(commentBean);
        }

        private void onAvatarClick(CommentBean commentBean, View v) {
            startActivity(InfoUserActivity.createIntent(getContext(), commentBean.userId));
        }

        private void onReplyClick(CommentBean commentBean, View v) {
            openReply(commentBean);
        }

        private void onSupportClick(CommentBean commentBean, TextView textView8, View v) {
            // An already-supported comment is left alone when the presenter does not allow
            // changing support.
            if (commentBean.hasSupported && !presenter.hasMoreData()) {

                return;
            }
            if (UserManager.isLogin()) {
                textView8.setSelected(!textView8.isSelected());
            }
            supportComment(commentBean);
        }

        private void onItemClick(CommentBean commentBean, View v) {
            if (!TextUtils.isEmpty(commentBean.link)) {
                Router.open(getActivity(), commentBean.link);
            }
        }

        private void showDeleteTips(String id, String userId, String content, TextView userName, int position, String title) {
            // Every popup reuses the single deleteTipView. Its listeners are replaced on each
            // show, so only the latest target can be copied or deleted.
            deletePopup = Tips.showCommentDeleteTips(getContext(), deleteTipView, userName);
            if (userName != null) {
                userName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_fff2f2));
            }
            deletePopup.setOnDismissListener(() -> clearHighlight(userName));
            TextView mTvCopy = deleteTipView.findViewById(R.id.text);
            TextView mTvDelete = deleteTipView.findViewById(R.id.tv_delete);
            View divider = deleteTipView.findViewById(R.id.divider);

            // Delete is offered only to the logged-in author. userId must be non-null here.
            if (UserManager.isLogin() && userId.contentEquals(UserManager.getUserId())) {
                divider.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.GONE);
            }

            mTvCopy.setOnClickListener(v -> copyComment(content, v));
            mTvDelete.setOnClickListener(v -> confirmDelete(userId, title, id, position, v));
        }

        private void confirmDelete(String userId, String s, String id, int position, View view) {
            // Checks authorship again when delete is pressed, since login state may have changed
            // while the popup was open.
            if (!UserManager.isLogin() || !userId.contentEquals(UserManager.getUserId())) {
                return;
            }

            DialogUtil.show(getContext(), s, "", "取消", "确认删除", v -> {
                DialogUtil.getDialog().dismiss();
            }, v -> {
                removeComment(id, position, v);
            }, false);


            // Must run after DialogUtil.show, which creates the dialog that getDialog returns.
            DialogUtil.getDialog().getPositiveButton().setTextColor(ContextCompat.getColor(getContext(), R.color.color_ed2d1b));


        }

        private void clearHighlight(TextView userName) {
            if (userName != null) {
                userName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trans));
            }
        }

        private void copyComment(String content, View view) {
            ClipboardUtils.INSTANCE.copy(getContext(), content);
            ToastUtils3.show("复制成功");
            deletePopup.dismiss();
        }

        private void removeComment(String id, int position, View v) {
            // The popup is dismissed after the remove request is sent. The list changes only when
            // onCommentDeleted or onSecondaryCommentDeleted arrives.
            presenter.deleteComment(sourceId, id, position);
            deletePopup.dismiss();
        }


    }

    private void openReply(CommentBean<T> commentBean) {
        if (!replyEnabled) return;

        if (UserManager.isLogin()) {
            // When the presenter allows commenting, a tap opens a nested reply to this comment.
            // Otherwise the input targets it directly.
            if (presenter != null && presenter.isPagingEnabled()) {
                showSubReplyInput(commentBean);
            } else {
                // In owner-only mode, replying to your own comment becomes a plain comment with no
                // target.
                if (ownerOnly && commentBean.userId.contentEquals(UserManager.getUserId())) {
                    commentBean = null;
                }

                showInputFragment(commentBean);
            }
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    private void autoShowInputIfNeeded() {
        if (autoShowInput) {
            tvCommentClicked();
        }
    }

    private void supportComment(CommentBean commentBean) {
        if (UserManager.isLogin()) {
            presenter.toggleSupport(sourceId, commentBean.id, commentBean.hasSupported);
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    private void loadComments() {
        String replyId = "";
        if (replyTarget != null) {
            replyId = replyTarget.id;
        }
        // Pages hold 10 items, and pageIndex is zero-based.
        presenter.loadComments(sourceId, replyId, pageIndex, 10);
    }

    private List<T> getCommentData() {
        // Converts the shown rows through the presenter so the listener gets its own data type, in
        // display order.
        List<T> data = new ArrayList<>(adapter.getData().size());
        for (CommentBean<T> commentBean : adapter.getData()) {
            data.add(presenter.getItemType(commentBean));
        }
        return data;
    }

    public void setAutoShowInput(boolean autoShowInput) {
        this.autoShowInput = autoShowInput;
    }

    private void showInputFragment(CommentBean<T> commentBean) {
        // Ignores taps within 1s of the previous one. Each ignored tap restarts the window, so
        // rapid tapping keeps being ignored.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }

        lastClickTime = System.currentTimeMillis();
        if (UserManager.isLogin()) {
            // The input answers commentBean (null: a new comment). The reply target, and with it
            // the reply filter of later loadComments calls, is left unchanged.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            InputFragment inputFragment = (InputFragment) InputFragment.newInstance(commentBean, sourceId, presenter);
            if (inputFragment.getArguments() == null) {
                inputFragment.setArguments(new Bundle());
            }
            if (!TextUtils.isEmpty(inputDraft)) {
                inputFragment.setDraftContent(inputDraft);
            }
            if (autoShowInput) {
                inputFragment.getArguments().putBoolean("auto_show_input", autoShowInput);
            }
            fragmentTransaction.add(inputFragment, null);
            fragmentTransaction.commit();


        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    private void showSubReplyInput(CommentBean<T> commentBean) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }

        lastClickTime = System.currentTimeMillis();
        if (UserManager.isLogin()) {


            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Nested replies use the limited variant with a limit of 3. The reply target and the
            // load filter are left unchanged.
            InputFragment inputFragment = (InputFragment) InputFragment.newInstanceWithLimit(commentBean, sourceId, 3, presenter);
            if (inputFragment.getArguments() == null) {
                inputFragment.setArguments(new Bundle());
            }
            if (!TextUtils.isEmpty(inputDraft)) {
                inputFragment.setDraftContent(inputDraft);
            }
            if (autoShowInput) {
                inputFragment.getArguments().putBoolean("auto_show_input", autoShowInput);
            }
            fragmentTransaction.add(inputFragment, null);
            fragmentTransaction.commit();
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getContext()));
        }
    }

    private void scrollToPosition(int position) {
        if (mRecyclerView == null) return;

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // A target at or above the first visible row jumps there directly.
        if (position <= firstVisiblePosition) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            // A visible target is scrolled by its child's offset so it lines up with the top. The
            // child index is relative to the first visible row.
            int top = mRecyclerView.getChildAt(position - firstVisiblePosition).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
            // An off-screen target is jumped to, then checked again after 500ms until it is
            // reachable. The runnable is built once and keeps the first position it was given.
            if (scrollRunnable == null) {
                scrollRunnable = () -> retryScroll(position);
            }
            mRecyclerView.postDelayed(scrollRunnable, 500);
        }
    }

    private void retryScroll(int position) {
        scrollToPosition(position);
    }

    public interface CommentCountListener<T> {

        void onCommentCountChanged(List<T> data, int count);
    }

    public void setTitleCount(int titleCount) {
        this.titleCount = titleCount;
    }

    private void addEmptyView() {
        if (pageIndex == 0) {
            TextView emptyView = new TextView(getActivity());
            emptyView.setOnClickListener(this::onEmptyViewClick);
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.coin_detail_empty_icon, 0, 0);
            emptyView.setCompoundDrawablePadding(ScreenUtils2.dp2px(12));
            emptyView.setBackgroundColor(ContextCompat.getColor(MyApp.getAppContext(), R.color.color_white));
            emptyView.setTextColor(ContextCompat.getColor(MyApp.getAppContext(), R.color.color_999999));
            emptyView.setTextSize(12);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setText("暂时还没有评论，快来抢沙发吧");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            emptyView.setLayoutParams(layoutParams);
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    private void onEmptyViewClick(View view) {
        if (presenter != null && presenter.isPagingEnabled()) {
            showInputFragment(replyTarget);
        } else {
            showInputFragment(null);
        }
    }


    @SuppressLint("SetTextI18n")
    private void updateTitle(int count) {
        // Counts of 0 or less leave the header text unchanged.
        if (count > 0) {
            tvTitle.setText("全部评论 (" + count + ")");
        }

    }



    public enum Style {

        Normal, YouHuaShuo
    }
}
