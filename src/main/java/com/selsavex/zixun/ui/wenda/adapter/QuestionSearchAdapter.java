package com.selsavex.zixun.ui.wenda.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.wenda.QuestionSearchMainEntity;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.handler.MyTagHandler;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Search-result rows. Matched keywords arrive wrapped in em tags inside the title.
 */
public class QuestionSearchAdapter extends BaseQuickAdapter {

    public QuestionSearchAdapter(List data) {
        super(R.layout.item_question_search_key_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindSearchResult(helper, (QuestionSearchMainEntity) item);
    }

    /**
     * Every "em" substring in the title becomes "msg", which renames the highlight tags so
     * MyTagHandler can style them. Text containing those letters elsewhere is rewritten too.
     */
    protected void bindSearchResult(BaseViewHolder helper, final QuestionSearchMainEntity item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(Html.fromHtml(item.getTitle().replace("em","msg"),
                null, new MyTagHandler(mContext)));
        // The count is abbreviated by CountFormat and always shown here, even when it is zero.
        helper.setText(R.id.tv_count, CountFormat.abbreviate(item.getAnswerCount()) + "个回答");
    }
}
