package com.selsavex.zixun.ui.wenda.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.wenda.QuestionSearchMainEntity;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.handler.MyTagHandler;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Adapter for question search results with highlighted titles.
 */
public class QuestionAnswerSearchAdapter extends BaseQuickAdapter<QuestionSearchMainEntity, BaseViewHolder> {

    public QuestionAnswerSearchAdapter(List<QuestionSearchMainEntity> data) {
        super(R.layout.item_question_search_result_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionSearchMainEntity item) {
        convertSearch(helper, item);
    }


    protected void convertSearch(BaseViewHolder helper, QuestionSearchMainEntity item) {

        TextView tv = helper.getView(R.id.tv_title);
        // Every "em" in the title is swapped for "msg" so the custom tag handler styles the
        // highlight; this also alters any other text containing "em".
        tv.setText(Html.fromHtml(item.getTitle().replace("em", "msg"),
                null, new MyTagHandler(this.mContext)));

        JiaSimpleDraweeView simpleDraweeView = helper.getView(R.id.img_head);
        simpleDraweeView.setImageUrl(item.getAnswerUserAvatar());

        helper.setText(R.id.tv_name, item.getAnswerUserName());
        // Empty tags clear the subtitle so recycled rows don't show stale text.
        if (TextUtils.isEmpty(item.getUserTags())) {
            helper.setText(R.id.tv_sub_title, "");
        } else {
            helper.setText(R.id.tv_sub_title, item.getUserTags());
        }
        List<String> labels = item.getLabelList();
        // Only the first label is shown, prefixed with "#".
        if (labels != null && !labels.isEmpty()) {
            helper.setText(R.id.tv_label, "#" + labels.get(0));
            helper.setVisible(R.id.tv_label, true);
        } else {
            helper.setVisible(R.id.tv_label, false);
        }
        // Note setGone(id, true) here makes the view visible, so content shows only when
        // non-empty.
        if (!TextUtils.isEmpty(item.getAnswerContent())) {
            helper.setGone(R.id.tv_content, true);
        } else {
            helper.setGone(R.id.tv_content, false);
        }
        helper.setText(R.id.tv_content, item.getAnswerContent());
        // Counts are abbreviated before the unit suffix is added.
        helper.setText(R.id.tv_answer_count,
                CountFormat.abbreviate(item.getAnswerCount()) + " 回答");
        helper.setText(R.id.tv_count,
                CountFormat.abbreviate(item.getVirtualReadCount()) + " 浏览");
    }
}
