package com.selsavex.zixun.ui.wenda.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.wenda.ReplierEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Replier rows. Level icons come from a typed array that is indexed by level.
 */
public class ReplierListAdapter extends BaseQuickAdapter {
    private final TypedArray levelIcons;


    public ReplierListAdapter(Context context, List<ReplierEntity> data) {
        super(R.layout.list_replier_item_layout, data);

        // Held for the adapter's lifetime; it is never recycled in this class.
        levelIcons = context.getResources().obtainTypedArray(R.array.replier_level_icons);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindReplier(helper, (ReplierEntity) item);
    }

    /**
     * The level icon appears only for levels of 1 and above. Level n uses array index n-1, so
     * level 1 takes the first icon.
     */
    protected void bindReplier(BaseViewHolder helper, final ReplierEntity item) {
        helper.setText(R.id.row_title, item.getAccountName())
                .setText(R.id.row_subtitle, item.getDescription())
                .setText(R.id.row_btn, R.string.quiz)
                .setVisible(R.id.row_icon, item.getLevel()>0);
        if (item.getLevel() > 0) {
            ((ImageView) helper.getView(R.id.row_icon))
                    .setImageResource(levelIcons.getResourceId(item.getLevel() - 1, -1));
        }
        ((JiaSimpleDraweeView) helper.getView(R.id.row_image)).setImageUrl(item.getPhotoUrl());

        // The row button's click reaches the adapter's child-click listener.
        helper.addOnClickListener(R.id.row_btn);
    }
}
