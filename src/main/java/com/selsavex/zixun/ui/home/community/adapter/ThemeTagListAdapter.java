/*
 * Binds each tag to a row, putting # before its title and taking its background from one flag
 * shared by all rows; changing the flag redraws every row.
 */
package com.selsavex.zixun.ui.home.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.community.ItemBean.ThemeItemBean;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * A plate's theme tags, laid out in a flexbox; with the gradient colour on, each tag sits on the
 * gradient background, else on the plain one.
 */
public class ThemeTagListAdapter extends BaseQuickAdapter<ThemeItemBean, BaseViewHolder> {

    /**
     * False until setGradientColor is called, so a new adapter draws plain backgrounds.
     */
    private boolean gradientColor;

    public ThemeTagListAdapter(List<ThemeItemBean> tags) {
        super(R.layout.list_row_theme_tag_item_layout, tags);
    }

    public void setGradientColor(boolean gradientColor) {
        this.gradientColor = gradientColor;
        // Every row reads the flag when it is bound, so all rows are rebound, not just the ones
        // bound later.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeItemBean item) {
        helper.setText(R.id.tag_text, "#" + item.getTitle());
        helper.setBackgroundResource(R.id.tag_text, gradientColor ? R.drawable.bg_theme_tag_gradient : R.drawable.bg_theme_tag_plain);
    }
}
