package com.selsavex.zixun.ui.wenda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.wenda.WaitAnswerEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Rows for questions waiting for an answer. Three child views report clicks.
 */
public class WaitAnswerListAdapter extends BaseQuickAdapter {

    public WaitAnswerListAdapter(List data) {
        super(R.layout.list_row_wait_answer_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindWaitAnswer(helper, (WaitAnswerEntity) item);
    }

    protected void bindWaitAnswer(BaseViewHolder  helper, final WaitAnswerEntity item) {
        helper.setText(R.id.row_title, item.getTitle());
        helper.setText(R.id.text_view1, item.getFormatTime());

        // The text_view2, row_btn and linear_layout1 clicks all go to the adapter's child-click
        // listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.text_view2);
        helper.addOnClickListener(R.id.row_btn);
        helper.addOnClickListener(R.id.linear_layout1);
    }

}
