package com.selsavex.zixun.ui.home.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.common.viewpager.CycleCirclePageIndicator;
import com.selsavex.common.viewpager.JiaAutoViewPager;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.InformationEntity;
import com.selsavex.zixun.ui.home.information.BannerIconAdapter;
import com.selsavex.zixun.ui.home.information.BannerPagerAdapter;
import com.selsavex.zixun.ui.home.information.InformationListAdapter;
import com.selsavex.zixun.ui.home.information.InformationListView;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.widget.recycler.RecyclerItemClickListener;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for information list fragments. It owns the list adapter and an optional header holding the
 * banner pager and a row of icons.
 */
public abstract class MvpFragment<P extends BasePresenter> extends PullRefreshRecyclerViewFragment<P> implements InformationListView {

    protected List<InformationEntity> entities;
    protected int lastIndex = 0;
    /**
     * -1 means no row has been selected.
     */
    protected int selectedPosition = -1;

    /**
     * 0 means no header yet. 1 means the header view exists and bannerEntity sits at index 0 of
     * entities.
     */
    protected int headerState = 0;
    protected InformationListAdapter listAdapter;
    protected JiaAutoViewPager bannerPager;
    protected CycleCirclePageIndicator bannerIndicator;
    protected RecyclerView iconRecycler;
    protected BannerPagerAdapter bannerAdapter;

    protected InformationEntity bannerEntity;
    protected InformationEntity placeholderEntity;

    protected ChannelEntity channel;

    public void setChannel(ChannelEntity channel) {
        this.channel = channel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        entities = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the row last passed to onPositionSelected, if any.
        if (selectedPosition != -1 && listAdapter != null) {
            listAdapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (reminderRunnable != null && mReminderText != null) {
            mReminderText.removeCallbacks(reminderRunnable);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        listAdapter = new InformationListAdapter(getActivity());
        listAdapter.setItemReadListener(this);
        mRecyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        listAdapter.setList(entities);
        placeholderEntity = new InformationEntity();
        placeholderEntity.setImgStyle(-1);
        super.initData();
    }

    protected View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, mRecyclerView, false);

        bannerPager = (JiaAutoViewPager) headerView.findViewById(R.id.banner);
        bannerPager.setInterval(3000);
        bannerPager.setStopScrollWhenTouch(true);
        bannerPager.setScrollDurationFactor(4.0);

        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        // The pager is sized to the screen width by two fifths of it, the same ratio
        // BannerPagerAdapter uses for image height. For example, 1080 px gives 1080 × 432.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().widthPixels * 2 / 5;
        bannerPager.setLayoutParams(params);

        bannerAdapter = new BannerPagerAdapter(getActivity());
        // 绑定adapter
        bannerPager.setAdapter(bannerAdapter);

        bannerIndicator = (CycleCirclePageIndicator) headerView.findViewById(R.id.banner_indicator);
        bannerIndicator.setViewPager(bannerPager);

        iconRecycler = (RecyclerView) headerView.findViewById(R.id.recycle_view1);

        iconRecycler.setHasFixedSize(true);
        // 控件点击事件
        iconRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks the item up in the adapter attached at click time, because showIcons
                // installs a new adapter on every bind.
                BannerAdEntity.BannerBean bean = ((BannerIconAdapter) iconRecycler.getAdapter()).getItem(position);
                if (bean != null) {
                    UrlRouter.openUrl(getContext(), bean.getAddress());
                    ObjectInfo objInfo = new ObjectInfo();
                    objInfo.put("action_object_id", bean.getAdId());
                    tracker.trackEvent("icon_click_tj", objInfo);
                }
            }
        }));

        onHeaderCreated(headerView);

        return headerView;
    }

    protected void onHeaderCreated(View view) {

    }

    /**
     * The first call creates the header and inserts bannerEntity at index 0. Later calls only
     * rebind the banner and icons, so the header is never added twice.
     */
    protected void bindBanner(BannerAdEntity bannerBean) {
        if (headerState != 1) {
            listAdapter.addFooterView(createHeaderView());

            bannerEntity = new InformationEntity();
            bannerEntity.setId("13001");

            entities.add(0, bannerEntity);
            headerState = 1;
            topItemListener.setStartCount(1);
        }
        // An empty or missing banner list hides the pager's container. showBanners makes it
        // visible again.
        if (bannerBean.getBannerList() != null && !bannerBean.getBannerList().isEmpty()) {
            showBanners(bannerBean.getBannerList());
        } else {
            ((ViewGroup) bannerPager.getParent()).setVisibility(View.GONE);
        }

        // 绑定icon
        if (bannerBean.getIconList() != null && !bannerBean.getIconList().isEmpty()) {
            showIcons(bannerBean.getIconList());
        } else {
            ((ViewGroup) iconRecycler.getParent()).setVisibility(View.GONE);
        }

        // Row 0 holds bannerEntity, so rebinding it refreshes the header.
        listAdapter.notifyItemChanged(0);
    }

    protected void showBanners(List<BannerAdEntity.BannerBean> beans) {
        ((ViewGroup) bannerPager.getParent()).setVisibility(View.VISIBLE);
        // Keeps up to beans.size() pages on each side of the current page, so the pooled banner
        // views stay attached.
        bannerPager.setOffscreenPageLimit(beans.size());
        bannerAdapter.setData(beans);

        // With a single banner, the adapter adds no wrap copies, so the indicator is hidden and
        // auto scroll is stopped.
        if (beans.size() > 1) {
            bannerIndicator.setVisibility(View.VISIBLE);
            bannerPager.startAutoScroll();
        } else {
            bannerIndicator.setVisibility(View.GONE);
            bannerPager.stopAutoScroll();
        }
    }

    protected void showIcons(List<BannerAdEntity.BannerBean> beans) {
        ((ViewGroup) iconRecycler.getParent()).setVisibility(View.VISIBLE);
        // A new adapter is created each time so the icon width is recomputed from the current icon
        // count.
        iconRecycler.setAdapter(new BannerIconAdapter(getContext(), beans));
    }

    @Override
    public void onPositionSelected(int position) {
        selectedPosition = position;
    }
}
