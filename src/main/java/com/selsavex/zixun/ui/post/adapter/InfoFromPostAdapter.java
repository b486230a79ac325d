package com.selsavex.zixun.ui.post.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.widget.textview.span.CenterImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

public class InfoFromPostAdapter extends BaseQuickAdapter {
    /**
     * Created on first use and reused for all rows.
     */
    Drawable defaultIcon = null;
    Drawable editIcon = null;
    public InfoFromPostAdapter(List list) {
        super(R.layout.item_info_forum_post, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPost(holder, (PostItemBean) item);
    }

    protected void bindPost(BaseViewHolder holder, final PostItemBean post) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        setTitleSpan(post, tvTitle);

        TextView tvInfo = holder.getView(R.id.tv_info);
        tvInfo.setText(String.format("回帖 %d · 赞 %d · %s",
                post.getCommentCount(),
                post.getSupportCount(),
                post.getFormatTime()));
        TextView tvEdit = holder.getView(R.id.tv_edit);
        if(post.isCanEdit()){
            // setCompoundDrawables needs bounds already set; getEditIcon sets them.
            tvEdit.setCompoundDrawables(getEditIcon(), null, null,null);
            tvEdit.setEnabled(true);
            tvEdit.setText(R.string.edit);
        }else{
            // Posts not editable here show a disabled label with no icon.
            tvEdit.setEnabled(false);
            tvEdit.setText("同步自PC网页端");
            tvEdit.setCompoundDrawables(null, null, null,null);
        }
        holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mContext.startActivity(PostDetailActivity.createIntent(mContext, post.getId()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.addOnClickListener(R.id.tv_edit);
    }


    private Drawable getEditIcon(){
        if(editIcon == null){
            editIcon = mContext.getResources().getDrawable(R.drawable.icon_edit);
            // The bounds are the drawable's minimum size, since setCompoundDrawables uses the
            // bounds as given.
            editIcon.setBounds(0, 0, editIcon.getMinimumWidth(), editIcon.getMinimumHeight());
        }
        return editIcon;
    }
    private void setTitleSpan(PostItemBean post, TextView tvTitle) {
        // An empty title leaves the TextView untouched, so a recycled row keeps its previous
        // title.
        if (TextUtils.isEmpty(post.getTitle())) return;
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(post.getTitle());
        titleBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, titleBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (post.isHasVote()) {
            // Each badge inserts a four-character placeholder at the front, the image covering its
            // first three characters. The last inserted appears first: essence, then video, then
            // vote.
            titleBuilder.insert(0, "### ");
            CenterImageSpan span = new CenterImageSpan(mContext, R.mipmap.bg_vote);
            titleBuilder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (post.getVideo() != null) {
            titleBuilder.insert(0, "### ");
            CenterImageSpan span = new CenterImageSpan(mContext, R.mipmap.bg_video);
            titleBuilder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (post.isRecommend()) {
            titleBuilder.insert(0, "### ");
            CenterImageSpan span = new CenterImageSpan(mContext, R.drawable.bg_essence);
            titleBuilder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(titleBuilder);
    }
}
