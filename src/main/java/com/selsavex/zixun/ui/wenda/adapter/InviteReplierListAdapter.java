package com.selsavex.zixun.ui.wenda.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.wenda.ReplierEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Adapter for repliers to invite, showing level badge and invite state.
 */
public class InviteReplierListAdapter extends BaseQuickAdapter<ReplierEntity, BaseViewHolder> {

    private final TypedArray levelIcons;

    public InviteReplierListAdapter(Context context, List<ReplierEntity> data) {
        super(R.layout.list_replier_item_layout, data);
        // Level icons are indexed by level minus one.
        levelIcons = context.getResources().obtainTypedArray(R.array.replier_level_icons);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplierEntity item) {
        convertReplier(helper, item);
    }

    protected void convertReplier(BaseViewHolder helper, ReplierEntity item) {
        helper.setText(R.id.row_title, item.getAccountName())
                .setText(R.id.row_subtitle, item.getDescription())
                .setText(R.id.row_btn, item.isHasInvite() ? R.string.has_invited : R.string.invite)
                .setVisible(R.id.row_icon, item.getLevel() > 0);

        // No badge for level 0 or below.
        if (item.getLevel() > 0) {
            ((ImageView) helper.getView(R.id.row_icon)).setImageResource(levelIcons.getResourceId(item.getLevel() - 1, -1));
        }

        ((JiaSimpleDraweeView) helper.getView(R.id.row_image)).setImageUrl(item.getPhotoUrl());

        TextView inviteBtn = helper.getView(R.id.row_btn);
        // Already-invited repliers get a greyed button, but the click is still registered below.
        if (item.isHasInvite()) {
            inviteBtn.setBackgroundResource(R.drawable.bg_unenable_quiz_btn);
            inviteBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        } else {
            inviteBtn.setBackgroundResource(R.drawable.bg_quiz_btn);
            inviteBtn.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        }
        helper.addOnClickListener(R.id.row_btn);
    }
}
