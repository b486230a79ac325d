package com.selsavex.zixun.ui.meitu.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.meitu.MeituDetailActivity;
import com.selsavex.zixun.ui.meitu.presenter.MeituListPresenter;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.util.ImageFileUtils;
import com.selsavex.zixun.widget.filter.FilterCellDrawable;
import com.selsavex.zixun.widget.filter.FilterCellLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column staggered list of pictures with an optional banner header and hot-label filter tabs.
 */
public class MeituListFragment extends BaseMeituFragment {
    List<BannerAdEntity.BannerBean> bannerList;

    /**
     * The given labels preselect filter tabs whose category id matches.
     */
    public static MeituListFragment newInstance(ArrayList<LabelBean> selectedLabels) {
        MeituListFragment fragment = new MeituListFragment();
        fragment.setSelectedLabels(selectedLabels);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "page_zm_picture_list";
    }

    @Override
    protected void refreshData() {
        // A refresh restarts at page 0.
        pageIndex = 0;
        loadMeituPage();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    protected void initViews() {
        super.initViews();
        int mPaddingH = ScreenUtils.dip2px(9.0F);
        int mPaddingT = ScreenUtils.dip2px(5.0F);
        // 9dp side padding and 5dp top padding, with none at the bottom.
        mRecyclerView.setPadding(mPaddingH, mPaddingT, mPaddingH, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Banners load first. Their callback then calls createDefaultAdapter() on both success and
        // failure, so the header is in place before labels and pictures load.
        loadBanners();
    }

    /**
     * Loads hot label categories, builds one tab per category, and loads the first page of
     * pictures.
     */
    private void createDefaultAdapter() {
        ((MeituListPresenter) presenter).getHotLabels(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultSuccess(Object object) {
                onLabelsLoaded((LabelListEntity) object);
            }

            @Override
            public void onRemoteResultFail(Object object) {
                onError((Error) object);
            }

            public void onLabelsLoaded(LabelListEntity object) {
                // Tabs appear only when categories arrive. With preselected labels, a page is
                // loaded even when none arrive.
                if (null != object.getCategories() && !object.getCategories().isEmpty()) {
                    mLayout.setVisibility(View.VISIBLE);
                    labelCategories.addAll(object.getCategories());
                    mLayout.addTabs(labelCategories.size());
                    if (null != selectedLabels && !selectedLabels.isEmpty()) {
                        // Each selected label goes to the first category with the same id. Labels
                        // matching no category are dropped. A later label in the same category
                        // replaces an earlier one.
                        for (LabelBean bean : selectedLabels) {
                            for (int i = 0; i < labelCategories.size(); i++) {
                                if (bean.getCategoryId().equals(labelCategories.get(i).getId())) {
                                    selectedLabelMap.put(i, bean);
                                    break;
                                }
                            }
                        }
                        // A tab shows its selected label's name, or else the category name.
                        for (int i = 0; i < labelCategories.size(); i++) {
                            if (null != selectedLabelMap.get(i)) {
                                mLayout.getTabs().get(i).setIcon(new FilterCellDrawable(ScreenUtils.dip2px(8.0F), ScreenUtils.dip2px(4.0F))).setText(selectedLabelMap.get(i).getLabelName());
                            } else {
                                mLayout.getTabs().get(i).setIcon(new FilterCellDrawable(ScreenUtils.dip2px(8.0F), ScreenUtils.dip2px(4.0F))).setText(labelCategories.get(i).getName());
                            }
                        }
                    } else {
                        for (int i = 0; i < labelCategories.size(); i++) {
                            mLayout.getTabs().get(i).setIcon(new FilterCellDrawable(ScreenUtils.dip2px(8.0F), ScreenUtils.dip2px(4.0F))).setText(labelCategories.get(i).getName());
                        }
                    }

                }
                // With preselected labels, the first page is loaded here, after any tabs are built.
                if (null != selectedLabels && !selectedLabels.isEmpty()) {
                    loadMeituPage();
                }
            }

            public void onError(Error object) {
                if (null != selectedLabels && !selectedLabels.isEmpty()) {
                    loadMeituPage();
                }
            }
        });

        // Without preselected labels, the first page loads right away without waiting for labels.
        if (null == selectedLabels || selectedLabels.isEmpty()) {
            loadMeituPage();
        }
    }

    private void loadMeituPage() {
        ((MeituListPresenter) presenter).getNewestMeitu(listListener);
    }

    private void loadBanners() {
        ((MeituListPresenter) presenter).getBannerAd(8, new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultSuccess(Object object) {
                onBannersLoaded((BannerAdEntity) object);
            }

            @Override
            public void onRemoteResultFail(Object object) {
                onError((Error) object);
            }

            public void onBannersLoaded(BannerAdEntity object) {
                if (object.isSuccess()) {
                    MeituListFragment.this.bannerList = object.getBannerList();
                    if (null != bannerList && !bannerList.isEmpty()) {
                        for (final BannerAdEntity.BannerBean banner : bannerList) {
                            // Only the first banner with sequence number 1 becomes the list
                            // header. The whole list is still exposed through getBannerList().
                            if (banner.getSequenceNum() == 1) {
                                View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_meity_list_header, mRecyclerView, false);
                                JiaSimpleDraweeView jiaImageView = (JiaSimpleDraweeView) headerView.findViewById(R.id.img_show);
                                jiaImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        startActivity(WebActivity.newIntentByUrl(getActivity(), banner.getAddress()));
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                                jiaImageView.setImageUrl(banner.getImageUrl());
                                adapter.addHeaderView(headerView);
                                break;
                            }
                        }
                    }
                }
                createDefaultAdapter();
            }

            public void onError(Error object) {
                createDefaultAdapter();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadMeituPage();
    }

    @Override
    protected List<BannerAdEntity.BannerBean> getBannerList() {
        return bannerList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing happens while the picture list is empty.
        if (!meituList.isEmpty()) {
            MeituListEntity.MeituBean bean = (MeituListEntity.MeituBean) this.adapter.getData().get(position);
            switch (bean.getItemType()) {
                // Type 0 writes the whole list to meitu_list.json so the detail screen can read
                // it. The screen opens only if the write succeeded, and it also gets pageIndex and
                // the selected labels.
                case 0:
                    if (ImageFileUtils.writeFile(getContext(), CommonUtils.toJson(meituList), "meitu_list.json")) {
                        startActivity(MeituDetailActivity.createIntent(getContext(), position, "meitu_list.json", pageIndex, selectedLabels));
                    }
                    break;
                // Type 1 opens its page URL in a web screen and is skipped when the URL is empty.
                case 1:
                    if (!TextUtils.isEmpty(bean.getPageUrl())) {
                        startActivity(WebActivity.newIntentByUrl(getActivity(), bean.getPageUrl()));
                    }
                    break;
            }
        }
    }
}
