package com.selsavex.zixun.ui.wenda.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.wenda.QuestionEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Binds QuestionEntity rows into a caller-supplied layout, which must contain row_title and
 * row_subtitle.
 */
public class QuestionListAdapter extends BaseQuickAdapter {


    public QuestionListAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindQuestion(helper, (QuestionEntity) item);
    }

    /**
     * The title is rendered as HTML. The reply-count line is shown only when there is at least one
     * answer.
     */
    protected void bindQuestion(BaseViewHolder helper, final QuestionEntity item) {
        helper.setText(R.id.row_title, Html.fromHtml(item.getTitle()))
                .setText(R.id.row_subtitle, mContext.getString(R.string.reply_format, item.getAnswerCount()));
        // setGone(id, true) makes the view visible, so a count of zero hides the subtitle.
        helper.setGone(R.id.row_subtitle, item.getAnswerCount()>0);
    }
}
