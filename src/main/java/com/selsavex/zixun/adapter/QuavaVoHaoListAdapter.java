package com.selsavex.zixun.adapter;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoItemBean;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoMutiItemEntity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.ui.home.DarenCategotyActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.router.LinkRouter;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Types 0–1, 2–4 and 5 choose layouts; type 6 is a row of recommended users that has no article
 * bean.
 */
public class QuavaVoHaoListAdapter extends BaseMultiItemQuickAdapter<QuavaVoHaoMutiItemEntity, BaseViewHolder> {
    private LinearItemDecoration itemDecoration;

    public QuavaVoHaoListAdapter(List<QuavaVoHaoMutiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.layout_qijiahao_list_item1);
        addItemType(1, R.layout.layout_qijiahao_list_item1);
        addItemType(2, R.layout.layout_qijiahao_list_item);
        addItemType(3, R.layout.layout_qijiahao_list_item);
        addItemType(4, R.layout.layout_qijiahao_list_item);
        addItemType(5, R.layout.layout_qijiahao_list_item2);
        addItemType(6, R.layout.layout_usercard_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuavaVoHaoMutiItemEntity item) {
        convertMultiItem(helper, item);
    }

    protected void convertMultiItem(BaseViewHolder baseViewHolder, QuavaVoHaoMutiItemEntity item) {
        // One decoration is shared by every type-6 row.
        if (itemDecoration == null)
            itemDecoration = new LinearItemDecoration(mContext.getResources(), R.color.color_white, R.dimen.dp10, 0);

        if (item.getItemType() == 6) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            // The removal before the add keeps recycled RecyclerViews from stacking duplicate
            // decorations.
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.addItemDecoration(itemDecoration);
            // A new inner adapter is built on each bind, so the row always shows the current user
            // list.
            UserCardListAdapter userCardListAdapter = new UserCardListAdapter(R.layout.layout_userinfo_card, item.getRecmdUserBeans());
            userCardListAdapter.bindToRecyclerView(recyclerView);
            TextView tvMore = baseViewHolder.getView(R.id.tv_more);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    Intent intent = DarenCategotyActivity.createIntent(mContext);
                    mContext.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Type 6 has no QuavaVoHaoItemBean, so the code below must not run for it.
            return;
        }

        // Branching below uses the bean's own item type, not the entity's.
        final QuavaVoHaoItemBean quavaVoHaoItemBean = item.getQuavaVoHaoItemBean();
        JiaSimpleDraweeView avatarHead = baseViewHolder.getView(R.id.avatar);
        avatarHead.setImageUrl(quavaVoHaoItemBean.getSourcePhotoUrl(), 300, 300);

        avatarHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = InfoUserActivity.createIntent(mContext, "" + quavaVoHaoItemBean.getSourceId());
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        baseViewHolder.setText(R.id.user_name, quavaVoHaoItemBean.getSource());
        baseViewHolder.setText(R.id.content_tv, quavaVoHaoItemBean.getTitle());
        baseViewHolder.setText(R.id.read_count, CountFormat.abbreviate(quavaVoHaoItemBean.getViews()));

        AttentionBtn attentionBtn = baseViewHolder.getView(R.id.attention_btn);
        // Following is passed as 1 and not following as 0; the listener below writes changes back
        // so a rebind shows the new state.
        attentionBtn.setFollowData(quavaVoHaoItemBean.getSourceId() + "", quavaVoHaoItemBean.isHasSubscribed() ? 1 : 0);
        attentionBtn.setAttentionChangeListener(new AttentionBtn.AttentionStateListener() {
            @Override
            public void onFollowStateChanged(int currentState) {
                if (currentState == 0) {  //未关注
                    quavaVoHaoItemBean.setHasSubscribed(false);
                } else {
                    quavaVoHaoItemBean.setHasSubscribed(true);
                }
            }
        });

