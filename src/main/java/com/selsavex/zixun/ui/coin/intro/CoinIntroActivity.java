package com.selsavex.zixun.ui.coin.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.model.coin.CoinLevelProgressEntity;
import com.selsavex.zixun.model.coin.CoinLevelRuleEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.coin.about_level.CoinAboutLevelActivity;
import com.selsavex.zixun.ui.coin.intro.adapter.CoinIntroRuleAdapter;
import com.selsavex.zixun.ui.task.MedalActivity;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.source.coinintro.CoinIntroDataSource;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.Router;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class CoinIntroActivity extends BaseActivity<CoinIntroPresenter> implements CoinIntroContract.View2 {

    @BindView(R.id.view)
    public View mStatusBarView;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mNetWorkErrorView;
    @BindView(R.id.iv_level_icon)
    public JiaSimpleDraweeView mIvLevelIcon;
    @BindView(R.id.tv_valid_date)
    public TextView mTvValidDate;
    @BindView(R.id.tv_charge_coins)
    public TextView mTvChargeCoins;
    @BindView(R.id.tv_id_sign_status)
    public TextView mTvIDSignStatus;
    @BindView(R.id.tv_how_to_next_level_coin_count)
    public TextView mTvNextCoin;
    @BindView(R.id.tv_how_to_next_level)
    public TextView mTvNextLevel;
    @BindView(R.id.tv_rule_list)
    public TextView mTvRules;
    @BindView(R.id.layout_progress_parent)
    public LinearLayout mLayoutProgressParent;
    @BindView(R.id.layout_progress_parent_parent)
    public RelativeLayout mLayoutProgressParentParent;
    @BindView(R.id.recyclerview_get_more_coin_rule)
    public RecyclerView mRVGetMoreCoinRule;
    @BindView(R.id.iv_id_sign)
    public JiaSimpleDraweeView mIvIDSign;
    @BindView(R.id.iv_get_more_coin_arrow)
    public ImageView mIvGetMoreCoinArrow;

    public CoinIntroRuleAdapter ruleAdapter;

    public boolean expanded;

    public static Intent newIntent(Context context) {
        return new Intent(context, CoinIntroActivity.class);
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
    }

    @OnClick(R.id.tv_get_more_detail)
    public void clickGetMoreDetail() {
        startActivity(CoinAboutLevelActivity.newIntent(getContext()));
    }

    @OnClick(R.id.tv_earn_coin)
    public void clickEarnCoin() {
        Router.openEarnCoin(this);
    }

    @OnClick(R.id.layout_get_more_coin)
    public void clickGetMoreCoin() {
        setExpanded(!expanded);
    }

    @OnClick(R.id.iv_level_icon)
    public void toMedalPage() {
        startActivity(MedalActivity.createIntent(getContext()));
    }

    @Override
    public void initViews() {
        // On KitKat and later, the placeholder view is given the status bar's height so the
        // content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBarView = findViewById(R.id.view);
            mStatusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils2.getStatusBarHeight(this);
            mStatusBarView.setLayoutParams(layoutParams);
        }

        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        mNetWorkErrorView.setOnRefreshClickListener(this::reloadData);

        // The rule list starts expanded. This also sets the arrow icon to match.
        setExpanded(true);

        // Rules are shown in two columns.
        mRVGetMoreCoinRule.setLayoutManager(new GridLayoutManager(this, 2));
        ruleAdapter = new CoinIntroRuleAdapter();
        mRVGetMoreCoinRule.setAdapter(ruleAdapter);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_coin_intro;
    }

    @Override
    public void initData() {
        // The presenter is created with the coin service. Its subscription drives the show
        // callbacks below.
        presenter = new CoinIntroPresenter(CoinIntroDataSource.getInstance(), this);

        presenter.doSubscription();
    }

    @Override
    public String getPageId() {
        return "page_level_description";
    }

    @Override
    public void initStatusBarColor() {
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    public void showLevelInfo(String levelName, String iconUrl, String validDate) {
        // The level icon callback is what hides the loading view on success.
        mLoadingView.setVisibility(View.GONE);
        mIvLevelIcon.setImageUrl(iconUrl);
        mTvValidDate.setText(validDate);
    }

    @Override
    public void showError() {
        // The error view is left visible until a refresh is clicked, which goes through
        // reloadData.
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChargeCoins(int coinCount) {
        mTvChargeCoins.setText(String.valueOf(coinCount));
    }

    @Override
    public void showLevel(int lackedCoinCount, String levelName) {
        mTvNextCoin.setText(String.valueOf(lackedCoinCount));
        mTvNextLevel.setText(levelName);
    }

    @Override
    public void showRules(List<CoinLevelRuleEntity> ruleEntities) {
        ruleAdapter.setRules(ruleEntities);
    }

    @Override
    public void showLevelProgress(List<CoinLevelProgressEntity> levels, int fixedCoin, int allCoin) {
        // This is the laid-out width of the parent. The bar widths below are derived from it, so
        // the parent must already have been measured when this runs.
        int width = mLayoutProgressParent.getWidth();

        List<View> levelNames = new ArrayList<>();
        int totalNameWidth = 0;
        for (CoinLevelProgressEntity levelProgressEntity : levels) {
            // Each name is inflated without a parent so it can be measured on its own and added to
            // the row later.
            TextView tvLevel = (TextView) LayoutInflater.from(this).inflate(R.layout.coin_intro_progress_textview, null);
            tvLevel.setText(levelProgressEntity.getName());
            // The text is set before measuring, so the width reflects the actual level name.
            int levelTextWidth = measureWidth(tvLevel);
            if (levelProgressEntity.isFinish()) {
                tvLevel.setBackgroundResource(R.drawable.coin_intro_level_name_bg);
            } else {
                tvLevel.setBackgroundResource(R.drawable.coin_intro_level_name_bg_not_finish);
            }
            levelNames.add(tvLevel);
            totalNameWidth += levelTextWidth;
        }

        // The space left after the level names is shared evenly by the bars between them
        int leftWidth = width - totalNameWidth;
        // One bar sits between each pair of adjacent level names, so there are one fewer bars than
        // levels. For example, a width of 600 with 300 of names and 4 levels gives 3 bars of 100
        // pixels each.
        int progressBarWidth = leftWidth / (levels.size() - 1);

        List<View> progressBar = new ArrayList<>();
        // This holds the level index of the first unfinished level, or -1 while every level seen
        // so far is finished. It also decides where the pointer is placed.
        int firstUnfinishedIndex = -1;
        for (CoinLevelProgressEntity item : levels) {
            int index = levels.indexOf(item);
            // Level 0 has no bar before it. The bar stored at list position i-1 leads into level
            // i.
            if (index > 0) {
                ProgressBar bar = (ProgressBar) LayoutInflater.from(this).inflate(R.layout.coin_intro_progress, null);
                int height = 10;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(progressBarWidth, height);
                layoutParams.topMargin = 20;
                bar.setLayoutParams(layoutParams);

                // A bar leading into a finished level is drawn full.
                if (item.isFinish()) {
                    bar.setMax(100);
                    bar.setProgress(100);
                } else {
                    // Only the first unfinished level shows partial progress. Later unfinished
                    // levels get empty bars.
                    if (firstUnfinishedIndex < 0) {
                        firstUnfinishedIndex = index;
                        // The bar's scale is fixedCoin + allCoin, so it fills by fixedCoin out of
                        // that sum. For example, 30 and 70 fill 30 percent of the bar.
                        bar.setMax(fixedCoin + allCoin);
                        bar.setProgress(fixedCoin);
                    } else {
                        bar.setMax(100);
                        bar.setProgress(0);
                    }
                }
                progressBar.add(bar);
            }
        }

        // Children are added in the order name, bar, name, bar, and so on. The last name has no
        // bar after it, because there is one fewer bar than names.
        for (View textView : levelNames) {
            int index = levelNames.indexOf(textView);
            mLayoutProgressParent.addView(textView);
            if (index < progressBar.size()) {
                View v = progressBar.get(index);
                mLayoutProgressParent.addView(v);
            }
        }

        // This is the filled part of the current bar, computed with the same fraction as its
        // ProgressBar. For example, a 100-pixel bar with 30 and 70 gives 30 pixels.
        int currentProgressPixels = (int) (progressBarWidth * ((float) fixedCoin / (fixedCoin + allCoin)));

        View pointerView;
        pointerView = LayoutInflater.from(this).inflate(R.layout.coin_intro_progress_pointer_view, null);
        TextView tvPointer;
        tvPointer = pointerView.findViewById(R.id.tv_progress_pointer);
        tvPointer.setText(String.valueOf(fixedCoin));

        // The pointer is measured with its coin text already set, so its half-width can center it
        // on the progress point.
        int pointerTextLength = measureWidth(pointerView);

        // When every level is finished, the pointer sits at the end of the row
        if (firstUnfinishedIndex < 0) {
            firstUnfinishedIndex = levels.size();
            currentProgressPixels = 0;
        }

        // Sum the widths of everything placed before the current progress bar
        totalNameWidth = 0;
        for (View textView : levelNames) {
            int index = levelNames.indexOf(textView);
            if (index < firstUnfinishedIndex) {
                totalNameWidth += measureWidth(textView);
            }
        }
        int totalPbWidth = 0;
        for (View pbView : progressBar) {
            int index = progressBar.indexOf(pbView);
            // Bar positions below k-1 are the k-1 full bars before the current one. The current
            // bar is at position k-1.
            if (index < firstUnfinishedIndex - 1) {
                totalPbWidth += progressBarWidth;
            }
        }

        // Center the pointer over the current progress position
        int leftMargin = totalNameWidth + totalPbWidth + currentProgressPixels - pointerTextLength / 2;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        pointerView.setLayoutParams(layoutParams);
        // The pointer goes into the outer RelativeLayout rather than the row, so it can overlap
        // the row at an absolute left margin.
        mLayoutProgressParentParent.addView(pointerView);
    }

    @Override
    public void showRuleList(List<String> ruleTexts) {
        StringBuilder stringBuilder = new StringBuilder();
        // Every rule, including the last one, is followed by a newline.
        for (String ruleText : ruleTexts) {
            stringBuilder.append(ruleText);
            stringBuilder.append("\n");
        }
        mTvRules.setText(stringBuilder.toString());
    }

    @Override
    public void showIdSign(String idSignUrl, boolean achieved) {
        mIvIDSign.setImageUrl(idSignUrl);
        if (achieved) {
            mTvIDSignStatus.setText("\u5df2\u83b7\u5f97");
        } else {
            mTvIDSignStatus.setText("\u672a\u83b7\u5f97");
        }
    }

    /**
     * Keeps the flag, the arrow icon and the list visibility in step. Both clicks and initViews go
     * through this method.
     */
    public final void setExpanded(boolean b) {
        expanded = b;
        if (expanded) {
            mIvGetMoreCoinArrow.setBackgroundResource(R.drawable.ic_drop_arrow_up);
            mRVGetMoreCoinRule.setVisibility(View.VISIBLE);
        } else {
            mIvGetMoreCoinArrow.setBackgroundResource(R.drawable.ic_drop_arrow_down);
            mRVGetMoreCoinRule.setVisibility(View.GONE);
        }
    }

    public final int measureWidth(View view) {
        // An UNSPECIFIED spec of size 0 lets the view report its natural width, with no limit from
        // a parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, w);
        return view.getMeasuredWidth();
    }

    /**
     * Puts the screen back into its loading state and asks the presenter to fetch again.
     */
    private void reloadData() {
        mLoadingView.setVisibility(View.VISIBLE);
        mNetWorkErrorView.setVisibility(View.GONE);
        presenter.doSubscription();
    }
}
