package com.selsavex.zixun.ui.post.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

public class InfoFromAttentionAdapter extends BaseQuickAdapter {

    public InfoFromAttentionAdapter(List list) {
        super(R.layout.item_info_forum_attention, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindUser(holder, (RecmdUserBean) item);
    }

    protected void bindUser(BaseViewHolder holder, final RecmdUserBean user) {
        JiaPortraitView imgHead = holder.getView(R.id.img_heard);
        // Only forum level "V5" draws the ring around the portrait.
        imgHead.setShowRing("V5".equals(user.getForumLevel()));
        ImageView isV = holder.getView(R.id.img_is_v);

        JiaSimpleDraweeView tvVip = holder.getView(R.id.tv_vip);
        TextView tvLv = holder.getView(R.id.tv_lv);

        AttentionBtn attentionBtn = holder.getView(R.id.attention_btn);
        attentionBtn.setShowIcon(true);
        attentionBtn.setFollowTexts("取消关注", "关注");
        // The follow state is passed as 1 when already followed, else 0.
        attentionBtn.setFollowData(user.getUserId(), user.isHasAttention() ? 1 : 0);
        attentionBtn.setNeedCheck(true);
        attentionBtn.setAttentionChangeListener(new AttentionBtn.AttentionStateListener() {
            @Override
            public void onFollowStateChanged(int state) {
                // The fan count is adjusted locally by one so the row reflects the change without
                // a reload.
                int fansCount = user.getFansCount();

                //移除
                if (state == 0) {
                    user.setFansCount(fansCount - 1);
                    user.setHasAttention(false);
                    // Unfollowing removes this user from the list; indexOf returns -1 when the
                    // user is no longer in the data.
                    InfoFromAttentionAdapter.this.remove(mData.indexOf(user));
                } else {
                    user.setFansCount(fansCount + 1);
                    user.setHasAttention(true);
                }
            }
        });

        imgHead.setPortraitUrl(user.getPhotoUrl());
        holder.setText(R.id.tv_name, user.getAccountName());

        if (!TextUtils.isEmpty(user.getDescription())) {
            holder.setText(R.id.tv_content, user.getDescription());
            // setGone(true) here makes the view visible; false hides it.
            holder.setGone(R.id.tv_content, true);
        } else holder.setGone(R.id.tv_content, false);

        // Type 2 keeps the badge's space but hides it; every other type, including 5 and 8, shows
        // it.
        switch (user.getType()) {
            case 5:
            case 8:
                isV.setVisibility(View.VISIBLE);
                break;
            case 2:
                isV.setVisibility(View.INVISIBLE);
                break;
            default:
                isV.setVisibility(View.VISIBLE);
                break;
        }
        if (TextUtils.isEmpty(user.getForumLevelIcon())) {
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setImageUrl(user.getForumLevelIcon());
        }

        if (TextUtils.isEmpty(user.getProfessorTag())) {
            tvLv.setVisibility(View.GONE);
        } else {
            tvLv.setVisibility(View.VISIBLE);
            tvLv.setText(user.getProfessorTag());
        }

        holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mContext.startActivity(InfoUserActivity.createIntent(mContext, user.getUserId()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
