package com.selsavex.zixun.ui.raiders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.core.typeface.ZxttFont;
import com.selsavex.core.utils.IconicsDrawableUtils;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.RaidersStagePagerAdapter;
import com.selsavex.zixun.model.raiders.RaidersCategoryEntity;
import com.selsavex.zixun.model.raiders.RaidersStageEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.popupwindow.TextListPopupWindow;
import com.selsavex.zixun.widget.slidingtab.JiaTabLayout;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar title opens a popup to pick a stage. The categories of the chosen stage are shown as
 * tabs, one list fragment per category.
 */
public class RaidersStageActivity extends BaseActivity<RaidersStagePresenter> implements RaidersStageContract.RaidersStageView {

    @BindView(R.id.iv_toolbar_back)
    public ImageView mIvToolbarBack;
    @BindView(R.id.iv_toolbar_arrow)
    public ImageView mIvToolbarCenterArrow;
    @BindView(R.id.tv_toolbar_center_title)
    public TextView mTvToolbarCenterTitle;
    @BindView(R.id.layout_toolbar)
    public View mLayoutToolbar;

    @BindView(R.id.tab_layout)
    public JiaTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mNetWorkErrorView;

    public TextListPopupWindow stagePopup;

    public String stageId;
    public int selectedStageIndex = 0;
    public int selectedCategoryIndex = 0;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RaidersStageActivity.class);
        return intent;
    }

    @Override
    public void initData() {
        presenter = new RaidersStagePresenter(this);
        presenter.doSubscription();
        // Retry from the error view reruns the same subscription that initData started.
        mNetWorkErrorView.setOnRefreshClickListener(this::requestStages);
    }

    @Override
    public void initViews() {
        mTvToolbarCenterTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mIvToolbarCenterArrow.setBackgroundResource(R.drawable.ic_drop_arrow_down_gray);
        getContext();
        IconicsDrawable iconicsDrawable = IconicsDrawableUtils.Companion.iconicsDrawable(this, ZxttFont.Icon.ico_back, 24, getResources().getColor(R.color.color_333333));
        mIvToolbarBack.setImageDrawable(iconicsDrawable);
        getContext();
        // The popup is created here. showStages and clickCenterTitle both use it and expect it to
        // exist.
        stagePopup = new TextListPopupWindow(this, this::onStageSelected);
        // On dismissal, the red title and up arrow set by clickCenterTitle are reverted to gray
        // and down.
        stagePopup.setOnDismissListener(this::resetToolbarTitle);
    }

    @OnClick({R.id.tv_toolbar_center_title, R.id.iv_toolbar_arrow})
    public void clickCenterTitle() {
        mTvToolbarCenterTitle.setTextColor(getResources().getColor(R.color.color_ee2d1b));
        mIvToolbarCenterArrow.setBackgroundResource(R.drawable.ic_drop_arrow_up_red);
        stagePopup.showAsDropDown(mLayoutToolbar);
    }

    @OnClick({R.id.iv_toolbar_back})
    public void clickToolbarBack() {
        finish();
    }

    @OnClick({R.id.iv_toolbar_search})
    public void clickToolbarSearch() {
        presenter.openSearch();
    }

    @Override
    public String getPageId() {
        return "page_strategy_list";
    }

    private void onStageSelected(RaidersStageEntity raidersStageEntity) {
        mTvToolbarCenterTitle.setText(raidersStageEntity.getName());
        ObjectInfo objectInfo = new ObjectInfo();
        objectInfo.put("action_object_id", raidersStageEntity.getName());
        // The stage name is sent as the tracked object id.
        tracker.track("strategy_stage_click", objectInfo);
        setupCategoryTabs(raidersStageEntity.getRaidersCategoryList());
    }

    private void resetToolbarTitle() {
        mTvToolbarCenterTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mIvToolbarCenterArrow.setBackgroundResource(R.drawable.ic_drop_arrow_down_gray);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // Params are parsed before super.onCreate, so stageId is set before any stage list can
        // arrive.
        parseParams();
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_raiders_stage;
    }

    @Override
    public void showStages(List<RaidersStageEntity> raidersStageEntityList) {

        // Select the stage and category whose id was passed in the open params.
        if (!TextUtils.isEmpty(stageId)) {
            for (int j = 0; j < raidersStageEntityList.size(); j++) {
                RaidersStageEntity raidersStageEntity = raidersStageEntityList.get(j);
                if (raidersStageEntity.getRaidersCategoryList() != null && !raidersStageEntity.getRaidersCategoryList().isEmpty()) {
                    for (int i = 0; i < raidersStageEntity.getRaidersCategoryList().size(); i++) {
                        // stageId is compared as an int with category ids, not with stage ids. A
                        // match sets both the stage index and the category index.
                        if (Integer.parseInt(raidersStageEntity.getRaidersCategoryList().get(i).getId()) == Integer.parseInt(stageId)) {
                            selectedStageIndex = j;
                            selectedCategoryIndex = i;
                            break;
                        }
                    }
                }
            }
        }

        // Without a match, both indices stay 0: first stage, first category. The list must not be
        // empty.
        RaidersStageEntity raidersStageEntity = raidersStageEntityList.get(selectedStageIndex);
        mTvToolbarCenterTitle.setText(raidersStageEntity.getName());
        stagePopup.setDataSource(raidersStageEntityList);
        stagePopup.setSelectData(raidersStageEntity);
        stagePopup.build();
        // A stage with no categories leaves the current tabs untouched.
        if (raidersStageEntity.getRaidersCategoryList() != null && raidersStageEntity.getRaidersCategoryList().size() > 0) {
            setupCategoryTabs(raidersStageEntity.getRaidersCategoryList());
        }
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        mLoadingView.setVisibility(View.GONE);
        mNetWorkErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        mNetWorkErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public final void setupCategoryTabs(List<RaidersCategoryEntity> raidersCategoryEntityList) {
        if (mViewPager != null) {
            // Old page views are removed before a new adapter is set.
            mViewPager.removeAllViews();
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (RaidersCategoryEntity raidersCategoryEntity : raidersCategoryEntityList) {
            // One fragment per category, in the same order as the tab titles passed below.
            fragmentList.add(RaidersListFragment.newInstance(Integer.parseInt(raidersCategoryEntity.getId())));
        }
        PagerAdapter mAdapter = new RaidersStagePagerAdapter(fragmentManager, fragmentList, raidersCategoryEntityList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, raidersCategoryEntityList);
        mAdapter.notifyDataSetChanged();
        // selectedCategoryIndex applies to whichever stage is being shown, including one picked
        // later from the popup.
        mTabLayout.setCurrentTab(selectedCategoryIndex);
    }

    private void requestStages() {
        presenter.doSubscription();
    }

    public final void parseParams() {
        String params = getIntent().getStringExtra("open_params_key");
        if (!TextUtils.isEmpty(params)) {
            // Open params are a JSON object; its "id" value is kept as a string.
            JSONObject stage = JSON.parseObject(params);
            stageId = stage.getString("id");
        }
    }
}
