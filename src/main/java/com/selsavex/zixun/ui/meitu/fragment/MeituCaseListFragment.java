package com.selsavex.zixun.ui.meitu.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;
import com.selsavex.zixun.ui.meitu.presenter.MeituListPresenter;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.util.ImageFileUtils;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.widget.filter.FilterCellDrawable;
import com.selsavex.zixun.widget.filter.FilterCellLayout;

import java.util.List;

/**
 * Case-image list shown in a two-column staggered grid; category tabs come from a separate label
 * request, and the list itself from the featured-image request.
 */
public class MeituCaseListFragment extends BaseMeituFragment {
    public static MeituCaseListFragment newInstance() {
        return new MeituCaseListFragment();
    }

    @Override
    protected void onRefresh() {
        // Resetting the page index first makes the next request fetch the first page again instead
        // of appending.
        mPageIndex = 0;
        loadLabels();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void initView() {
        super.initView();
        // Horizontal padding is wider than vertical; there is no bottom padding, so the last row
        // runs to the list's edge.
        int paddingH = ScreenUtils.dip2px(9.0F);
        int paddingV = ScreenUtils.dip2px(5.0F);
        mRecyclerView.setPadding(paddingH, paddingV, paddingH, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        ((MeituListPresenter) mPresenter).getNewLabels(new TaskSource.ResultCallback<LabelListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                onLoadFail(error);
            }

            @Override
            public void onRemoteResultSuccess(LabelListEntity result) {
                onLabelsLoaded(result);
            }

            public void onLoadFail(Error error) {

            }

            public void onLabelsLoaded(LabelListEntity result) {
                // Tabs are built only when categories arrive non-empty; otherwise the tab layout
                // keeps its current visibility.
                if (result.getCategories() != null && !result.getCategories().isEmpty()) {
                    mLayout.setVisibility(View.VISIBLE);
                    // Categories are appended, not replaced, so a second successful label load
                    // would add duplicate tabs.
                    mCategories.addAll(result.getCategories());
                    mLayout.addTabs(mCategories.size());
                    // Tab indexes line up with mCategories because addTabs created exactly
                    // mCategories.size() tabs.
                    for (int i = 0; i < mCategories.size(); i++) {
                        ((FilterCellLayout.Tab) mLayout.getTabs().get(i))
                                .setIcon(new FilterCellDrawable(ScreenUtils.dip2px(8.0F), ScreenUtils.dip2px(4.0F)))
                                .setText(mCategories.get(i).getName());
                    }
                }
            }
        });
        // The list request starts right away, in parallel with the label request, without waiting
        // for tabs.
        loadLabels();
    }

    private void loadLabels() {
        ((MeituListPresenter) mPresenter).getFeaturedMeitu(mListParams);
    }

    @Override
    public void onLoadMoreRequested() {
        loadLabels();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no data loaded there is nothing to hand to the detail screen, so the click is
        // dropped.
        if (mDataList.isEmpty()) return;
        String cacheFileName = "taotu_list.json";
        // The whole list is serialised to a file and only its name goes in the intent; the detail
        // screen opens only if the write succeeds.
        if (ImageFileUtils.writeFile(o(), CommonUtils.toJson(mDataList), cacheFileName)) {
            a(MultiPicDetailActivity.getStartIntent(o(), position, cacheFileName, mPageIndex, mDetailParams));
        }
    }

    @Override
    protected String getPageName() {
        return "page_zm_anli_list";
    }

    @Override
    protected List<BannerAdEntity.BannerBean> getBannerAds() {
        // Returning null means this page supplies no banner ads.
        return null;
    }
}
