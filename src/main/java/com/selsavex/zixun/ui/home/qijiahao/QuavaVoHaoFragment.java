package com.selsavex.zixun.ui.home.qijiahao;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.core.EventBus;
import com.selsavex.core.network.event.LoginRequiredEvent;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.adapter.QuavaVoHaoListAdapter;
import com.selsavex.zixun.event.LogoutEvent;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoItemBean;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoMutiItemEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.home.DarenCategoryActivity;
import com.selsavex.zixun.ui.home.HomeFragment;
import com.selsavex.zixun.ui.home.MyFollowsActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.widget.viewpager.transforms.ZoomPaddingPageTransformer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home tab list: a header with banner and shortcuts, followed by paged items with a
 * recommended-users row mixed in.
 */
public class QuavaVoHaoFragment extends BaseSupportFragment<QuavaVoHaoPresenter>
        implements TaskSource.ResultCallback, HomeFragment.RefreshHandler, QuavaVoHaoContract.QuavaVoHaoView {
    public static QuavaVoHaoFragment newInstance() {
        return new QuavaVoHaoFragment();
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private QuavaVoHaoListAdapter adapter;
    private HomeFragment.RefreshWrapper refreshCallback;
    private List<QuavaVoHaoMutiItemEntity> items;
    private int pageIndex = 0;
    private int listGeneration = 0;
    private ConvenientBanner banner;
    List<RecmdUserBean> recmdUsers = new ArrayList<>();
    /**
     * A single shared entry backs the recommended-users row, so indexOf and remove find it by
     * identity and the adapter sees the list refilled in place.
     */
    private QuavaVoHaoMutiItemEntity recmdUserItem = new QuavaVoHaoMutiItemEntity(null, recmdUsers);

    @Override
    protected void initData() {
        presenter = new QuavaVoHaoPresenter(this);
        //轮播图
        presenter.loadBanner(18, new TaskSource.ResultCallback<BannerAdEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BannerAdEntity bannerAdEntity) {
                // An empty or missing banner list hides the banner instead of showing an empty
                // carousel.
                if (null == bannerAdEntity.getBannerList() || bannerAdEntity.getBannerList().isEmpty()) {
                    if (null != banner) {
                        banner.setVisibility(View.GONE);
                    }
                    return;
                }
                showBanner(bannerAdEntity.getBannerList());
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
        //加载第一页
        presenter.loadList(buildRequestParams(), this);
        //推荐达人
        presenter.loadRecmdUsers(new TaskSource.ResultCallback<RecmdUserEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(RecmdUserEntity result) {
                showRecmdUsers(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }

            void showRecmdUsers(RecmdUserEntity data) {
                if (null != data && null != data.getRecords()) {
                    recmdUsers.clear();
                    recmdUsers.addAll(data.getRecords());
                    if (null == items) {
                        return;
                    }
                    // Adapter positions are list index + 1 because the header view occupies
                    // position 0.
                    if (items.indexOf(recmdUserItem) >= 0) {
                        int pos = items.indexOf(recmdUserItem);
                        if (recmdUsers.isEmpty()) {//移除推荐达的item
                            items.remove(recmdUserItem);
                            adapter.notifyItemRemoved(pos + 1);
                        } else {
                            adapter.notifyItemChanged(pos + 1);
                        }
                    } else {//插入推荐达人 item
                        if (!recmdUsers.isEmpty()) {
                            // The row goes in at index 2, or at the end when fewer than two items
                            // are loaded.
                            int pos = items.size() >= 2 ? 2 : items.size();
                            items.add(pos, recmdUserItem);
                            adapter.notifyItemInserted(pos + 1);
                        }
                    }
                }
            }
        });
    }

    private void showBanner(final List<BannerAdEntity.BannerBean> banners) {
        banner.setVisibility(View.VISIBLE);
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerPageHolder();
            }
        }, banners).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerAdEntity.BannerBean bannerBean = banners.get(position);
                UrlRouter.openUrl(getActivity(), bannerBean.getAddress());
                if (null != tracker) {
                    ObjectInfo objectInfo = new ObjectInfo();
                    objectInfo.put("action_object_id", position);
                    tracker.track("banner_click", objectInfo);
                }
            }
        });
        // Several banners auto-turn every 5000 ms with 26dp side padding so neighbours peek in; a
        // single banner does not loop and gets only 5dp padding.
        if (banners.size() > 1) {
            banner.setPointViewVisible(false);
            banner.startTurning(5000L);
            banner.getViewPager().setPadding(ScreenUtils.dp2px(26), 0, ScreenUtils.dp2px(26), 0);
        } else {
            banner.setCanLoop(false);
            banner.setPointViewVisible(false);
            banner.getViewPager().setPadding(ScreenUtils.dp2px(5), 0, ScreenUtils.dp2px(5), 0);
        }
    }

    static class BannerPageHolder implements com.bigkoo.convenientbanner.holder.Holder<BannerAdEntity.BannerBean> {
        private View coverView;

        @Override
        public View createView(Context context) {
            coverView = LayoutInflater.from(context).inflate(R.layout.layout_ad_corner_banner, null, false);
            return coverView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerAdEntity.BannerBean bannerBean) {
            if (null != bannerBean) {
                int bannerHeight = ScreenUtils.dp2px(100);
                JiaSimpleDraweeView draweeView = coverView.findViewById(R.id.cover_image);
                // The image keeps a 75:23 width-to-height ratio; at 100dp high it is about 326dp
                // wide.
                draweeView.setLayoutParams(new ViewGroup.LayoutParams((int) (bannerHeight * 75f / 23), bannerHeight));
                draweeView.setImageUrl(bannerBean.getImageUrl());
            }
        }
    }

    public void onListLoaded(QuavaVoHaoEntity result) {
        if (null != refreshCallback) {
            refreshCallback.finishRefresh();
        }
        adapter.loadMoreComplete();
        // Page 0 means a fresh load or pull refresh, so the old items are dropped first.
        if (0 == pageIndex) { //如果是下拉刷新 清空列表
            items.clear();
        }
        // +1 skips the header, making this the adapter position of the first new item.
        int startPos = items.size() + 1;    //开始插入的pos
        int count = 0;
        List<QuavaVoHaoItemBean> records = result.getRecords();
        if (null == records || records.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            count = records.size();
            for (QuavaVoHaoItemBean item : records) {
                QuavaVoHaoMutiItemEntity entity = new QuavaVoHaoMutiItemEntity(item, null);
                items.add(entity);
            }
        }
        // After a first page the recommended-users row is re-added at index 2 if users are already
        // known, and the whole list is redrawn; later pages only report the inserted range.
        if (startPos == 1) {
            if (recmdUsers != null && !recmdUsers.isEmpty()) {
                int pos = items.size() > 2 ? 2 : items.size();
                if (items.indexOf(recmdUserItem) == -1) {
                    items.add(pos, recmdUserItem);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            if (count > 0) {
                adapter.notifyItemRangeInserted(startPos, count);
            }
        }
        // The index advances even when a page comes back empty; loadMoreEnd above stops further
        // requests.
        pageIndex++;
    }

    public void onListError(Error error) {
        adapter.loadMoreComplete();
        if (null != refreshCallback) {
            refreshCallback.finishRefresh();
        }
    }

    @Override
    protected void onEvent(Object event) {
        // After logout the list scrolls back to the top; other events go to the base class.
        if (event instanceof LogoutEvent) {//用户退出
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            super.onEvent(event);
        }
    }

    public HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the page number still to be loaded; onListLoaded increments it after each reply.
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        return params;
    }

    /**
     * A refresh restarts from page 0 and reloads banner, first page and recommended users
     * together.
     */
    private void resetPageIndex() {
        listGeneration++;
        pageIndex = 0;
        initData();
    }

    @Override
    protected void initViews() {
        items = new ArrayList<>();
        this.adapter = new QuavaVoHaoListAdapter(items);
        this.adapter.bindToRecyclerView(mRecyclerView);
        View headView = getLayoutInflater().inflate(R.layout.header_qijiahao_list, null);
        this.banner = headView.findViewById(R.id.banner);
        headView.findViewById(R.id.my_follows).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (AppSettings.isLoggedIn()) {
                    startActivity(MyFollowsActivity.newIntent(getActivity()));
                } else {
                    EventBus.getInstance().post(new LoginRequiredEvent());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        headView.findViewById(R.id.find_daren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startActivity(DarenCategoryActivity.newIntent(getActivity()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //轮播图的Indicator位置
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        banner.setPointViewVisible(false);
        //轮播图的Indicator的paddingRight
        banner.getLoPageTurningPoint().setPadding(0, 0, 20, 0);

        int screenWidth = ScreenUtils.getScreenWidth();
        int bannerHeight = ScreenUtils.dp2px(100);
        // Side padding centres one 75:23 banner of 100dp height; a 360dp screen width gives (360 -
        // ~326) / 2 ≈ 17 per side.
        int hPadding = (int) ((screenWidth - bannerHeight * 75f / 23) / 2f);
        banner.getViewPager().setPadding(hPadding, 0, hPadding, 0);
        // Without clipToPadding off, the neighbouring pages in the padding would not be drawn.
        banner.getViewPager().setClipToPadding(false);
        banner.getViewPager().setPageTransformer(false, new ZoomPaddingPageTransformer(0.95f, 0.86f));

        //轮播图切换时间
        banner.startTurning(5000L);
        ViewGroup indicator = banner.getLoPageTurningPoint();
        if (null != indicator) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            // Adds 13dp to the indicator's existing right margin rather than replacing it.
            lp.rightMargin += ScreenUtils.dp2px(13);
            indicator.setLayoutParams(lp);
        }
        this.adapter.addHeaderView(headView);
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                final int generation = listGeneration;
                presenter.loadList(buildRequestParams(), new TaskSource.ResultCallback() {
                    @Override
                    public void onRemoteResultSuccess(Object result) {
                        if (generation == listGeneration) {
                            QuavaVoHaoFragment.this.onRemoteResultSuccess(result);
                        }
                    }

                    @Override
                    public void onRemoteResultFail(Object error) {
                        if (generation == listGeneration) {
                            QuavaVoHaoFragment.this.onRemoteResultFail(error);
                        }
                    }
                });
            }
        }, mRecyclerView);
        mRecyclerView.addItemDecoration(new TopOffsetDecoration());
    }

    @Override
    public void onRemoteResultSuccess(Object result) {
        onListLoaded((QuavaVoHaoEntity) result);
    }

    @Override
    public void onRemoteResultFail(Object error) {
        onListError((Error) error);
    }

    @Override
    public String getPageName() {
        return "index_qijiahao";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qijiahao;
    }

    @Override
    public boolean canPullDown() {
        // Pull refresh is allowed only when the list cannot scroll further up.
        return mRecyclerView != null && !PtrDefaultHandler.canChildScrollUp(mRecyclerView);
    }

    @Override
    public void attachRefresh(HomeFragment.RefreshWrapper refreshWrapper) {
        refreshCallback = refreshWrapper;
        // The home page hands in its refresh wrapper just before a refresh, so attaching starts
        // the reload.
        resetPageIndex();
    }

    /**
     * 从第三个item开始在顶部增加一定间距
     */
    class TopOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int pos = parent.getChildPosition(view);
            // Positions 0 and 1 (the header and the first item) get no top gap; every later row
            // gets dp50.
            if (pos > 1) {
                int offset = (int) QuavaVoHaoFragment.this.getResources().getDimension(R.dimen.dp50);
                outRect.top = offset;
            }
        }
    }
}
