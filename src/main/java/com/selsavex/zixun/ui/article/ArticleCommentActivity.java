package com.selsavex.zixun.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selsavex.zixun.ArticleCommentPresenter;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.LinkOpener;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.article.ArticleCommentOpenParams;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Comment list for one article: pages of 10 records, with hot comments shown first on page 0, and
 * the comment count sent back to the caller as the result.
 */
public class ArticleCommentActivity extends BaseCommentActivity implements LinkOpener.ArticleView {
    public boolean collected;
    public CommentAdapter adapter;
    public int commentCount;
    public CommentItemEntity pendingComment;
    public int pendingPosition;
    public ArticleDetailInfo articleDetail;
    public View commentBar;
    public ImageView collectButton;

    /** Opens the comment list of an article that has the given number of comments. */
    public static Intent buildIntent(Context context, int commentCount, String articleId) {
        ArticleCommentOpenParams params = new ArticleCommentOpenParams();
        params.setId(articleId);
        params.setComment_count(commentCount);
        Intent intent = new Intent(context, ArticleCommentActivity.class);
        intent.putExtra("open_params_key", JsonUtils.toJson(params));
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before refreshComments, since the page request needs entityId and targetType;
        // if the open params fail to parse, the activity finishes.
        parseOpenParams();
        if (recyclerView != null) {
            adapter = new CommentAdapter(this, this);
            adapter.setList(commentItems);
            recyclerView.setAdapter(adapter);
        }
        updateCommentCountText();
        showDetailFragment();
        loadArticleInfo();
        onLoadComments(String.valueOf(pageIndex));
    }

    @Override
    public void initViews() {
        super.initViews();
        commentBar = findViewById(R.id.linear_layout3);
        collectButton = findViewById(R.id.image_view2);
    }

    @Override
    public EndlessLoadAdapter<CommentItemEntity> getCommentAdapter() {
        return adapter;
    }

    @Override
    public boolean canLoadMore() {
        return moreItemsAvailable;
    }

    @Override
    public void loadMore() {
        loadComments();
    }

    @Override
    public void onCommentDeleted() {
        // Mirrors onCommentAdded; the count can go below zero here, and updateCommentCountText
        // then shows an empty label.
        commentCount--;
        updateCommentCountText();
        setCommentCountResult();
    }

