package com.selsavex.zixun.ui.post.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.forum.InfoForumCollectEntity;
import com.selsavex.zixun.ui.component.CollectBtn;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.widget.textview.span.CenterImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

public class InfoFromCollectAdapter extends BaseQuickAdapter {

    public InfoFromCollectAdapter(List list) {
        super(R.layout.item_info_forum_collect, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCollect(holder, (InfoForumCollectEntity) item);
    }

    protected void bindCollect(BaseViewHolder holder, final InfoForumCollectEntity entity) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        setTitleSpan(entity, tvTitle);

        TextView tvInfo = holder.getView(R.id.tv_info);
        // Counts fill the two %d slots; the time is concatenated with "" so a null time prints as
        // "null" instead of failing.
        tvInfo.setText(String.format("回帖 %d · 赞 %d · %s", entity.getCommentCount(),
                entity.getSupportCount(), entity.getFormatTime() + ""));

        CollectBtn collectBtn = holder.getView(R.id.collect_btn);
        collectBtn.setShowIcon(true);
        // The state passed is 1 because every row in this list is already collected.
        collectBtn.setCollectData(entity.getId() + "", 1);
        collectBtn.setCollectTexts("取消收藏", "收藏");
        collectBtn.setNeedCheck(true);
        collectBtn.setGravityMode(Gravity.BOTTOM);
        collectBtn.setCollectChangeListener(new CollectBtn.CollectChangeListener() {
            @Override
            public void onCollectStateChanged(String id, int state) {
                // State 0 means the item was uncollected, and every row with a matching id is
                // removed.
                if (state == 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (id.equals(((InfoForumCollectEntity) mData.get(i)).getId() + "")) {
                            // Removing shifts later rows down without i stepping back, so a
                            // duplicate right after a match is skipped.
                            InfoFromCollectAdapter.this.remove(i);
                        }
                    }
                }
            }
        });

        holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mContext.startActivity(PostDetailActivity.createIntent(mContext, entity.getId() + ""));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setTitleSpan(InfoForumCollectEntity entity, TextView tvTitle) {
        // An empty title leaves the TextView untouched, so a recycled row keeps its previous
        // title.
        if (TextUtils.isEmpty(entity.getTitle())) return;
        // The whole title is bolded before badges are inserted, so the badge placeholders are not
        // bold.
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(entity.getTitle());
        titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, titleBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (entity.isHasVote()) {
            // Each badge inserts a four-character placeholder at the front and covers its first
            // three characters with an image, leaving a space after it. Later badges go in front
            // of earlier ones, so the order shown is essence, video, vote.
            titleBuilder.insert(0, "### ");
            CenterImageSpan span = new CenterImageSpan(mContext, R.mipmap.bg_vote);
            titleBuilder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (entity.getDisplayType() == 1) {
            titleBuilder.insert(0, "### ");
            CenterImageSpan span = new CenterImageSpan(mContext, R.mipmap.bg_video);
            titleBuilder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (entity.getIsRecommend() == 1) {
            titleBuilder.insert(0, "### ");
            CenterImageSpan span = new CenterImageSpan(mContext, R.drawable.bg_essence);
            titleBuilder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(titleBuilder);
    }
}
