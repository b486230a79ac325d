package com.selsavex.zixun.ui.home.quanzi.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.quanzi.MessageEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * List of interaction messages on the user's posts and comments.
 */
public class MessageAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindMessageItem(baseViewHolder, (MessageEntity) o);
    }

    public MessageAdapter(List data) {
        super(R.layout.item_message, data);
    }

    protected void bindMessageItem(BaseViewHolder helper, MessageEntity item) {

        JiaSimpleDraweeView userHead = (JiaSimpleDraweeView) helper.getView(R.id.img_user_head);
        userHead.setImageUrl(item.getSenderHeaderUrl());
        helper.setText(R.id.tv_from_name, item.getSenderName());

        int TYPE = item.getMessageType();
        helper.setText(R.id.tv_type, getMessageTypeText(TYPE));
        helper.setText(R.id.tv_time, item.getFormatSendTime());

        // A reply action is shown only when the message refers to a comment.
        if (!TextUtils.isEmpty(item.getCommentId())) {
            helper.setVisible(R.id.tv_reply, true);
            helper.addOnClickListener(R.id.tv_reply);
        } else {
            helper.setVisible(R.id.tv_reply, false);
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_title, item.getContent());
            helper.setVisible(R.id.tv_title, true);
        } else {
            helper.setVisible(R.id.tv_title, false);
        }

        JiaSimpleDraweeView imgContent = (JiaSimpleDraweeView) helper.getView(R.id.img_content);
        if (!TextUtils.isEmpty(item.getEntityCoverUrl())) {
            imgContent.setImageUrl(item.getEntityCoverUrl());
            imgContent.setVisibility(View.VISIBLE);
        } else {
            imgContent.setVisibility(View.GONE);
        }

        // types 1 and 3 refer to the user's own comment
        if (TYPE == 1 || TYPE == 3) {
            helper.setText(R.id.tv_content_title, "我的评论:" + item.getEntityContent());
        } else {
            helper.setText(R.id.tv_content_title, item.getEntityContent());
        }
    }

    /**
     * Unknown types give an empty label.
     */
    public String getMessageTypeText(int type) {
        String str;
        switch (type) {
            case 0:
                str = "评论了你的帖子";
                break;
            case 1:
                str = "回复了你的评论";
                break;
            case 2:
                str = "赞了你的帖子";
                break;
            case 3:
                str = "赞了你的评论";
                break;

            default:
                str = "";
        }
        return str;
    }
}
