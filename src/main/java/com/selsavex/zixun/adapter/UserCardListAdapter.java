package com.selsavex.zixun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.util.CountFormat;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Cards for recommended users, used inside QuavaVoHaoListAdapter's type-6 row.
 */
public class UserCardListAdapter extends BaseQuickAdapter<RecmdUserBean, BaseViewHolder> {
    public UserCardListAdapter(int layoutResId, List<RecmdUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecmdUserBean item) {
        convertUserCard(helper, item);
    }

    protected void convertUserCard(final BaseViewHolder baseViewHolder, final RecmdUserBean item) {
        JiaSimpleDraweeView avatarHead = baseViewHolder.getView(R.id.avatar);
        avatarHead.setImageUrl(item.getPhotoUrl(), 300, 300);
        baseViewHolder.setText(R.id.user_name, item.getAccountName());

        int fanCount = item.getFansCount();
        baseViewHolder.setText(R.id.fan_count, CountFormat.abbreviate(fanCount));
        // Each count block is shown only when its count is above zero.
        baseViewHolder.setGone(R.id.fan_lay, fanCount > 0);
        int artCount = item.getArticleCount();
        baseViewHolder.setText(R.id.article_count, CountFormat.abbreviate(artCount));
        baseViewHolder.setGone(R.id.article_lay, artCount > 0);
        int videoCount = item.getVideoCount();
        baseViewHolder.setText(R.id.video_count, CountFormat.abbreviate(videoCount));
        baseViewHolder.setGone(R.id.video_lay, videoCount > 0);
        // The VIP icon is shown only for type 2.
        baseViewHolder.setGone(R.id.iv_vip_icon, item.getType() != 2);

        TextView description = baseViewHolder.getView(R.id.tv_desc);
        // Types 5 and 8 replace the text with a label icon. The else branch clears the icon,
        // because recycled views keep it.
        if (item.getType() == 5){
            description.setText("");
            description.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_company_label, 0, 0, 0);
        }else if (item.getType() == 8){
            description.setText("");
            description.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_designer_label, 0, 0, 0);
        }else{
            description.setText(item.getDescription());
            description.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        AttentionBtn attentionBtn = baseViewHolder.getView(R.id.attention_btn);
        // The listener is attached before setFollowData, so any callback that call fires already
        // updates the bean.
        attentionBtn.setAttentionChangeListener(new AttentionBtn.AttentionStateListener() {
            @Override
            public void onFollowStateChanged(int currentState) {
                int curFanCount = item.getFansCount();
                if(currentState == 0) {  //未关注
                    item.setHasAttention(false);
                    // The count is kept on the bean so a rebind shows it. Here it is shown
                    // unabbreviated, unlike at bind time.
                    item.setFansCount(--curFanCount);
                    baseViewHolder.setText(R.id.fan_count, curFanCount + "");
                } else {
                    item.setHasAttention(true);
                    item.setFansCount(++curFanCount);
                    baseViewHolder.setText(R.id.fan_count, curFanCount + "");
                }
            }

        });
        attentionBtn.setFollowData(item.getUserId(), item.isHasAttention() ? 1 : 0);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = InfoUserActivity.createIntent(mContext, item.getUserId());
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
