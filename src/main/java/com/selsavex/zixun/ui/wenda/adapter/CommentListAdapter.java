package com.selsavex.zixun.ui.wenda.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.wenda.AllTypesEntity;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Multi-type adapter for a reply page: reply content, reply footer, comments and comment titles.
 */
public class CommentListAdapter extends BaseMultiItemQuickAdapter<AllTypesEntity, BaseViewHolder> {

    private NoDoubleClickListener clickListener;

    public CommentListAdapter(List<AllTypesEntity> data) {
        super(data);
        // Type codes must match what AllTypesEntity.getItemType returns; an unregistered type has
        // no layout here.
        addItemType(6, R.layout.list_reply_content_item_layout);
        addItemType(7, R.layout.layout_reply_detail_page_footer);
        addItemType(1, R.layout.poster_comment_type_item);
        addItemType(4, R.layout.poster_comment_title_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTypesEntity item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, final AllTypesEntity data) {
        // Unknown item types fall through and bind nothing.
        switch (data.getItemType()) {
            case 4:
                helper.setText(R.id.text_view, data.getComment().getContent());
                break;
            case 1:
                bindComment(helper, data.getComment());
                break;
            case 6:
                helper.setText(R.id.row_title, data.getReplyContent().getContent());
                RecyclerView recyclerView = helper.getView(R.id.recycle_view);
                // A new image adapter is made on each bind, so recycled rows do not keep the
                // previous reply's images.
                recyclerView.setAdapter(new ReplyImageAdapter(mContext, data.getReplyContent().getImageList()));
                break;
            case 7:
                bindReplyDetail(helper, data.getReplyDetail());
                break;
        }
    }

    /**
     * Binds the footer: time, support and oppose counts, and the reward button.
     */
    private void bindReplyDetail(BaseViewHolder helper, ReplyDetailEntity data) {
        helper.setText(R.id.text_view3, data.getFormatTime());
        TextView suportView = helper.getView(R.id.text_view5);
        suportView.setText(mContext.getString(data.isHasSupported() ? R.string.has_approved_count_format : R.string.approval_count_format, data.getSupportCount()));
        suportView.setSelected(data.isHasSupported());
        suportView.setOnClickListener(clickListener);

        TextView opposeView = helper.getView(R.id.text_view6);
        opposeView.setText(mContext.getString(data.isHasOpposed() ? R.string.has_opposed_count_format : R.string.oppose_count_format, data.getOpposeCount()));
        opposeView.setSelected(data.isHasOpposed());
        opposeView.setOnClickListener(clickListener);
        // This enabled state is overwritten just below, where either vote disables both buttons.
        opposeView.setEnabled(false == data.isHasSupported());

        // Once the user has supported or opposed, both vote buttons are disabled so a second vote
        // can't be cast.
        if (data.isHasOpposed() || data.isHasSupported()) {
            suportView.setEnabled(false);
            opposeView.setEnabled(false);
        } else {
            suportView.setEnabled(true);
            opposeView.setEnabled(true);
        }
        TextView rewardView = helper.getView(R.id.reward_btn);
        // Replier type 2 hides the reward button but keeps its space (INVISIBLE, not GONE).
        rewardView.setVisibility(data.getReplier().getType() == 2 ? View.INVISIBLE : View.VISIBLE);
        rewardView.setOnClickListener(clickListener);
    }

    /**
     * Binds one comment and, if present, the quoted comment it replies to.
     */
    private void bindComment(final BaseViewHolder helper, final CommentItemEntity comment) {
        final TextView contentView = helper.getView(R.id.text_view6);
        // Collapsed comments show at most 3 lines; expanded ones are unbounded.
        if (comment.isExpand()) {
            contentView.setMaxLines(Integer.MAX_VALUE);
        } else {
            contentView.setMaxLines(3);
        }
        contentView.setText(comment.getContent());
        // Line count is only known after layout, so the toggle check is posted to run after the
        // text is measured.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                TextView expandToggle = helper.getView(R.id.text_view7);
                // The toggle appears only for text longer than 3 lines; its label follows the
                // expand flag.
                if (contentView.getLineCount() > 3) {
                    expandToggle.setVisibility(View.VISIBLE);
                    if (comment.isExpand()) {
                        expandToggle.setText(mContext.getString(R.string.furl));
                    } else {
                        expandToggle.setText(mContext.getString(R.string.see_all));
                    }
                    helper.addOnClickListener(R.id.text_view7);
                } else {
                    expandToggle.setVisibility(View.GONE);
                }
            }
        });

        helper.setText(R.id.text_view8, mContext.getString(R.string.format_middle_point, comment.getFormatTime(), "回复"));
        JiaPortraitView iconView = helper.getView(R.id.image_view1);
        if (TextUtils.isEmpty(comment.getUserPhoto())) {
            iconView.setPortraitUrl("res:///2131231197");
        } else {
            iconView.setPortraitUrl(comment.getUserPhoto(), 100, 100);
        }
        helper.setText(R.id.text_view3, comment.getUserName());
        // 是否是我的评论，默认不显示，需判断显式，点击回调id
        if (comment.isSelf()) {
            helper.setVisible(R.id.text_view9, true);
            helper.addOnClickListener(R.id.text_view9);
        } else {
            helper.setVisible(R.id.text_view9, false);
        }

        helper.addOnClickListener(R.id.text_view4);
        TextView textView = helper.getView(R.id.text_view4);
        textView.setText(String.valueOf(comment.getSupportCount()));
        textView.setSelected(comment.isHasSupported());
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.drawable_like), null, null, null);

        // A deleted parent comment shows the placeholder and hides the quoted text and its toggle.
        if (comment.isCommentDelete()) {
            helper.setVisible(R.id.text_view1, true);
            helper.setVisible(R.id.text_view2, false);
            helper.setVisible(R.id.text_view5, false);
            helper.setVisible(R.id.relative_layout1, true);
        } else if (TextUtils.isEmpty(comment.getCommentId())) {
            helper.setVisible(R.id.relative_layout1, false);
        } else {
            helper.setVisible(R.id.relative_layout1, true);
            helper.setVisible(R.id.text_view1, false);
            final TextView commentView = helper.getView(R.id.text_view2);
            commentView.setVisibility(View.VISIBLE);
            // Stays 0 for a null name, so no span is set in that case.
            int secondLength = 0;
            if (comment.getCommentUserName() != null) {
                secondLength = comment.getCommentUserName().length();
            }
            // The quote starts with "@"; the name span starts at 1 to skip it, e.g. name "Li"
            // spans 1 to 3.
            SpannableStringBuilder builder = new SpannableStringBuilder("@");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.color_0065a8));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            // The span is only added when the name is non-empty, keeping its range within the
            // builder.
            if (!TextUtils.isEmpty(comment.getCommentUserName())) {
                builder.append(comment.getCommentUserName());
                builder.setSpan(clickableSpan, 1, secondLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(comment.getCommentContent())) {
                builder.append(comment.getCommentContent());
            }

            if (comment.isCommentExpand()) {
                commentView.setMaxLines(Integer.MAX_VALUE);
            } else {
                commentView.setMaxLines(3);
            }
            commentView.setText(builder);
            // Needed so the clickable span on the name receives touches.
            commentView.setMovementMethod(LinkMovementMethod.getInstance());

            final TextView expandToggle = helper.getView(R.id.text_view5);
            // Same post-layout check as the main content, using the quote's own expand flag.
            commentView.post(new Runnable() {
                @Override
                public void run() {
                    if (commentView.getLineCount() > 3) {
                        expandToggle.setVisibility(View.VISIBLE);
                        if (comment.isCommentExpand()) {
                            expandToggle.setText(mContext.getString(R.string.furl));
                        } else {
                            expandToggle.setText(mContext.getString(R.string.see_all));
                        }
                        helper.addOnClickListener(R.id.text_view5);
                    } else {
                        expandToggle.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void setClickListener(NoDoubleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NBSInstrumented
    static class ReplyImageAdapter extends BaseQuickAdapter<ImageEntity, BaseViewHolder> implements View.OnClickListener {
        private final int maxWidth;

        public ReplyImageAdapter(Context context, List<ImageEntity> data) {
            super(R.layout.list_reply_content_image_item_layout, data);
            // Images fill the screen width less a 28dp margin.
            maxWidth = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dp28);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageEntity item) {
            convertImage(helper, item);
        }

        protected void convertImage(BaseViewHolder helper, ImageEntity item) {
            JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
            imageView.setTag(item);
            imageView.setOnClickListener(this);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = maxWidth;
            // Height keeps the image ratio, e.g. maxWidth 1000 with 800x400 gives 500; zero width
            // falls back to a square.
            if(item.getWidth() != 0){
                params.height = maxWidth * item.getHeight() / item.getWidth();
            }else{
                params.height = maxWidth;
            }
            imageView.setLayoutParams(params);
            imageView.setImageUrl(item.getUrl());
            // Ratio is width over height; zero height falls back to 1 to avoid dividing by zero.
            imageView.setAspectRatio(item.getHeight() == 0 ? 1 : (float) item.getWidth() / (float) item.getHeight());
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The tag set in convertImage carries the image; a missing tag does nothing.
            ImageEntity data = (ImageEntity) v.getTag();
            if (null != data) {
                mContext.startActivity(ShowLargeImageActivity.createIntentWithButton(mContext, (ImageEntity)data, false));
                ((BaseActivity) mContext).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

    }
}
