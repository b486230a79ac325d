package com.selsavex.zixun.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.diary.ZMDiaryListBean;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进驻日记列表Adapter
 */

public class CheckInDiaryListAdapter extends BaseQuickAdapter<ZMDiaryListBean, BaseViewHolder> {
    public CheckInDiaryListAdapter(List<ZMDiaryListBean> data) {
        super(R.layout.layout_check_in_diary_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZMDiaryListBean item) {
        convertDiaryItem(helper, item);
    }

    /**
     * Null fields leave the recycled row's previous image or title in place.
     */
    protected void convertDiaryItem(BaseViewHolder baseViewHolder, ZMDiaryListBean item) {
        if (item.getCoverUrl() != null) {
            JiaSimpleDraweeView coverImg = baseViewHolder.getView(R.id.img_cover);
            coverImg.setImageUrl(item.getCoverUrl());
        }

        if (item.getTitle() != null) {
            baseViewHolder.setText(R.id.text_view, item.getTitle());
        }

        if (item.getTitle() != null) {
            baseViewHolder.setText(R.id.text_view, item.getTitle());
        }

        // Only non-empty fields are joined, so no empty segments appear; e.g. nickname "A" and
        // budget "B" give "A | B". With none, the line is set to an empty string.
        List<String> items = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getNickname())) {
            items.add(item.getNickname());
        }
        if (!TextUtils.isEmpty(item.getArea())) {
            items.add(item.getArea());
        }
        if (!TextUtils.isEmpty(item.getHouseType())) {
            items.add(item.getHouseType());
        }
        if (!TextUtils.isEmpty(item.getBudget())) {
            items.add(item.getBudget());
        }
        String text = TextUtils.join(" | ", items);
        baseViewHolder.setText(R.id.text_view_1, text);

        if (item.getAvatar() != null) {
            JiaSimpleDraweeView imageView = baseViewHolder.getView(R.id.img_head);
            imageView.setImageUrlWithSize(item.getAvatar(), 300, 300);
        }
        // Both markers are always hidden in this list.
        baseViewHolder.setVisible(R.id.ly_draft, false);
        baseViewHolder.setVisible(R.id.ly_is_down, false);
    }
}
