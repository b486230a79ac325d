package com.selsavex.zixun.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.SearchResultBean;
import com.quavavo.o2o.R;

/**
 * Search hint rows that colour the keyword inside the hint text.
 */
public class SearchHintAdapter2 extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {
    public SearchHintAdapter2() {
        super(R.layout.item_hint_search2);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        String text = item.getText();
        String keyWord = item.getKeyWord();

        // A missing keyword or text shows the text unstyled.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(text)) {
            tvName.setText(text);
        } else {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ee2d1b"));
            // Only the first case-sensitive match is coloured. For example, text "red sofa" with
            // keyword "sofa" colours characters 4 to 8.
            int index = text.indexOf(keyWord);
            if (index >= 0) {
                spannableString.setSpan(span, index, index + keyWord.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tvName.setText(spannableString);
        }

        // The brand icon is hidden when the item has no URL.
        helper.setGone(R.id.iv_brand, TextUtils.isEmpty(item.getUrl()));
    }
}