        if (quavaVoHaoItemBean.getItemType() == 5) {
            JiaSimpleDraweeView drawableView = baseViewHolder.getView(R.id.drawee_view);
            drawableView.setImageUrl(quavaVoHaoItemBean.getCoverImg());
        } else if (quavaVoHaoItemBean.getItemType() < 1) {   //无封面文字
            JiaSimpleDraweeView drawableView = baseViewHolder.getView(R.id.drawee_view);
            drawableView.setVisibility(View.GONE);
            VoteBtn voteCount = baseViewHolder.getView(R.id.vote_btn);
            voteCount.bindVote(quavaVoHaoItemBean.getId() + "", quavaVoHaoItemBean.getEntityType(), quavaVoHaoItemBean.getSupportCount(), quavaVoHaoItemBean.isHasSupported());
            // 注册投票数变化 监听器
            voteCount.setVoteChangeListener(new VoteBtn.VoteChangeListener() {
                @Override
                public void onVoteChanged(int voteState, int newVoteNumber) {
                    // The count and the vote are stored on the bean so a rebind shows them; each
                    // call reports one flip of the vote.
                    quavaVoHaoItemBean.setSupportCount(newVoteNumber);
                    quavaVoHaoItemBean.setHasSupported(!quavaVoHaoItemBean.isHasSupported());
                }
            });
        } else if (quavaVoHaoItemBean.getItemType() < 2) {  //单图文字
            // Requires a non-empty image list; an empty one throws here.
            String cover = quavaVoHaoItemBean.getImgList().get(0);
            JiaSimpleDraweeView drawableView = baseViewHolder.getView(R.id.drawee_view);
            drawableView.setImageUrl(cover);
            drawableView.setVisibility(View.VISIBLE);
            VoteBtn voteCount = baseViewHolder.getView(R.id.vote_btn);
            voteCount.bindVote(quavaVoHaoItemBean.getId() + "", quavaVoHaoItemBean.getEntityType(), quavaVoHaoItemBean.getSupportCount(), quavaVoHaoItemBean.isHasSupported());
            // 注册投票数变化 监听器
            voteCount.setVoteChangeListener(new VoteBtn.VoteChangeListener() {
                @Override
                public void onVoteChanged(int voteState, int newVoteNumber) {
                    quavaVoHaoItemBean.setSupportCount(newVoteNumber);
                    quavaVoHaoItemBean.setHasSupported(!quavaVoHaoItemBean.isHasSupported());
                }
            });
        } else {  //多图文字
            // Types 2 and up, other than 5, show a grid of all images, each opening the same link
            // as the row.
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            BaseQuickAdapter adapter = createImageAdapter(quavaVoHaoItemBean, quavaVoHaoItemBean.getImgList());
            adapter.bindToRecyclerView(recyclerView);
            // 投票
            VoteBtn voteCount = baseViewHolder.getView(R.id.vote_btn);
            voteCount.bindVote(quavaVoHaoItemBean.getId() + "", quavaVoHaoItemBean.getEntityType(), quavaVoHaoItemBean.getSupportCount(), quavaVoHaoItemBean.isHasSupported());
            // 注册投票数变化 监听器
            voteCount.setVoteChangeListener(new VoteBtn.VoteChangeListener() {
                @Override
                public void onVoteChanged(int voteState, int newVoteNumber) {
                    quavaVoHaoItemBean.setSupportCount(newVoteNumber);
                    quavaVoHaoItemBean.setHasSupported(!quavaVoHaoItemBean.isHasSupported());
                }
            });
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                LinkRouter.openUrl(mContext, quavaVoHaoItemBean.getLink());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private BaseQuickAdapter<String, BaseViewHolder> createImageAdapter(final QuavaVoHaoItemBean item, List<String> datas) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_qijiahao, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                convertImage(helper, item);
            }

            protected void convertImage(BaseViewHolder baseViewHolder, String imageUrl) {
                JiaSimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.cover);
                simpleDraweeView.setImageUrl(imageUrl);
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        LinkRouter.openUrl(mContext, item.getLink());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
    }
}
