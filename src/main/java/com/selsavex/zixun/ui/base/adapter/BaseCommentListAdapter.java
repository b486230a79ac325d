package com.selsavex.zixun.ui.base.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.htmltextview.TextViewImageGetter;
import com.selsavex.zixun.html.ClickableLinkUtil;
import com.selsavex.zixun.html.HtmlParser;
import com.selsavex.zixun.html.StyleTagHandler;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.recycler.GridItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type comment list: type 0 is a section title row, type 1 is a comment with optional quoted
 * reply and image grids. Subclasses supply the like, reply and open-comment actions.
 */
public abstract class BaseCommentListAdapter extends BaseMultiItemQuickAdapter implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView.ItemDecoration imageDecoration;
    private RecyclerView.ItemDecoration quoteImageDecoration;
    private boolean hideReply = false;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItemContent(helper, (CommentItemEntity) item);
    }

    /**
     * Registers both row layouts and makes this adapter its own click handler for rows and child
     * views.
     */
    public BaseCommentListAdapter(List data) {
        super(data);
        addItemType(1, R.layout.poster_comment_type_item);
        addItemType(0, R.layout.poster_comment_title_type_item);
        setOnItemChildClickListener(this);
        setOnItemClickListener(this);
    }

    /**
     * Affects later binds and row clicks; already bound rows change only after they are rebound.
     */
    public void setHideReply(boolean hideReply) {
        this.hideReply = hideReply;
    }

    protected void bindItemContent(BaseViewHolder helper, CommentItemEntity entity) {
        switch (entity.getItemType()) {
            case 0:
                TextView mTextView = helper.getView(R.id.text_view);
                // The hot branch does not set the text color, so a recycled title row keeps
                // whatever color it had.
                if (entity.isHot()) {
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hot, 0, 0, 0);
                } else {
                    mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                helper.setText(R.id.text_view, entity.getContent());
                break;
            case 1:
                helper.setVisible(R.id.divider, !entity.isLast());
                bindCommentDetail(helper, entity);
                break;
            default:
                break;
        }

    }

    private void bindCommentDetail(final BaseViewHolder helper, final CommentItemEntity entity) {
        final TextView mTextView6 = helper.getView(R.id.text_view6);
        final String content = entity.getContent();
        // Whitespace-only content hides the text view. getContent() is trimmed here, so a null
        // content would throw before the check.
        if (!TextUtils.isEmpty(entity.getContent().trim())) {
            mTextView6.setVisibility(View.VISIBLE);
            TextViewImageGetter imageGetter = new TextViewImageGetter(mTextView6, ContextCompat.getDrawable(mContext, R.drawable.bg_default_mid), null, false);
            Spanned spanned = HtmlParser.fromHtml(content, imageGetter, new StyleTagHandler(mTextView6));
            SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
            ClickableLinkUtil.linkify(builder, new ClickableLinkUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(String str) {
                    UrlRouter.openUrl(mContext, str);
                }
            });
            mTextView6.setText(builder);
            mTextView6.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mTextView6.setVisibility(View.GONE);
        }

        // 优质评论
        if (entity.isRecommend()) {
            helper.setGone(R.id.iv_good_comment, true);
            int resId = R.mipmap.ic_good_comment;
            // Levels 1 to 3 pick a specific badge; any other level, including 0, keeps the default
            // good-comment icon.
            if (entity.getRecommendLevel() == 1) {
                resId = R.mipmap.ic_mindful;
            } else if (entity.getRecommendLevel() == 2) {
                resId = R.mipmap.ic_reliable;
            } else if (entity.getRecommendLevel() == 3) {
                resId = R.mipmap.ic_professional;
            }
            helper.setImageResource(R.id.iv_good_comment, resId);
        } else {
            helper.setGone(R.id.iv_good_comment, false);
        }

        // The extra label shows only when the commenter's id equals the poster id;
        // TextUtils.equals treats two nulls as equal, so both missing also shows it.
        if (TextUtils.equals(entity.getPosterId(), entity.getUserId())) {
            helper.getView(R.id.text_view1).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.text_view1).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, entity.getFormatTime());
        final JiaSimpleDraweeView ivUserLevel = helper.getView(R.id.iv_user_level);
        final TextView tv_expert = helper.getView(R.id.tv_expert);
        // An admin tag wins over the expert tag and the level icon: the expert label is hidden and
        // the level slot shows the fixed admin image instead.
        if ("管理员".equals(entity.getAdminTag())) {
            tv_expert.setVisibility(View.GONE);
            ivUserLevel.setVisibility(View.VISIBLE);
            ivUserLevel.setImageResource(R.mipmap.bg_admin_icon_new);
        } else {
            if (!TextUtils.isEmpty(entity.getProfessorTag())) {
                tv_expert.setVisibility(View.VISIBLE);
                tv_expert.setText(entity.getProfessorTag());
            } else {
                tv_expert.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(entity.getLevelIcon())) {
                ivUserLevel.setVisibility(View.VISIBLE);
                ivUserLevel.setImageUrl(entity.getLevelIcon());
            } else {
                ivUserLevel.setVisibility(View.GONE);
            }
        }
        JiaPortraitView ivPoster = helper.getView(R.id.image_view1);
        if (TextUtils.isEmpty(entity.getUserPhoto())) {
            // Falls back to a bundled resource when the user has no photo; otherwise the photo is
            // requested at 100 by 100.
            ivPoster.setPortraitUrl("res:///2131231197");
        } else {
            ivPoster.setPortraitUrl(entity.getUserPhoto(), 100, 100);
        }
        ivPoster.setShowRing("V5".equals(entity.getForumLevel()));

        helper.addOnClickListener(R.id.image_view1);
        helper.setText(R.id.text_view3, entity.getUserName());
        // The floor text is set only for positive floors; with zero or less the view keeps the
        // text from the row it was last recycled from.
        if (entity.getFloor() > 0) {
            helper.setText(R.id.text_view4, entity.getFloor() + "楼");
        }

        helper.addOnClickListener(R.id.text_view8);
        TextView mTextView8 = helper.getView(R.id.text_view8);
        int likeCount = entity.getSupportCount();
        // A zero count shows the word label instead of the digit 0.
        if (likeCount == 0) {
            mTextView8.setText("赞");
        } else {
            mTextView8.setText(String.valueOf(likeCount));
        }
        mTextView8.setSelected(entity.isHasSupported());

        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.drawable_like1);
        mTextView8.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        TextView mTvReply = helper.getView(R.id.tv_reply);
        // When replies are hidden the reply label becomes INVISIBLE, not GONE, so it still takes
        // its space in the row.
        if (!hideReply) {
            mTvReply.setVisibility(View.VISIBLE);
            mTvReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_reply2, 0, 0, 0);
            helper.addOnClickListener(R.id.content_lay1);
        } else {
            mTvReply.setVisibility(View.INVISIBLE);
        }
        // Deleted comments keep the quote area visible but skip all quote and image binding below;
        // the quote texts are cleared and both image grids are hidden instead.
        if (entity.isCommentDelete()) {
            helper.setVisible(R.id.content_lay1, true);
            helper.setText(R.id.tv_last, "");
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_floor, "");
            helper.setGone(R.id.recycler_view1, false);
            helper.setGone(R.id.recycler_view, false);
        } else {
            // With replies hidden the quote area is always collapsed, regardless of whether there
            // is quoted content.
            if (hideReply) {
                helper.setGone(R.id.content_lay1, false);
            } else {
                if (TextUtils.isEmpty(entity.getCommentContent())) {
                    helper.setGone(R.id.content_lay1, false);
                } else {
                    helper.setVisible(R.id.content_lay1, true);
                    helper.setText(R.id.tv_last, "原帖：" + entity.getCommentUserName());
                    helper.setText(R.id.tv_content, entity.getCommentContent());
                    helper.setText(R.id.tv_floor, entity.getCommentFloor() + "楼");


                    List<ImageEntity> commentImages = entity.getCommImageList();
                    RecyclerView recyclerView1 = helper.getView(R.id.recycler_view1);
                    // One decoration instance, created lazily on first bind, is shared by every
                    // quote grid of this adapter.
                    if (quoteImageDecoration == null) {
                        quoteImageDecoration = new GridItemDecoration(mContext.getResources(), 3, R.dimen.dp5, false);
                    }
                    // Removing before adding keeps exactly one copy of the shared decoration on a
                    // recycled view; adding alone would stack another spacing offset each time the
                    // row is rebound.
                    recyclerView1.removeItemDecoration(quoteImageDecoration);
                    recyclerView1.addItemDecoration(quoteImageDecoration);
                    if (commentImages != null && !commentImages.isEmpty()) {
                        recyclerView1.setVisibility(View.VISIBLE);
                        // The first bind caps the quoted images at three by copying a sublist, for
                        // example 5 images become the first 3. Later binds pass the full list to
                        // setNewData, so the cap applies only when the adapter is first created.
                        if (recyclerView1.getAdapter() == null) {
                            if (commentImages.size() > 3) {
                                // The sublist is copied into a new ArrayList so the nested adapter
                                // holds its own list rather than a view backed by the entity's
                                // list.
                                List<ImageEntity> images = new ArrayList<>(commentImages.subList(0, 3));
                                recyclerView1.setAdapter(createQuoteAdapter(images));
                            } else {
                                recyclerView1.setAdapter(createQuoteAdapter(commentImages));
                            }
                        } else {
                            ((BaseQuickAdapter) recyclerView1.getAdapter()).setNewData(commentImages);
                        }

                    } else {
                        recyclerView1.setVisibility(View.GONE);
                    }
                }
            }

            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            if (imageDecoration == null) {
                imageDecoration = new GridItemDecoration(mContext.getResources(), 3, R.dimen.dp5, false);
            }
            // Remove-then-add keeps a single instance of the shared decoration on this recycled
            // list, so spacing does not grow with every rebind.
            recyclerView.removeItemDecoration(imageDecoration);
            recyclerView.addItemDecoration(imageDecoration);
            List<ImageEntity> images = entity.getImageList();
            if (images != null && !images.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(createThumbAdapter(images));
                } else {
                    ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(images);
                }

            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Child clicks are only handled for comment rows (item type 1); title rows are ignored. A null
     * item at the position is skipped.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItem(position) != null) {
            CommentItemEntity entity = (CommentItemEntity) adapter.getItem(position);
            if (entity.getItemType() == 1) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.text_view8:
                        // The like action runs only when isFastClick() returns true, so the
                        // subclass is called only then.
                        if (CommonUtils.isFastClick()) {
                            onSupportClicked(entity, position);
                        }
                        break;
                    case R.id.image_view1:
                        mContext.startActivity(InfoUserActivity.createIntent(mContext, entity.getUserId()));
                        break;
                    case R.id.text_view9:
                        onReplyClicked(entity, position);
                        break;
                    case R.id.text_view5:
                        // Toggles the expanded state on the entity itself and rebinds just this
                        // row. The position is relative to the data, so the header count is added
                        // to get the adapter position.
                        entity.setCommentExpand(!entity.isCommentExpand());
                        int headRefresh = adapter.getHeaderLayoutCount();
                        adapter.notifyItemChanged(headRefresh + position);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A whole-row click opens the comment only for comment rows and only while replies are shown.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItem(position) != null) {
            CommentItemEntity item = (CommentItemEntity) adapter.getItem(position);
            if (item.getItemType() == 1 && !hideReply) {
                onCommentClicked(item);
            }
        }
    }

    public BaseQuickAdapter createThumbAdapter(List<ImageEntity> images) {
        return new ThumbImageAdapter(R.layout.item_image, images);
    }

    public BaseQuickAdapter createQuoteAdapter(List<ImageEntity> images) {
        return new QuoteImageAdapter(R.layout.item_image, images);
    }

    /**
     * Grid of quoted-comment images; tapping one opens the large-image viewer over this adapter's
     * whole list, starting at the tapped position.
     */
    static class QuoteImageAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindImage(helper, (ImageEntity) item);
        }

        public QuoteImageAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        protected void bindImage(final BaseViewHolder helper, ImageEntity entity) {
            JiaSimpleDraweeView imageView = helper.getView(R.id.cover);
            // Quoted images are requested at 180 by 180, smaller than the 200 by 200 used for the
            // comment's own images.
            int imageWidth = 180;
            int imageHeight = 180;
            imageView.setImageUrl(entity.getUrl(), imageWidth, imageHeight);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // getData() is cast to ArrayList, so the list handed to this adapter must be
                    // an ArrayList or the cast throws on click.
                    Intent intent = ShowLargeImageActivity.createListIntentAtIndex(mContext, (ArrayList<ImageEntity>) getData(), helper.getAdapterPosition());
                    intent.putExtra("extra_show_btn", false);
                    mContext.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Grid of the comment's own images, opening the same large-image viewer as the quote grid.
     */
    static class ThumbImageAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindImage(helper, (ImageEntity) item);
        }

        public ThumbImageAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        protected void bindImage(final BaseViewHolder helper, ImageEntity entity) {
            JiaSimpleDraweeView imageView = helper.getView(R.id.cover);
            int imageWidth = 200;
            int imageHeight = 200;
            imageView.setImageUrl(entity.getUrl(), imageWidth, imageHeight);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The data list must be an ArrayList for this cast to succeed when an image is
                    // tapped.
                    Intent intent = ShowLargeImageActivity.createListIntentAtIndex(mContext, (ArrayList<ImageEntity>) getData(), helper.getAdapterPosition());
                    intent.putExtra("extra_show_btn", false);
                    mContext.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Called only after the fast-click check passes; position is the data position, without
     * headers.
     */
    protected abstract void onSupportClicked(CommentItemEntity entity, int position);

    protected abstract void onCommentClicked(CommentItemEntity entity);

    protected abstract void onReplyClicked(CommentItemEntity entity, int position);
}
