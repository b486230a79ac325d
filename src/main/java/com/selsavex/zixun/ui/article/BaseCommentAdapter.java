package com.selsavex.zixun.ui.article;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Adapter base for comment lists; subclasses supply view holders and bind logic on top of the
 * endless-loading list of CommentItemEntity.
 */
public abstract class BaseCommentAdapter extends EndlessLoadAdapter<CommentItemEntity> {

    public BaseCommentAdapter(Context context, EndlessLoadAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, onLoadMoreListener);
    }

    public static abstract class BaseCommentViewHolder extends RecyclerView.ViewHolder {

        public BaseCommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One holder per row; the single CommentClickListener is created once here and re-pointed at
     * the current entity and position on every bind, so rows recycled by RecyclerView never act on
     * a stale comment.
     */
    public static class CommentViewHolder extends BaseCommentViewHolder {

        protected TextView contentView;
        protected TextView timeView;
        protected TextView headerView;
        protected TextView userNameView;
        protected JiaSimpleDraweeView avatarView;
        protected TextView deleteView;
        protected View containerView;
        protected TextView likeView;
        protected TextView attentionView;
        protected TextView expandView;

        protected CommentClickListener listener;

        /**
         * With N hot comments the list holds them at positions 0..N-1, then the rest; e.g. N=3
         * shows "hot" above row 0 and "all" above row 3. With N=0 row 0 gets "all" and no second
         * header appears, since position 0 is matched first.
         */
        protected void bindCommentHeader(CommentViewHolder holder, int position,
                                         int hotCommentCount) {
            if (position == 0) {
                holder.headerView.setText(itemView.getContext().getString(
                        hotCommentCount > 0 ? R.string.hot_comments : R.string.all_comments));
                holder.headerView.setVisibility(View.VISIBLE);
            } else if (position == hotCommentCount) {
                holder.headerView.setText(itemView.getContext().getString(R.string.all_comments));
                holder.headerView.setVisibility(View.VISIBLE);
            } else {
                holder.headerView.setVisibility(View.GONE);
            }
        }

        protected void bindTimeAndReply(CommentViewHolder holder, CommentItemEntity itemEntity, int position) {
            // Shows the formatted time and either "<count>条回复 >" when the comment has replies or
            // the plain reply label when it has none.
            String sTime = itemView.getContext().getString(R.string.format_middle_point, itemEntity.getFormatTime(),
                    itemEntity.getReplyCount() > 0 ? itemEntity.getReplyCount() + "条回复 >" : itemView.getContext().getString(R.string.reply));
            timeView.setText(sTime);
        }

        protected void bindContent(CommentItemEntity itemEntity) {
             contentView.setText(itemEntity.getContent());
            // Line count is only known after layout, so the check runs in a posted Runnable; read
            // directly it would still reflect the previous content of a recycled view.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // More than three laid-out lines reveals the expand control; three or fewer
                    // hides it, which also resets a recycled row.
                    if (contentView.getLineCount() > 3) {
                        expandView.setVisibility(View.VISIBLE);
                    } else {
                        expandView.setVisibility(View.GONE);
                    }
                }
            });
        }

        protected void bindDeleteVisibility(CommentItemEntity itemEntity) {
            deleteView.setVisibility(itemEntity.isSelf() ? View.VISIBLE : View.GONE);
        }

        /**
         * Every view is set on each bind, including hiding or clearing, because recycled holders
         * keep the previous row's state.
         */
        void bindItem(CommentViewHolder holder, int position, CommentItemEntity itemEntity, int hotCommentCount) {
            bindContent(itemEntity);
            userNameView.setText(itemEntity.getUserName());
            if (TextUtils.isEmpty(itemEntity.getUserPhoto())) {
                // 无头像时使用默认资源图片
                avatarView.setImageURI("res:///2131231197");
            } else {
                // An empty or null photo falls back to the bundled default image above; otherwise
                // the photo loads at 100 x 100.
                avatarView.setImageUrlWithSize(itemEntity.getUserPhoto(), 100, 100);
            }

            //热门评论 && 全部评论 标题
            bindCommentHeader(holder, position, hotCommentCount);
            bindDeleteVisibility(itemEntity);
            likeView.setSelected(itemEntity.isHasSupported());
            // A count of zero shows empty text rather than "0".
            likeView.setText(itemEntity.getSupportCount() > 0 ? String.valueOf(itemEntity.getSupportCount()) : "");
            attentionView.setSelected(itemEntity.isHasAttention());
            bindTimeAndReply(holder, itemEntity, position);
            // Must run on every bind so clicks reach the comment now shown in this row.
            listener.setEntity(itemEntity);
            listener.setPosition(position);
        }

        public CommentViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.text_view6);
            timeView = (TextView) itemView.findViewById(R.id.text_view8);
            headerView = (TextView) itemView.findViewById(R.id.text_view10);
            userNameView = (TextView) itemView.findViewById(R.id.text_view3);
            avatarView = (JiaSimpleDraweeView) itemView.findViewById(R.id.image_view1);
            deleteView = (TextView) itemView.findViewById(R.id.text_view9);
            containerView = itemView.findViewById(R.id.relative_layout);
            likeView = (TextView) itemView.findViewById(R.id.text_view4);
            likeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.getContext(), R.drawable.drawable_like), null, null, null);
            attentionView = (TextView) itemView.findViewById(R.id.text_view12);
            expandView = (TextView) itemView.findViewById(R.id.text_view7);

            listener = new CommentClickListener();
            itemView.setOnClickListener(listener);
            deleteView.setOnClickListener(listener);
            likeView.setOnClickListener(listener);
            attentionView.setOnClickListener(listener);
            userNameView.setOnClickListener(listener);
            avatarView.setOnClickListener(listener);
        }
    }

    /**
     * Dispatches clicks by view id to whichever hosting activity the view's context is; if the
     * context is another type the click does nothing.
     */
    @NBSInstrumented
    public static class CommentClickListener implements View.OnClickListener {

        private CommentItemEntity entity;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Enter and exit instrumentation calls bracket the handler and must stay paired on
            // every path.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.text_view12:
                    if (view.getContext() instanceof CommentDetailActivity) {
                        ((CommentDetailActivity) view.getContext()).toggleAttention(entity, position);
                    }
                    break;
                case R.id.text_view3:
                case R.id.image_view1:
                    if (view.getContext() instanceof BaseCommentActivity) {
                        ((BaseCommentActivity) view.getContext()).openLink(view.getContext(), entity.getCommentUserId(), entity.getUserLink());
                    }
                    break;
                case R.id.text_view4:
                    if (view.getContext() != null && view.getContext() instanceof BaseCommentActivity) {
                        ((BaseCommentActivity) view.getContext()).supportComment(entity, position);
                    }
                    break;
                case R.id.text_view9:
                    if (view.getContext() != null && view.getContext() instanceof BaseCommentActivity) {
                        ((BaseCommentActivity) view.getContext()).confirmDeleteComment(entity);
                    }
                    break;
                default:
                    // Whole-row click: on the article comment screen it goes to the activity with
                    // entity and position; on the detail screen row 0 is ignored, and other rows
                    // branch on whether the comment is the user's own.
                    if (view.getContext() != null && view.getContext() instanceof ArticleCommentActivity) {
                        ((ArticleCommentActivity) view.getContext()).openCommentDetail(entity, position);
                    } else  if (view.getContext() != null && view.getContext() instanceof CommentDetailActivity && position != 0) {
                        if (entity.isSelf()) {
                            ((CommentDetailActivity) view.getContext()).confirmDeleteComment(entity);
                        }else {
                            ((CommentDetailActivity) view.getContext()).showCommentDialog(null, entity);
                        }
                    }
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public void setEntity(CommentItemEntity entity) {
            this.entity = entity;
        }
    }
}
