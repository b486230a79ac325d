package com.selsavex.zixun.ui.coin.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.coin.CoinDetailItemEntity;
import com.quavavo.o2o.R;

/**
 * One coin record row showing an icon, name, date and signed coin amount.
 */
public class CoinDetailItemView extends LinearLayout {


    public CoinDetailItemView(Context context) {
        super(context);
        initView(context);
    }

    @BindView(R.id.iv_icon)
    JiaSimpleDraweeView mIvIcon;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_number)
    TextView mTvNumber;

    private Context context;

    /**
     * context is kept for resolving colors in setItem.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.coin_detail_item_view, this);
        ButterKnife.bind(this);
    }

    public void setItem(CoinDetailItemEntity entity) {
        // A null entity leaves the row showing its previous content.
        if (entity == null) return;

        mIvIcon.setImageUrl(entity.getIconUrl());
        mTvName.setText(entity.getName());
        mTvDate.setText(entity.getDate());


        // Positive amounts get an explicit plus sign, so 5 shows "+5". Negative ones already carry
        // the minus sign, so -3 shows "-3". Zero matches neither branch, and the text and color
        // stay as before.
        if (entity.getCoins() > 0) {
            mTvNumber.setTextColor(context.getResources().getColor(R.color.color_f37a00));
            mTvNumber.setText("+" + String.valueOf(entity.getCoins()));
        } else if (entity.getCoins() < 0) {
            mTvNumber.setTextColor(context.getResources().getColor(R.color.color_61ba4a));
            mTvNumber.setText(String.valueOf(entity.getCoins()));
        }
    }
}
