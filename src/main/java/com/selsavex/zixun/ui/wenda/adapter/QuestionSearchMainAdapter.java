package com.selsavex.zixun.ui.wenda.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.model.wenda.QuestionSearchMainEntity;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.FlowLayout;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Main search-result rows with title, up to three avatar photos and an answer count.
 */
public class QuestionSearchMainAdapter extends BaseQuickAdapter {

    public QuestionSearchMainAdapter(List data) {
        super(R.layout.item_question_search_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindMainQuestion(helper, (QuestionSearchMainEntity) item);
    }

    protected void bindMainQuestion(BaseViewHolder helper, final QuestionSearchMainEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());

        TextView textView = (TextView) helper.getView(R.id.tv_title);
        FlowLayout flowLayout = (FlowLayout) helper.getView(R.id.flow_layout);
        List<String> photoList = item.getHeadpPhotoList();
        // A null or empty photo list hides the flow layout entirely.
        if (null != photoList && !photoList.isEmpty()) {
            helper.setGone(R.id.flow_layout, true);
            // At most three avatars are shown. subList(0,3) is a view of the source list, not a
            // copy.
            if (photoList.size()>=3) {
                flowLayout.setUrls(photoList.subList(0,3));
            } else {
                flowLayout.setUrls(photoList);
            }
        } else {
            helper.setGone(R.id.flow_layout, false);
        }

        // A zero count hides the label. Otherwise it is abbreviated, so for example 12000 goes
        // through CountFormat before "个回答" is appended.
        if (item.getAnswerCount() == 0) {
            helper.setGone(R.id.tv_count, false);
        } else {
            helper.setGone(R.id.tv_count, true);
            helper.setText(R.id.tv_count, CountFormat.abbreviate(item.getAnswerCount()) + "个回答");
        }

        // Runs after the title is set and trims it to two lines.
        TextViewUtils.ellipsizeText(textView, item.getTitle(), 2);
    }
}
