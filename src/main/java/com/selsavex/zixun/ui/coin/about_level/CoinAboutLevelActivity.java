package com.selsavex.zixun.ui.coin.about_level;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.source.coinlevel.CoinLevelDataSource;
import com.selsavex.zixun.model.coin.CoinAboutLevelItemEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Shows coin levels and their rules. It moves between a loading view, an error view with retry,
 * and the loaded content.
 */
public class CoinAboutLevelActivity extends BaseActivity<CoinAboutLevelPresenter> implements CoinAboutLevelContract.View2 {
    @BindView(R.id.layout_level_parent)
    public LinearLayout mLayoutLevelParent;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mNetWorkErrorView;
    @BindView(R.id.tv_rule)
    public TextView mTvRule;

    @Override
    public void initData() {
        presenter = new CoinAboutLevelPresenter(CoinLevelDataSource.getInstance(), this);
        presenter.doSubscription();
    }

    /**
     * The loading view shows first. A retry resets it the same way and starts a new subscription.
     */
    @Override
    public void initViews() {
        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        mNetWorkErrorView.setOnRefreshClickListener(new JiaNetWorkErrorView.OnRefreshClickListener() {
            @Override
            public void refreshClick() {
                mLoadingView.setVisibility(View.VISIBLE);
                mNetWorkErrorView.setVisibility(View.GONE);
                presenter.doSubscription();
            }
        });
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
    }

    /**
     * Item views are appended, never cleared. Calling this twice, for example after a retry that
     * succeeded earlier, would list the levels twice. A null or empty list leaves the container as
     * it is.
     */
    @Override
    public void showLevels(List<CoinAboutLevelItemEntity> entityList, List<String> ruleList) {
        mLoadingView.setVisibility(View.GONE);
        if (null != entityList && entityList.size() > 0) {
            for (CoinAboutLevelItemEntity entity : entityList) {
                CoinAboutLevelItemView itemView = new CoinAboutLevelItemView(getContext());
                itemView.setLevelInfo(entity.getId(), entity.getName(), entity.getValue());
                mLayoutLevelParent.addView(itemView);
            }
        }

        // Each rule ends with a newline, including the last one. Two rules "a" and "b" give
        // "a\nb\n".
        if (null != ruleList && ruleList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String rule : ruleList) {
                builder.append(rule);
                builder.append("\n");
            }
            mTvRule.setText(builder.toString());
        }
    }

    @Override
    public void showError() {
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_coin_about_level;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, CoinAboutLevelActivity.class);
    }
}
