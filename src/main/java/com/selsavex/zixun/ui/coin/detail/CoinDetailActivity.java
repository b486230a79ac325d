package com.selsavex.zixun.ui.coin.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.source.coindetail.CoinDetailDataSource;
import com.selsavex.zixun.model.coin.CoinDetailItemEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Shows the coin balance, today's earnings and a detail list, with loading, empty and error
 * states.
 */
public class CoinDetailActivity extends BaseActivity<CoinDetailPresenter> implements CoinDetailContract.View2 {

    public static Intent newIntent(Context context) {
        return new Intent(context, CoinDetailActivity.class);
    }

    @BindView(R.id.layout_item_parent)
    public ViewGroup mLayoutItemParent;
    @BindView(R.id.tv_total)
    public TextView mTvTotal;

    @BindView(R.id.layout_empty_list)
    public ViewGroup mLayoutEmptyList;

    @BindView(R.id.text_view2)
    public TextView mTodayCoins;

    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mNetWorkErrorView;

    @Override
    public void initData() {
        presenter = new CoinDetailPresenter(CoinDetailDataSource.getInstance(), this);
        presenter.doSubscription();
    }

    @Override
    public void initViews() {
        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        mNetWorkErrorView.setOnRefreshClickListener(() -> reloadData());
    }

    private void reloadData() {
        mLoadingView.setVisibility(View.VISIBLE);

        mNetWorkErrorView.setVisibility(View.GONE);

        presenter.doSubscription();
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
    }

    /**
     * The earn-coin button only closes this screen. Anything else happens on the screen beneath
     * it.
     */
    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin() {
        finish();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_coin_detail;
    }

    /**
     * Rows are appended without clearing, so a second successful load adds duplicates. A null list
     * would throw in the loop.
     */
    @Override
    public void showItems(List<CoinDetailItemEntity> entities) {
        mLayoutEmptyList.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mLayoutItemParent.setVisibility(View.VISIBLE);
        for (CoinDetailItemEntity entity : entities) {
            final CoinDetailItemView itemView = new CoinDetailItemView(getContext());
            itemView.setItem(entity);
            mLayoutItemParent.addView(itemView);
        }
    }

    /**
     * When todayUnlockCoins is zero or negative, the line is hidden. Otherwise only the number is
     * styled at 17dp, bold, #333333. Example: 25 gives "今日获取：25 金币", with spans on the range 5 to
     * 7, just after the 5-character prefix.
     */
    @Override
    public void showTotal(int coins, int todayUnlockCoins) {
        mTvTotal.setText(String.valueOf(coins));
        if (todayUnlockCoins > 0) {
            mTodayCoins.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder("今日获取：");
            int textLength = ssb.length();
            String coinText = String.valueOf(todayUnlockCoins);
            // This appends the same text as coinText, so the span range computed from
            // coinText.length() matches it.
            ssb.append(String.valueOf(todayUnlockCoins));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ssb.setSpan(foregroundColorSpan, textLength, textLength + coinText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(absoluteSizeSpan, textLength, textLength + coinText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(styleSpan, textLength, textLength + coinText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spans are exclusive-exclusive, so this suffix, added after them, is not styled.
            ssb.append(" 金币");
            mTodayCoins.setText(ssb);
        } else {
            mTodayCoins.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list but leaves the error view's state unchanged.
     */
    @Override
    public void showEmpty() {
        mLoadingView.setVisibility(View.GONE);
        mLayoutEmptyList.setVisibility(View.VISIBLE);
        mLayoutItemParent.setVisibility(View.GONE);
    }
}
