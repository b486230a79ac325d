package com.selsavex.zixun.ui.coin.about_level;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavavo.o2o.R;

/**
 * One row of the level table, which inflates its own layout into itself.
 */
public class CoinAboutLevelItemView extends LinearLayout {

    public CoinAboutLevelItemView(Context context) {
        super(context);
        initView(context);
    }

    @BindView(R.id.tv_column_level_number)
    TextView mTvNumber;

    @BindView(R.id.tv_column_level_name)
    TextView mTvName;

    @BindView(R.id.tv_column_level_coin)
    TextView mTvCoin;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.coin_about_level_item_view, this);
        // Binding must follow inflate, since the bound ids live in the inflated children.
        ButterKnife.bind(this);
    }

    /**
     * All three texts are replaced on every call.
     */
    public void setLevelInfo(String number, String name, String coin) {
        mTvNumber.setText(number);
        mTvName.setText(name);
        mTvCoin.setText(coin);
    }
}
