package com.selsavex.zixun.ui.post.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.base.adapter.BaseCommentListAdapter;
import com.selsavex.zixun.ui.post.fragment.base.BasePostPageFragment;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

import java.util.Iterator;

public class PostCommentPageFragment extends BasePostPageFragment {

    /**
     * Builds a comment page; page index and size travel in the arguments bundle, while post, tag
     * and order are set directly on the instance.
     */
    public static PostCommentPageFragment newInstance(PostItemBean postBean, String tag, String orderBy, int pageIndex, int pageSize) {

        PostCommentPageFragment f = new PostCommentPageFragment();
        f.setPostBean(postBean);
        f.setSourceTag(tag);
        f.setOrderBy(orderBy);
        Bundle args = new Bundle();
        args.putInt("extra_page_index", pageIndex);
        args.putInt("extra_page_size", pageSize);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter.setEmptyView(new JiaLoadingView(getContext()));
    }

    @Override
    protected void onCommentRemoved(CommentItemEntity item) {
        postBean.setCommentCount(postBean.getCommentCount() - 1);
        postOptListener.updateCommentCount();
    }

    @Override
    protected void onCommentsLoaded(ArticleDetailEntity dataSet) {
        // A null or empty result returns early and keeps the current list, so an empty page never
        // clears comments already shown.
        if (dataSet == null || dataSet.getRecords() == null || dataSet.getRecords().isEmpty()) {
            return;
        }
        // Clears the backing list before adding, so this page shows only the latest records; the
        // adapter shares this list.
        comments.clear();
        adapter.addData(dataSet.getRecords());
        // The list cannot be empty here because of the early return, so marking the final item as
        // last is safe.
        comments.get(comments.size() - 1).setIsLast(true);
        if(autoScrolled) {
            scrollToLastComment();
        } else {
            //滚动到相应tag位置
            if(!TextUtils.isEmpty(sourceTag)) {
                int floor = postBean.getLocatedFloor();
                //定位楼层所在页（每页10条）
                int pagePost = floor % 10 == 0 ? floor / 10 : floor / 10 + 1;
                // pageIndex is zero-based and pagePost is one-based, hence the +1.
                if (pagePost == pageIndex + 1) {
                    for (CommentItemEntity comment : comments) {
                        if(sourceTag.equals(comment.getId())) {
                            scrollToPosition(comments.indexOf(comment));
                            break;
                        }
                    }
                }
                // Clears the tag after the first load so later loads of this page do not scroll to
                // it again.
                sourceTag = "";
            }
        }
    }

    @Override
    public void onCommentClick(CommentItemEntity commentItemEntity) {
        // A click before the adapter exists is ignored.
        if (adapter == null) {
            return;
        }
        addLoadEndFooter();

        if (postBean != null) {
            commentItemEntity.setPosterId(postBean.getUserId());
        }
        // New comments go to the top, and the list scrolls to position 0 to show them.
        adapter.addData(0, commentItemEntity);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected BaseCommentListAdapter createAdapter() {
        return new BaseCommentListAdapter(comments) {
            @Override
            protected void onReplyClicked(CommentItemEntity commentItem, int position) {
                // The position is recorded before the action so the result can be applied to the
                // right row.
                selectedIndex = position;
                if (!AppSettings.isLoggedIn()) {
                    // Pending action 7 is recorded only when logged out; deleteComment still runs
                    // either way.
                    pendingAction = 7;
                }
                deleteComment(commentItem);
            }

            @Override
            protected void onSupportClicked(CommentItemEntity commentItem, int position) {
                selectedIndex = position;
                if (!AppSettings.isLoggedIn()) {
                    // Pending action 0 is recorded only when logged out; toggleSupport still runs
                    // either way.
                    pendingAction = 0;
                }
                toggleSupport(commentItem);
            }

            @Override
            protected void onCommentClicked(CommentItemEntity comment) {
                postOptListener.onCommentItemClick(comment);
            }
        };
    }

    @Override
    public String getPostType() {
        // The post type returned here is the source tag, which becomes empty once the tag has been
        // used for scrolling.
        return this.sourceTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_comment_page;
    }

}
