package com.selsavex.zixun.ui.share.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Icons are read by the same position as the labels, so icons must hold at least as many entries
 * as data, in the same order.
 */
public class ShareSimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final List<Integer> icons;

    public ShareSimpleAdapter(List<String> data, List<Integer> icons) {
        super(R.layout.grid_row_post_share_item_layout, data);
        this.icons = icons;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The recommend badge shows only when "朋友圈" is the first item; the else branch hides it
        // again on recycled rows.
        if (helper.getAdapterPosition() == 0 && "朋友圈".equals(item)) {
            helper.getView(R.id.tv_rcmd).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_rcmd).setVisibility(View.GONE);
        }
        helper.setText(R.id.row_name, item);
        ((ImageView) helper.getView(R.id.row_icon)).setPadding(25,25,25,25);
        // Uses the layout position as the index into icons, so a header or any offset in the
        // adapter would shift or overrun the icon list.
        helper.setImageResource(R.id.row_icon,
                icons.get(helper.getLayoutPosition()));
    }

}
