package com.selsavex.zixun.ui.post;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.forum.InfoForumCommentEntity;
import com.selsavex.zixun.model.forum.InfoForumCommentResponseEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.forum.CollectPresenter;
import com.selsavex.zixun.ui.forum.ForumContract;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.post.fragment.OptionDialogFragment;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Paged list of forum comments, loaded 10 per page. While isBlank is true it shows a fixed empty
 * page and drops any server results that arrive.
 */
public class MyForumTab3Fragment extends BaseSupportFragment<CollectPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ForumContract.CollectView2{


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter<InfoForumCommentEntity, BaseViewHolder> adapter;
    private TaskSource.ResultCallback<InfoForumCommentResponseEntity, Error> commentCallback;
    private int pageIndex;
    private boolean isBlank = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // The saved state is read after the arguments, so a value changed through setBlank
            // survives recreation and wins over the original argument.
            isBlank = getArguments().getBoolean("IS_BLANK", false);
        }
        if(savedInstanceState != null){
            isBlank = savedInstanceState.getBoolean("IS_BLANK", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This is written before super so the flag is in the bundle that onCreate reads back.
        outState.putBoolean("IS_BLANK", isBlank);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MyForumActivity.ForumDividerDecoration(getContext(), R.color.color_divider, R.dimen.dp1, R.dimen.dp12, LinearLayoutManager.VERTICAL));
        adapter = new BaseQuickAdapter<InfoForumCommentEntity, BaseViewHolder>(R.layout.list_row_forum_comment_item_layout) {
            @Override
            protected void convert(BaseViewHolder helper, InfoForumCommentEntity item) {
                bindComment(helper, item);
            }

            protected void bindComment(BaseViewHolder helper, final InfoForumCommentEntity item) {
                //base
                helper.addOnClickListener(R.id.row_container);
                //header
                TextView mTitle = helper.getView(R.id.row_title);
                if (!TextUtils.isEmpty(item.getContent())) {
                    mTitle.setText(item.getContent());
                    mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                } else {
                    // A comment with no text can only be reached through its time row, so that row
                    // becomes clickable too.
                    helper.addOnClickListener(R.id.row_time);
                    // With no text and no images the title keeps whatever the recycled row last
                    // showed.
                    if (item.getImageList() != null && !item.getImageList().isEmpty()) {
                        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_006fea));
                        mTitle.setText("图片评论");
                    }
                }
                // The title is limited to two lines, whichever text was set above.
                TextViewUtils.ellipsizeLines(mTitle, 2);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(item.getFormatTime() + "  ");
                if (!TextUtils.isEmpty(item.getCommentUserName())) {
                    builder.append("回复");
                    // The span starts after "回复", so only "@name" is blue and clickable. For
                    // example, with a time of "10:00", the span covers characters 9 to 9 plus the
                    // name length plus 1.
                    final int index = builder.length();
                    builder.append("@" + item.getCommentUserName());
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(mContext, R.color.color_006fea));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            if (!TextUtils.isEmpty(item.getCommentUserId())) {
                                startActivity(InfoUserActivity.createIntent(mContext, item.getCommentUserId()));
                            }
                        }
                    }, index, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("评论");
                } else {
                    builder.append("评论了帖子");
                }

                TextView mTime = helper.getView(R.id.row_time);
                mTime.setText(builder);
                // Without LinkMovementMethod the ClickableSpan gets no touches.
                mTime.setMovementMethod(LinkMovementMethod.getInstance());


                //right
                helper.addOnClickListener(R.id.row_btn);
                //footer
                JiaSimpleDraweeView mImage = helper.getView(R.id.row_image);
                helper.setVisible(R.id.row_subtitle, true);
                // A status of -1 marks the post as deleted. This check comes first, so the text
                // and cover are ignored for such items.
                if (item.getCommentStatus() == -1) {
                    mImage.setVisibility(View.GONE);
                    helper.setText(R.id.row_subtitle, "原贴已被删除！");
                } else if (!TextUtils.isEmpty(item.getCommentContent())) {
                    mImage.setVisibility(View.GONE);
                    // The inner empty check always passes, because this branch is only reached
                    // when the comment content is not empty.
                    helper.setText(R.id.row_subtitle,  String.format("%1$s：%2$s",item.getCommentUserName(), (!TextUtils.isEmpty(item.getCommentContent()) ? item.getCommentContent() : "")));
                } else {
                    if (!TextUtils.isEmpty(item.getEntityCoverUrl())) {
                        mImage.setVisibility(View.VISIBLE);
                        mImage.setImageUrl(item.getEntityCoverUrl(), ScreenUtils.dp2px(40.0F), ScreenUtils.dp2px(40.0F));
                    } else {
                        mImage.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getEntityContent())) {
                        helper.setVisible(R.id.row_subtitle,true);
                        helper.setText(R.id.row_subtitle, item.getEntityContent());
                    } else {
                        // Despite its name, setGone is called with false here, and that value
                        // decides whether the subtitle is hidden.
                        helper.setGone(R.id.row_subtitle,false);
                    }
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the click, so the item can already be null if the data
                // changed.
                if (MyForumTab3Fragment.this.adapter.getItem(position) != null) {
                    InfoForumCommentEntity item= (InfoForumCommentEntity) MyForumTab3Fragment.this.adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.row_container:
                            if (item.getCommentStatus() != -1) {
                                if (!TextUtils.isEmpty(item.getCommentUserId())) {
                                    // A comment that has a target user opens the detail screen at
                                    // that comment; otherwise the post itself opens.
                                    startActivity(PostDetailActivity.createCommentIntent(getActivity(), item.getEntityId(), item.getCommentId()));
                                } else {
                                    startActivity(PostDetailActivity.createIntent(getActivity(), item.getEntityId()));
                                }
                            } else {
                                ToastUtils.showMessage("原贴已被删除！");
                            }
                            break;
                        case R.id.row_btn:
                            showDeleteDialog(position);
                            break;
                        // row_title is never registered as a click target in bindComment, so this
                        // case is only reached if it gets registered somewhere else.
                        case R.id.row_title:
                            startActivity(ShowLargeImageActivity.createListIntent(getActivity(), (ArrayList) item.getImageList()));
                            break;
                    }
                }
            }
        });
        // Load-more stays off until the first non-empty page arrives. This stops the footer from
        // asking for more before page 0 has loaded.
        adapter.setEnableLoadMore(false);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The loading view is shown until initData either sends the request or swaps in the blank
        // page.
        adapter.setEmptyView(new JiaLoadingView(getActivity()));
    }

    private void showDeleteDialog(final int position) {
        OptionDialogFragment dialog = OptionDialogFragment.newInstance(new OptionDialogFragment.OptionListener() {
            @Override
            public void onPrimaryAction() {
                // The position is captured when the dialog opens. If the list changes before the
                // user confirms, the wrong row may be deleted.
                deleteComment(position);
            }

            @Override
            public void onSecondaryAction() {

            }
        }, true);
        dialog.show(getFragmentManager(), "comment_edit");
    }

    @Override
    protected void initData() {
        // The presenter has to exist before loadComments, because initData runs after initViews.
        presenter = new CollectPresenter(this);
        if (!isBlank) {
            loadComments();
        }else{
            adapter.setEmptyView(R.layout.layout_comment_empty_page);
        }
    }

    private void loadComments() {
        // One callback is created once and used for every page request.
        if (commentCallback == null) {
            commentCallback = new TaskSource.ResultCallback<InfoForumCommentResponseEntity, Error>() {
                @Override
                public void onRemoteResultFail(Error data) {
                    handleError(data);
                }

                @Override
                public void onRemoteResultSuccess(InfoForumCommentResponseEntity data) {
                    handleComments(data);
                }

                public void handleComments(InfoForumCommentResponseEntity data) {
                    // The fragment may have been switched to blank after the request started. In
                    // that case the late response must not fill the list.
                    if (isBlank) { return;}
                    if (data.getRecords() != null && !data.getRecords().isEmpty()) { //有数据的情况
                        // 重新加载时移除之前的数据
                        if (pageIndex == 0) {
                            adapter.setEnableLoadMore(true);
                            adapter.setEmptyView(R.layout.layout_common_empty_page);
                            adapter.getData().clear();
                        }
                        adapter.loadMoreComplete();
                        adapter.addData(data.getRecords());
                        // pageIndex only moves forward on a non-empty page. An empty or failed
                        // response leaves it unchanged, so the next request asks for the same page
                        // again.
                        pageIndex++;
                    }else{ // data 为空的情况
                        if(pageIndex == 0){ //如果是第一次加载，没有数据，移除之前的数据
                            adapter.getData().clear();
                            adapter.setEmptyView(R.layout.layout_common_empty_page); //设置空页面
                        }
                        // After an empty page at any index, further load-more requests stop.
                        adapter.loadMoreEnd();// 提示显示没有更多数据
                    }

                }

                public void handleError(Error data) {
                    if (isBlank) { return;}
                    // The load-more spinner is reset, and on the first page the empty page replaces
                    // the loading view. pageIndex stays the same so a retry fetches the same page.
                    if (adapter != null)
                    adapter.loadMoreComplete();
                    if (adapter != null && pageIndex == 0)
                    adapter.setEmptyView(R.layout.layout_common_empty_page);

                }
            };
        }
        presenter.loadComments(buildRequestParams(), commentCallback);
    }

    private HashMap buildRequestParams() {
        final HashMap<String, Object> params = new HashMap<>();
        // The index starts at 0 and counts pages, not items.
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        loadComments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_forum_tab1;
    }

    private void deleteComment(final int position) {
        showProgress();
        InfoForumCommentEntity entity = adapter.getItem(position);
        final HashMap<String, Object> params = new HashMap<>();
        // The entity type is sent as the constant 13.
        params.put("entity_type", 13);
        params.put("entity_id", entity.getEntityId());
        // The request uses getId(), while the detail screen is opened with getCommentId().
        params.put("comment_id", entity.getId());
        presenter.requestBaseResult(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error data) {
                handleError(data);
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity data) {
                handleDeleteSuccess(data);
            }

            public void handleDeleteSuccess(BaseEntity data) {
                ToastUtils.showToast(getString(R.string.delete_success), ContextCompat.getDrawable(getActivity(), R.drawable.ic_send_sucess));
                // The row is removed by its position at the time of the request; see
                // showDeleteDialog.
                adapter.remove(position);
            }

            // Failure is ignored here; the progress shown by showProgress is only hidden
            // elsewhere, if at all.
            public void handleError(Error data) {

            }
        });
    }
    public void setBlank(boolean blank) {
        // Repeated calls with the same value do nothing. The adapter must already exist, so this
        // must not be called before initViews.
        if(isBlank != blank) {
            isBlank = blank;
            if (isBlank) {
                adapter.setEmptyView(R.layout.layout_comment_empty_page);
                // Clearing the data makes the empty page show. Turning blank off later resets
                // pageIndex and starts a reload.
                adapter.replaceData(Collections.<InfoForumCommentEntity>emptyList());
            } else {
                adapter.setEmptyView(new JiaLoadingView(getActivity()));
                pageIndex = 0;
                loadComments();
            }
        }
    }

}
