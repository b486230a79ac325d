/*
 * Binds each topic to one row, filling in its rank, its title and a formatted take-part count; the
 * context is held only to format that count string.
 */
package com.selsavex.zixun.ui.home.community.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.community.ItemBean.TopicItemBean;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * A plate's hot topics: each row shows its rank, title and how many took part.
 */
public class HotTopListAdapter extends BaseQuickAdapter<TopicItemBean, BaseViewHolder> {

    private final Context context;

    public HotTopListAdapter(Context context, List<TopicItemBean> topics) {
        super(R.layout.list_row_hot_topic_item_layout, topics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicItemBean item) {
        // The rank is the item's indexOf position plus one, so the first topic reads 1; indexOf
        // matches by equals, so an item equal to an earlier one shows the earlier one's rank.
        helper.setText(R.id.rank_text, String.valueOf(getData().indexOf(item) + 1));
        helper.setText(R.id.title_text, item.getTitle());
        helper.setText(R.id.count_text, context.getString(R.string.hot_topic_interact_format, item.getInteractCount()));
    }
}
