package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.fragment.CommentDialogFragment;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.article.presenter.CommentContract;
import com.selsavex.zixun.ui.article.presenter.CommentPresenter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base screen for pages that list comments on one entity, named by entityType and entityId.
 * Subclasses supply the list adapter through initStatsManager(). Every list refresh here goes
 * through that adapter and is skipped when it returns null.
 */
public abstract class BaseCommentAcitivity extends BaseActivity<CommentPresenter>
        implements View.OnClickListener, CommentDialogFragment.SubmitCallback,
        CommentContract.CommentView, EndlessLoadAdapter.OnLoadMoreListener {
    protected ImageView leftIcon;
    protected TextView leftText;
    protected TextView titleText;
    protected TextView rightText;
    protected ImageView rightIcon2;
    protected ImageView secondRightIcon;
    protected RelativeLayout titleBar2;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected boolean isFirstPage = true;
    protected boolean hasMore = false;
    protected int sortType;
    protected String entityType;
    protected String entityId;
    protected TextView replyText;
    private CommentDialogFragment commentFragment;
    protected ArrayList<CommentItemEntity> comments = new ArrayList<>();
    @BindView(R.id.bonus_image)
    JiaSimpleDraweeView mBonusIv;

    @OnClick(R.id.bonus_image)
    void showBonusPage() {
        statsManager.onEvent("video_detail_coupon");
        UrlRouter.openUrl(getActivityContext(), "http://m.vendor.example/page/zxyhq.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Swipe-back is turned off before super.onCreate() runs, so the setting is already in
        // place during the base class setup.
        setSwipeBackEnabled(false);
        super.onCreate(savedInstanceState);
    }

    protected abstract com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter<CommentItemEntity> initStatsManager();

    /**
     * Asks for confirmation first, and only the positive button sends the request. On success the
     * comment is removed from the shared comments list, the whole list is redrawn and the title
     * bar is refreshed. On failure the list is left as it was.
     */
    public void deleteComment(final CommentItemEntity commentEntity) {
        AlertDialogHelper.showTwoButtonDialog(this, null,
                getString(R.string.confirm_to_delete),
                getString(R.string.sure), getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress();
                        presenter.deleteComment(buildDeleteParams(commentEntity), new TaskSource.ResultCallback<BaseEntity, Error>() {
                            @Override
                            public void onRemoteResultSuccess(BaseEntity result) {
                                onDeleteSuccess(result);
                            }

                            @Override
                            public void onRemoteResultFail(Error error) {
                                onDeleteFailure(error);
                            }

                            public void onDeleteSuccess(BaseEntity result) {
                                ToastUtils.showToast(getString(R.string.delete_success), getResources().getDrawable(R.drawable.ic_send_sucess));
                                // remove(Object) drops the first element equal to commentEntity.
                                // If it is already gone, nothing changes.
                                comments.remove(commentEntity);
                                // The adapter may be null, for example before the subclass has
                                // built it. The redraw is skipped then.
                                if (initStatsManager() != null)
                                    initStatsManager().notifyDataSetChanged();
                                initTitleBar();
                            }

                            public void onDeleteFailure(Error error) {

                            }
                        });
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                    }
                }, true);
    }

    /**
     * comment_type is 0 when the comment has no commenting user id (null or empty), and 1
     * otherwise.
     */
    protected HashMap buildDeleteParams(CommentItemEntity commentEntity) {
        HashMap params = new HashMap();
        params.put("comment_id", commentEntity.getId());
        params.put("comment_type", TextUtils.isEmpty(commentEntity.getCommentUserId()) ? 0 : 1);
        return params;
    }

    /**
     * A support request is sent at most once per comment. If the comment is already marked as
     * supported, no request is made and a toast is shown instead. On success the flag and the
     * count are updated in place without a reload, so position must still point at this row when
     * the reply arrives.
     */
    public void supportComment(final CommentItemEntity commentEntity, final int position) {
        if (!commentEntity.isHasSupported()) {
            presenter.rewardGold(buildSupportParams(commentEntity), new TaskSource.ResultCallback<GoldEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(GoldEntity gold) {
                    onSupportSuccess(gold);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    onSupportFailure(error);
                }

                public void onSupportSuccess(GoldEntity gold) {
                    commentEntity.setHasSupported(true);
                    // The local count rises by exactly one, for example from 4 to 5.
                    commentEntity.setSupportCount(commentEntity.getSupportCount() + 1);
                    if (initStatsManager() != null)
                        initStatsManager().notifyItemChanged(position);
                    onCommentSupported(position, commentEntity);
                    onCommentCountChanged(gold.getGold());
                }

                public void onSupportFailure(Error error) {

                }
            });
        } else {
            ToastUtils.showToast(getString(R.string.has_support), ContextCompat.getDrawable(getActivityContext(), R.drawable.ic_verify_code_error));
        }
    }

    /**
     * entityType and entityId are sent as they stand and may be null if the subclass has not set
     * them.
     */
    protected HashMap buildSupportParams(CommentItemEntity commentEntity) {
        HashMap params = new HashMap();
        params.put("comment_id", commentEntity.getId());
        params.put("entity_type", entityType);
        params.put("entity_id", entityId);
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * The list sits inside a ViewStub. Making the stub visible inflates it, and only after that
     * can recycle_view be found. initEvents only configures recyclerView when it is non-null, so
     * the stub has to be inflated before that.
     */
    protected void showRecyclerView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_1);
        viewStub.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
    }

    /**
     * Looks up the title bar and bottom bar views and sends their clicks to this activity's
     * onClick. mBonusIv must already be bound when this runs, because it is used on the last line.
     */
    @Override
    protected void initGestureDetector() {
        showRecyclerView();
        titleBar2 = (RelativeLayout) findViewById(R.id.include_1);
        titleText = (TextView) findViewById(R.id.heade_title_text);
        leftIcon = (ImageView) findViewById(R.id.heade_left_img);
        leftText = (TextView) findViewById(R.id.heade_left_text);
        rightText = (TextView) findViewById(R.id.heade_right_text);
        rightIcon2 = (ImageView) findViewById(R.id.heade_right_img);
        secondRightIcon = (ImageView) findViewById(R.id.heade_right_img1);
        headerLeftIcon = (ImageView) findViewById(R.id.heade_left_main);
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        leftIcon.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleBar2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        leftIcon.setImageResource(R.drawable.ic_back_nav);
        rightIcon2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_share));
        rightIcon2.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        findViewById(R.id.text_view2).setOnClickListener(this);
        replyText = (TextView) findViewById(R.id.text_view1);
        replyText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_reply1), null, null, null);
        replyText.setOnClickListener(this);
        mBonusIv.setAssets("bonus.gif");
    }

    @Override
    protected void initEvents() {
        // The presenter is created here. deleteComment and supportComment both call it, so they
        // need initEvents to have run first.
        presenter = new CommentPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new CommentScrollListener());
        }
    }

    protected void initTitleBar() {

    }

    /**
     * A single dialog fragment is kept for the life of the activity. Entity and reply target are
     * set again on every call, so a null replyEntity is passed through as the reply target.
     */
    protected CommentDialogFragment getCommentFragment(CommentItemEntity replyEntity) {
        if (commentFragment == null) {
            commentFragment = new CommentDialogFragment();
            commentFragment.setCallback(this);
        }
        commentFragment.setEntityId(entityId);
        commentFragment.setEntityType(entityType);
        commentFragment.setReplyTarget(replyEntity);
        return commentFragment;
    }

    public void showCommentDialog(String commentText, CommentItemEntity replyEntity) {
        getCommentFragment(replyEntity).show(getSupportFragmentManager(), commentText);
    }

    protected void onCommentSupported(int position, CommentItemEntity commentEntity) {
    }

    public void openWebLink(Context context, String title, String linkUrl) {
        // A null or empty link opens nothing.
        if (!TextUtils.isEmpty(linkUrl)) {
            startActivity(WebActivity.newIntentByUrl(this, linkUrl));
        }
    }

    private boolean needScrollOnLoad;
    private int pendingScrollPosition;

    /**
     * Picks one of three cases by where the target row sits on screen. Example with first visible
     * row 3 and last visible row 8: position 2 jumps straight there. Position 5 scrolls by the top
     * of child 2, so row 5 lands at the top. Position 12 jumps first, and the scroll listener
     * finishes the job once row 12 is laid out.
     */
    protected void scrollToCommentPosition(int position) {
        if (recyclerView == null) {
            return;
        }
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisible) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            int top = recyclerView.getChildAt(position - firstVisible).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // target not laid out yet; finish the scroll once it appears
            recyclerView.scrollToPosition(position);
            pendingScrollPosition = position;
            needScrollOnLoad = true;
        }
    }

    /**
     * Finishes a scroll left pending by scrollToCommentPosition. The flag is cleared before
     * scrollBy, because scrollBy fires onScrolled again and would otherwise repeat itself.
     */
    public class CommentScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (needScrollOnLoad) {
                needScrollOnLoad = false;
                int relative = pendingScrollPosition - layoutManager.findFirstVisibleItemPosition();
                // If the target is still not among the attached children, the pending scroll is
                // dropped. This also keeps getChildAt inside its index range.
                if (relative >= 0 && relative < recyclerView.getChildCount()) {
                    recyclerView.scrollBy(0, recyclerView.getChildAt(relative).getTop());
                }
            }
        }
    }

    public void onCommentCountChanged(int gold) {
        if (gold > 0) {
            ImageView icon = leftIcon;
        }
    }
}
