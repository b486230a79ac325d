package com.selsavex.zixun.ui.article;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.selsavex.zixun.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Lists the replies to one comment, with row 0 holding that first comment; there are no
 * hot-comment headers.
 */
public class ArticleCommentAdapter extends BaseCommentAdapter {

    public ArticleCommentAdapter(Context context, EndlessLoadAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, onLoadMoreListener);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ArticleCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes 0 as hot count and the row-0 entity as the first comment, so each reply can tell
        // whether it answers that comment directly.
        if (holder instanceof ArticleCommentViewHolder) {
            ((ArticleCommentViewHolder) holder).bindArticleItem((ArticleCommentViewHolder) holder, position,
                    mList.get(position), 0, mList.get(0));
        }
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    public static class ArticleCommentViewHolder extends CommentViewHolder {

        public ArticleCommentViewHolder(View itemView) {
            super(itemView);
            // Lifts the line cap because the expand control is not used here; bindContent is a
            // no-op and the content is set in bindReplyContent.
            contentView.setMaxLines(Integer.MAX_VALUE);
        }

        @Override
        protected void bindCommentHeader(CommentViewHolder holder, int position, int hotCommentCount) {
            holder.headerView.setVisibility(View.GONE);
        }

        @Override
        protected void bindContent(CommentItemEntity itemEntity) {

        }

        @Override
        protected void bindTimeAndReply(CommentViewHolder holder, CommentItemEntity itemEntity, int position) {
            String sTime;
            if (itemEntity.isSelf()) {
                // Row 0 shows only the time; other rows append "delete" for the user's own replies
                // or "reply" for others'.
                sTime = position == 0 ? itemEntity.getFormatTime() : itemView.getContext().getString(
                        R.string.format_middle_point, itemEntity.getFormatTime(), itemView.getContext().getString(R.string.delete));
            } else {
                sTime = position == 0 ? itemEntity.getFormatTime()
                        : itemView.getContext().getString(R.string.format_middle_point, itemEntity.getFormatTime()
                        , itemView.getContext().getString(R.string.reply));
            }
            timeView.setText(sTime);
        }

        @Override
        protected void bindDeleteVisibility(CommentItemEntity itemEntity) {
            deleteView.setVisibility(View.GONE);
        }

        private void bindReplyContent(CommentItemEntity entity, Context context, CommentItemEntity firstComment) {
            // Plain content when the replied-to user's name or id is empty or the reply targets
            // the first comment's author; otherwise "reply <name>: content" with the name
            // clickable.
            if (TextUtils.isEmpty(entity.getCommentUserName())
                    || TextUtils.isEmpty(entity.getCommentUserId())
                    || entity.getCommentUserId().equals(firstComment.getUserId())) {
                contentView.setText(entity.getContent());
            } else {
                contentView.setText(buildReplySpan(entity, context));
            }
            // Always hidden here, since the line cap is removed.
            expandView.setVisibility(View.GONE);
        }

        private void openUserProfile(Context context, String userId, String userLink) {
            if (context instanceof BaseCommentActivity) {
                ((BaseCommentActivity) context).openLink(context, userId, userLink);
            }
        }

        private SpannableStringBuilder buildReplySpan(CommentItemEntity entity, Context context) {
            SpannableStringBuilder sb = CommonUtils.createTextAppearance(context,
                    context.getString(R.string.reply), R.style.s14_c333);
            String replyToName = String.format(" %s: ", entity.getCommentUserName());
            SpannableStringBuilder userName = CommonUtils.createTextAppearance(context, replyToName, R.style.s14_4065);
            // The name span covers only the " name: " text and has no underline; tapping it opens
            // that user's profile through the host activity.
            userName.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    openUserProfile(context, entity.getCommentUserId(), entity.getCommentUserLink());
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setUnderlineText(false);
                }
            }, 0, replyToName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(userName);
            SpannableStringBuilder content = CommonUtils.createTextAppearance(context,
                    entity.getContent(), R.style.s14_c333);
            sb.append(content);
            return sb;
        }

        void bindArticleItem(CommentViewHolder holder, int position, CommentItemEntity itemEntity, int hotCommentCount, CommentItemEntity firstComment) {
            super.bindItem(holder, position, itemEntity,hotCommentCount);
            // Row 0 is the head comment: white background, follow button shown with its current
            // state; replies get a bordered background and no follow button. The like button is
            // hidden on every row.
            if (position == 0) {
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color_white));
                holder.containerView.setSelected(itemEntity.isHasAttention());
                holder.attentionView.setVisibility(View.VISIBLE);
                holder.attentionView.setText(itemView.getContext().getString(itemEntity.isHasAttention() ? R.string.has_attention : R.string.to_attention));
                holder.likeView.setVisibility(View.GONE);
            } else {
                itemView.setBackgroundDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.gray_bottom_gray_border));
                holder.attentionView.setVisibility(View.GONE);
                holder.likeView.setVisibility(View.GONE);
            }
            // Runs after bindItem so this content overrides whatever the base bind set.
            bindReplyContent(itemEntity, itemView.getContext(), firstComment);
        }
    }
}
