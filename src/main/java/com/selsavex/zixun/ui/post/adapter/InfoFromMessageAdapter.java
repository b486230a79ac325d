package com.selsavex.zixun.ui.post.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.quanzi.MessageEntity;
import com.selsavex.zixun.util.TextViewUtils;
import com.quavavo.o2o.R;

import java.util.List;

public class InfoFromMessageAdapter extends BaseQuickAdapter {

    public InfoFromMessageAdapter(List list) {
        super(R.layout.item_info_forum_message, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindMessage(holder, (MessageEntity) item);
    }

    protected void bindMessage(BaseViewHolder holder, MessageEntity message) {
        JiaSimpleDraweeView imgHead = holder.getView(R.id.img_heard);
        imgHead.setImageUrl(message.getSenderHeaderUrl());
        holder.setText(R.id.tv_name, message.getSenderName());
        holder.setText(R.id.tv_time, message.getFormatSendTime());
        holder.setText(R.id.tv_type, getMessageTypeText(message.getMessageType()));

        TextView tvTitle = holder.getView(R.id.tv_title);
        // Content is shown up to two lines, with an ellipsis if longer.
        if (TextUtils.isEmpty(message.getContent())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(message.getContent());
            TextViewUtils.ellipsizeLines(tvTitle, 2);
        }

        JiaSimpleDraweeView imgContent = holder.getView(R.id.img_content);
        // Types 1 and 3 concern the user's own comment, so they show it with a prefix and never a
        // cover image; other types show the cover at 40dp square when one exists.
        switch (message.getMessageType()) {
            case 1: {
                holder.setGone(R.id.img_content, false);
                holder.setText(R.id.tv_content, "我的评论：" + message.getEntityContent());
                break;
            }
            case 3: {
                holder.setGone(R.id.img_content, false);
                holder.setText(R.id.tv_content, "我的评论：" + message.getEntityContent());
                break;
            }
            default:
                if (TextUtils.isEmpty(message.getEntityCoverUrl())) {
                    holder.setGone(R.id.img_content, false);
                } else {
                    holder.setGone(R.id.img_content, true);
                    imgContent.setImageUrl(message.getEntityCoverUrl(), ScreenUtils.dip2px(40.0F)
                            , ScreenUtils.dip2px(40.0F));
                }
                holder.setText(R.id.tv_content, message.getEntityContent());
                break;
        }

        // Types 2 and 3 hide the reply area; the others show it.
        if (message.getMessageType() == 3 || message.getMessageType() == 2) {
            holder.setGone(R.id.fl_return, false);
        } else {
            holder.setGone(R.id.fl_return, true);
        }

        // Click handling for these views goes through the adapter's child-click listener.
        holder.addOnClickListener(R.id.fl_return);
        holder.addOnClickListener(R.id.cl_content);
    }

    private String getMessageTypeText(int messageType) {
        // Any type other than 0 to 3 yields an empty label.
        String str = "";
        switch (messageType) {
            case 0: {
                //0 帖子评论
                str = "评论了你的帖子";
                break;
            }
            case 1: {
                //1 回复评论
                str = "回复了你的评论";
                break;
            }
            case 2: {
                //2 帖子被赞
                str = "赞了你的帖子";
                break;
            }
            case 3: {
                //3 回复被赞
                str = "赞了你的评论\n";
                break;
            }
        }
        return str;
    }
}
