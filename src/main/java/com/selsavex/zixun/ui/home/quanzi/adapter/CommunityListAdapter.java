package com.selsavex.zixun.ui.home.quanzi.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.community.CommunityTabsActivity;
import com.selsavex.zixun.ui.home.quanzi.viewholder.CommunityViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * List of circles with up to three preview images, a participant count and topic chips.
 */
public class CommunityListAdapter extends BaseQuickAdapter<CommunityItemBean, CommunityViewHolder> {

    @Override
    protected void convert(CommunityViewHolder helper, CommunityItemBean item) {
        bindCommunityItem(helper, item);
    }

    public CommunityListAdapter(List data) {
        super(R.layout.list_row_quanzi_index_item_layout, data);
    }

    protected void bindCommunityItem(CommunityViewHolder helper, final CommunityItemBean item) {
        helper.setText(R.id.row_title, item.getTitle());
        final JiaSimpleDraweeView image = helper.getView(R.id.row_image);
        image.setImageUrl(item.getIconUrl());
        ViewGroup container = helper.getView(R.id.container);
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            // the container's children are filled from the last one backwards
            for (int i = 0; i < 3; i++) {
                if (i < item.getImageList().size()) {
                    container.getChildAt(2 - i).setVisibility(View.VISIBLE);
                    JiaSimpleDraweeView simpleDraweeView = (JiaSimpleDraweeView) container.getChildAt(2 - i);
                    simpleDraweeView.setImageUrl(((ImageEntity) item.getImageList().get(i)).getUrl());
                } else {
                    container.getChildAt(2 - i).setVisibility(View.INVISIBLE);
                }
            }
        }else{
            container.getChildAt(0).setVisibility(View.INVISIBLE);
            container.getChildAt(1).setVisibility(View.INVISIBLE);
            container.getChildAt(2).setVisibility(View.INVISIBLE);
        }
        // A count of exactly "0" hides both the count and the arrow; getCountStr must not be null.
        if(!item.getCountStr().equals("0")) {
            helper.setVisible(R.id.view_count, true);
            helper.setVisible(R.id.row_arrow,true);
            helper.setText(R.id.view_count, String.format("%s人参与讨论", item.getCountStr()));
        }else{
            helper.setVisible(R.id.view_count, false);
            helper.setVisible(R.id.row_arrow,false);
        }

        if (item.getTopicList() != null && !item.getTopicList().isEmpty()) {
            helper.getRecyclerView().setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so clicks always use the adapter passed to
            // it.
            helper.getAdapter().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommunityItemBean.TopicItemBean const_item = (CommunityItemBean.TopicItemBean) adapter.getItem(position);

                    Intent intent = CommunityTabsActivity.newIntent(mContext, const_item.getId());

                    mContext.startActivity(intent);
                }

            });
            helper.getAdapter().setNewData(item.getTopicList());
        } else {
            helper.getRecyclerView().setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.row_btn);
        // A click on the row opens the circle detail; only row_btn goes through the adapter's
        // child click listener.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = CommunityDetailActivity.createIntent(mContext, item.getId());
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }

        });


    }


}
