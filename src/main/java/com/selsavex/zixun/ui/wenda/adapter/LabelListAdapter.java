package com.selsavex.zixun.ui.wenda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Simple adapter showing one text label per row.
 */
public class LabelListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelListAdapter(List<String> data) {
        super(R.layout.list_label_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertLabel(helper, item);
    }

    protected void convertLabel(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_view, item);
    }
}
