package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ArticleCommentPresenter;
import com.selsavex.zixun.ArticleCommentView;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.fragment.CommentFragment;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base screen for comment lists: the subclass supplies the adapter, and this class handles the
 * title bar, support, delete and the comment input dialog.
 */
@Instrumented
public abstract class BaseCommentActivity extends BaseActivity<ArticleCommentPresenter> implements View.OnClickListener
        , ArticleCommentView, EndlessLoadAdapter.OnLoadMoreListener, CommentFragment.ResultListener {
    public String targetType;
    public String entityId;

    @BindView(R.id.bonus_image)
    public JiaSimpleDraweeView mBonusIv;

    // Gives the separate delete listener class access to the presenter.
    public static BasePresenter getActivityPresenter(BaseCommentActivity activity) {
        return activity.presenter;
    }

    @Override
    public void initData() {
        // The presenter and layout manager are created here, so the scroll listener and
        // scrollToItem must not run before initData.
        presenter = new ArticleCommentPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        // recyclerView is set by initRecyclerView in initViews; the null check covers any order in
        // which initData runs first.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new CommentScrollListener());
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        initRecyclerView();

        titleBar = findViewById(R.id.include_1);
        titleText = findViewById(R.id.heade_title_text);
        leftImage = findViewById(R.id.heade_left_img);
        leftText = findViewById(R.id.heade_left_text);
        rightText = findViewById(R.id.heade_right_text);
        rightImage = findViewById(R.id.heade_right_img);

        ImageView cancelImage = findViewById(R.id.heade_right_img1);

        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);

        leftImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        leftImage.setImageResource(R.drawable.ic_back_nav);
        rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_share));

        rightImage.setOnClickListener(this);
        leftImage.setOnClickListener(this);

        findViewById(R.id.text_view2).setOnClickListener(this);
        commentButton = findViewById(R.id.text_view1);
        commentButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_comment_black), null, null, null);
        commentButton.setOnClickListener(this);
        mBonusIv.setAssets("bonus.gif");
    }

    public void initRecyclerView() {
        // Inflating the stub is what puts recycle_view into the hierarchy, so the lookup after it
        // depends on this call.
        ViewStub viewStub = findViewById(R.id.view_stub_1);
        viewStub.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recycle_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_article_detail;
    }

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public CommentFragment createCommentFragment(CommentItemEntity replyTo) {
        // One fragment instance is reused; the target, type and reply target are reset on every
        // call so a reused fragment never keeps an old reply target.
        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            commentFragment.setResultListener(this);
        }
        commentFragment.setTargetId(entityId);
        commentFragment.setEntityType(targetType);
        commentFragment.setReplyTo(replyTo);
        return commentFragment;
    }

    public CommentFragment commentFragment;

    public TextView titleText, commentButton;

    public TextView leftText, rightText;

    public ImageView leftImage, rightImage;

    public RelativeLayout titleBar;


    public ArrayList<CommentItemEntity> commentItems = new ArrayList<>();

    public int scrollTargetPosition;
    public boolean scrollPending;

    public int pageIndex;
    public boolean moreItemsAvailable = true;
    public boolean loadingMore = false;

    @OnClick(R.id.bonus_image)
    public void showBonusPage() {
        statsManager.onEvent("video_detail_coupon");
        getContext();
        Router.openUrl(this, "https://h5.app.example/page/zxyhq.html");
    }


    public HashMap buildDeleteParams(CommentItemEntity entity) {
        HashMap params = new HashMap();
        params.put("comment_id", entity.getId());
        // comment_type is 1 when the comment names a comment user id, otherwise 0.
        params.put("comment_type", TextUtils.isEmpty(entity.getCommentUserId()) ? 0 : 1);
        return params;
    }

    public void openLink(Context context, String typeName, String authorId) {
        // Nothing opens when the id is empty or null.
        if (!TextUtils.isEmpty(authorId)) {
            Intent intent = WebActivity.newIntentByUrl(this, authorId);
            startActivity(intent);
        }
    }

    public void onCommentDeleted() {

    }

    public void confirmDeleteComment(CommentItemEntity entity) {

        DialogUtil.showConfirmDialog(this, null, getString(R.string.confirm_to_delete), getString(R.string.sure),
                getString(R.string.cancel), new BaseCommentActivity$DeleteClickListener(this, entity),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, BaseCommentActivity.class);
                        DialogUtil.getDialog().dismiss();
                        MethodInfo.onClickEventEnd();
                    }
                }, true);


    }

    public class CommentScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {
                scrollPending = false;
                // The target's index among attached children is its adapter position minus the
                // first visible position; this runs once on the first scroll after
                // scrollToPosition has brought the item on screen.
                int listScrollPosition = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                // Skips the correction if the item still is not among the attached children, so
                // getChildAt never returns null here.
                if (listScrollPosition >= 0 && listScrollPosition < recyclerView.getChildCount()) {
                    // Scrolling by the child's top offset moves the item to the very top of the
                    // list.
                    recyclerView.scrollBy(0, recyclerView.getChildAt(listScrollPosition).getTop());
                }
            }
        }
    }

    public void scrollToItem(int adapterPosition) {
        if (recyclerView == null) {
            return;
        }
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();


        // Positions at or before the first visible item are handled by scrollToPosition alone,
        // since it already puts an item above the viewport at the top.
        if (adapterPosition <= firstVisiblePos) {
            // adapter position is before any visible list item.
            // scroll up so the specified item becomes the first visible one
            recyclerView.scrollToPosition(adapterPosition);
        } else if (adapterPosition <= lastVisiblePos) {
            // adapter position corresponds to a visible list item
            // scroll down so the specified item becomes the first visible one
            int listScrollPosition = adapterPosition - firstVisiblePos;
            // The child index is relative to the first visible item, e.g. target 7 with first
            // visible 5 gives child 2.
            View childView = recyclerView.getChildAt(listScrollPosition);
            int top = childView.getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // adapter position is beyond visible items
            // scroll down to the position, then scroll again once the list has moved
            // so the item becomes the first visible one.

            recyclerView.scrollToPosition(adapterPosition);
            // The flag and target are consumed by CommentScrollListener, which finishes the
            // alignment after the list has moved.
            scrollTargetPosition = adapterPosition;
            scrollPending = true;
        }

    }

    public void showCommentDialog(String typeName, CommentItemEntity replyTo) {
        CommentFragment commentFragment = createCommentFragment(replyTo);
        commentFragment.show(getSupportFragmentManager(), typeName);
    }

    /**
     * Already-supported comments only show a toast; no request is sent.
     */
    public void supportComment(final CommentItemEntity comment, final int adapterPosition) {
        if (comment.isHasSupported()) {
            getContext();
            ToastUtils3.showIconToast(getString(R.string.has_support), ContextCompat.getDrawable(this, R.drawable.ic_verify_code_error));
        } else {
            ((ArticleCommentPresenter) presenter).requestSupport(buildSupportParams(comment),
                    new RemoteRequest.ResultCallback2<GoldEntity, java.lang.Error>() {
                @Override
                public void onRemoteResultSuccess(GoldEntity coinEntity) {
                    // The local state and count are updated only after the server succeeds, so a
                    // failed request leaves the item unchanged.
                    comment.setHasSupported(true);
                    comment.setSupportCount(comment.getSupportCount() + 1);
                    if (getCommentAdapter() != null) {
                        getCommentAdapter().notifyItemChanged(adapterPosition);
                    }
                    onSupportedComment(adapterPosition, comment);
                    // Hooks run after the adapter refresh, so subclasses see the updated count.
                    onGoldReceived(coinEntity.getGold());
                }

                @Override
                public void onRemoteResultFail(java.lang.Error error) {

                }
            });
        }
    }

    public abstract EndlessLoadAdapter<CommentItemEntity> getCommentAdapter();

    @Override
    public String getTargetId() {
        return entityId;
    }

    public void onSupportedComment(int adapterPosition, CommentItemEntity comment) {

    }

    public void onGoldReceived(int gold) {

    }

    public HashMap buildSupportParams(CommentItemEntity comment) {
        HashMap map = new HashMap();
        map.put("comment_id", comment.getId());
        map.put("entity_type", targetType);
        map.put("entity_id", entityId);
        return map;
    }
}