    @Override
    public void onResult(CommentItemEntity item, boolean b, boolean isHot) {
        if (b && item != null) {
            if (item.isSuccess()) {
                if (adapter != null) {
                    // A new comment goes in at the adapter's insert position, and the list scrolls
                    // to it.
                    final int pos = adapter.getListType();
                    commentItems.add(pos, item);
                    adapter.notifyDataSetChanged();
                    scrollToItem(pos);
                }
                // A comment that earns gold shows the gold reward instead of the plain sent toast.
                if (item.getGold() > 0) {
                    onGoldReceived(item.getGold());
                } else {
                    String sendSuccessToast = getString(R.string.send_success);
                    ToastUtils3.showIconToast(sendSuccessToast, ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                }
                onCommentAdded();
            } else {
                String errorMsg = item.getMessage();
                ToastUtils3.showIconToast(errorMsg, ContextCompat.getDrawable(getContext(), R.drawable.ic_verify_code_error));
            }
        }
    }

    @Override
    public void setCollected(boolean val) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heade_left_img:
                finish();
                break;
            case R.id.heade_right_img:
            // The header share image and image_view3 both open the same share popup; nothing
            // happens until articleDetail is set.
            case R.id.image_view3:
                if (articleDetail != null) {
                    SharePop.show(this, articleDetail.getTitle(), articleDetail.getDescription(), articleDetail.getShareLink(),
                            articleDetail.getShareImage(), "zixun", R.mipmap.ic_launcher, false);
                }
                break;
            case R.id.image_view2:
                toggleCollect();
                break;
            case R.id.text_view1:
                onCommentClick();
                break;
            case R.id.text_view2:
                if (!UserManager.isLogin()) {
                    goToLogin();
                } else {
                    showCommentDialog(null, null);
                }
                break;
        }
    }

    public final HashMap buildEntityParams() {
        HashMap params = new HashMap();
        params.put("entity_id", entityId);
        params.put("entity_type", targetType);
        return params;
    }

    public void onCommentAdded() {
        commentCount++;
        updateCommentCountText();
        setCommentCountResult();
    }

    public void toggleCollect() {
        // The flag flips only on a non-null success result; a failed request leaves it and the
        // icon unchanged, so the next tap repeats the same request.
        if (!collected) {
            ((ArticleCommentPresenter) presenter).collectArticle(buildEntityParams(), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity result) {
                    if (result != null) {
                        collected = true;
                        setCollected(collected);
                        ToastUtils3.showToast(getString(R.string.collect_success));
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        } else {
            ((ArticleCommentPresenter) presenter).uncollectArticle(buildEntityParams(), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity result) {
                    if (result != null) {
                        collected = false;
                        setCollected(collected);
                        ToastUtils3.showToast(getString(R.string.uncollect_success));
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        }
    }

    public void loadComments() {
        // loadingMore guards against overlapping requests; both callbacks clear it, so a request
        // that never returns blocks any further paging.
        if (!loadingMore) {
            // The first page shows the full progress view; later pages show the adapter's footer
            // spinner.
            if (pageIndex == 0) {
                showProgress();
            } else {
                adapter.showLoadMore();
            }
            loadingMore = true;
            ((ArticleCommentPresenter) presenter).requestCommentPage(buildPageParams(), new RemoteRequest.ResultCallback2<ArticleDetailEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(ArticleDetailEntity result) {
                    loadingMore = false;
                    adapter.hideLoadMore();
                    bindCommentPage(result);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    loadingMore = false;
                    adapter.hideLoadMore();
                    // A failed first page keeps the adapter in refreshing mode so the list can be
                    // loaded again.
                    if (pageIndex == 0) {
                        adapter.setEmptyViewEnabled(true);
                    }
                }
            });
        }
    }

    public HashMap<String, Object> buildPageParams() {
        HashMap<String, Object> params = new HashMap();
        params.put("entity_id", entityId);
        params.put("entity_type", targetType);
        params.put("page_index", pageIndex);
        // The page size is fixed at 10, and bindCommentPage compares against getTotalRecords based
        // on the pages loaded so far.
        params.put("page_size", 10);
        return params;
    }

    @Override
    public void onLoadComments(String pageIndex) {
        loadComments();
    }

    /** The article's detail (title, share, counts); a failure shows the stub view. */
    public void loadArticleInfo() {
        ((ArticleCommentPresenter) presenter).loadArticleDetail(new RemoteRequest.ResultCallback2<ArticleDetailInfo, Error>() {
            @Override
            public void onRemoteResultSuccess(ArticleDetailInfo result) {
                onArticleInfoLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                showStubView();
            }
        });
    }

    @Override
    public void onArticleInfoLoaded(ArticleDetailInfo articleDetailInfo) {
        articleDetail = articleDetailInfo;
        if (articleDetailInfo != null) {
            commentCount = articleDetailInfo.getCommentCount();
            updateCommentCountText();
            setCollected(articleDetailInfo.isHasCollected());
        }
    }

    @Override
    public void showDetailFragment() {
    }

    @Override
    public void showStubView() {
    }

    public void openCommentDetail(CommentItemEntity item, int position) {
        Intent i = CommentDetailActivity.createIntentFromIds(this, entityId, targetType, item.getId());
        // Only a comment the user has not yet supported is remembered, so onActivityResult updates
        // only that row.
        if (!item.isHasSupported()) {
            this.pendingComment = item;
            this.pendingPosition = position;
        } else {
            this.pendingComment = null;
        }
        startActivityForResult(i, 1003);
    }

    @Override
    public void onCommentClick() {
        if (adapter != null) {
            int pos = adapter.getListType();
            scrollToItem(pos);
        }
    }

    public void bindCommentPage(ArticleDetailEntity data) {
        if (pageIndex == 0) {
            // A first page replaces the list; later pages append to it.
            commentItems.clear();
            adapter.setEmptyViewEnabled(true);
        }
        if (pageIndex == 0 && data.getHotList() != null && data.getHotList().size() > 0) {
            commentItems.addAll(data.getHotList());
            adapter.setListType(data.getHotList().size());
        }
        if (data.getRecords() != null && data.getRecords().size() > 0) {
            commentItems.addAll(data.getRecords());
        }
        int itemCount = commentItems.size();
        // Hot comments are left out of the count because getTotalRecords counts only regular
        // records. For example, 3 hot + 20 records = 23 items, and 23 - 3 = 20 < 25 total means
        // there is more to load. The hot comments added on page 0 stay in the list, so their count
        // is taken from the adapter's insert position on every page.
        int hotCommentCount = adapter.getListType();
        moreItemsAvailable = itemCount - hotCommentCount < data.getTotalRecords();
        if (moreItemsAvailable) {
            // pageIndex moves forward only while more records remain, so a load after the last
            // page requests the same page again.
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void parseOpenParams() {
        ArticleCommentOpenParams params = JsonUtils.fromJson(openParams, ArticleCommentOpenParams.class);
        if (params == null) {
            finish();
            return;
        }
        // Article comments always use entity type "1".
        targetType = "1";
        commentCount = params.getComment_count();
        entityId = params.getId();
    }

    public void setCommentCountResult() {
        Intent intent = new Intent();
        intent.putExtra("return_comment_count", commentCount);
        // The result is updated after every add or delete, so the caller
        // gets the latest count whenever the activity closes.
        setResult(Activity.RESULT_OK, intent);
    }

    public void updateCommentCountText() {
        if (commentCount > 0) {
            commentButton.setText(String.valueOf(commentCount));
        } else {
            commentButton.setText("");
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1003 && pendingComment != null) {
            // A reply count of 0 from the detail screen is treated as unknown, and the local count
            // goes up by one instead.
            if (data.getIntExtra("return_support_state", 0) == 1) {
                if (data.getIntExtra("return_support_count", 0) == 0) {
                    pendingComment.setSupportCount(pendingComment.getSupportCount() + 1);
                } else {
                    pendingComment.setSupportCount(data.getIntExtra("return_support_count", 0));
                }
                pendingComment.setHasSupported(true);
            }
            // A negative reply count is ignored, so the current value is kept.
            if (data.getIntExtra("return_reply_state", 0) == 1 && data.getIntExtra("return_reply_count", 0) >= 0) {
                pendingComment.setReplyCount(data.getIntExtra("return_reply_count", 0));
            }
            if (adapter != null) {
                // pendingPosition is the position at the time the detail was opened; if the list
                // changed since then, a different row is refreshed.
                adapter.notifyItemChanged(pendingPosition);
            }
        }
    }
}
