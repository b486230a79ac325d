package com.selsavex.zixun.ui.wenda.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.wenda.AnswerEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Adapter for answers, with a level badge and an optional spacer after one row.
 */
public class AnswerListAdapter extends BaseQuickAdapter<AnswerEntity, BaseViewHolder> {

    private int spaceIndex;
    private final TypedArray levelIcons;

    public AnswerListAdapter(Context context, List<AnswerEntity> data) {
        super(R.layout.list_answer_item_layout, data);
        // Level icons are indexed by level minus one, so level 1 maps to index 0.
        levelIcons = context.getResources().obtainTypedArray(R.array.replier_level_icons);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerEntity item) {
        convertAnswer(helper, item);
    }

    protected void convertAnswer(BaseViewHolder helper, final AnswerEntity item) {
        helper.setText(R.id.row_name, item.getUser().getAccountName())
                .setText(R.id.publish_time, item.getFormatTime())
                .setText(R.id.row_des, Html.fromHtml(item.getContent()))
                .setText(R.id.browse_count, mContext.getString(R.string.browse_format, item.getBrowseCount()))
                .setText(R.id.vote_count, mContext.getString(R.string.support_format, item.getSupportCount()))
                .setVisible(R.id.row_icon1, item.getUser().getLevel() > 0);

        // Level 0 or below shows no badge; a level past the array end yields resource id -1.
        if (item.getUser().getLevel() > 0) {
            ((ImageView) helper.getView(R.id.row_icon1)).setImageResource(levelIcons.getResourceId(item.getUser().getLevel() - 1, -1));
        }
        ((JiaSimpleDraweeView) helper.getView(R.id.row_icon)).setImageUrl(item.getUser().getPhotoUrl());
        helper.addOnClickListener(R.id.row_container);

        // Zero means no spacer; the spacer is only updated when an index is set, so rows keep
        // their prior state otherwise.
        if (spaceIndex > 0) {
            // Header rows are subtracted, so spaceIndex 3 shows the spacer on the third data row
            // (position 2).
            helper.setVisible(R.id.space_view, spaceIndex > 0 && helper.getLayoutPosition() - getHeaderLayoutCount() == spaceIndex - 1);
        }
    }

    public void setSpaceIndex(int spaceIndex) {
        this.spaceIndex = spaceIndex;
    }

}
