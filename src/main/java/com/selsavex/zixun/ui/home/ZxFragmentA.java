package com.selsavex.zixun.ui.home;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.generic.RoundingParams;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavex.common.pullrefresh.PtrFrameLayout;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.event.CityEvent;
import com.selsavex.zixun.DensityUtil;
import com.selsavex.zixun.FilterTypeEvent;
import com.selsavex.zixun.HolderCreator;
import com.selsavex.zixun.LocalStore;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.OnLocationListener;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.PtrRefreshHandler;
import com.selsavex.zixun.RemoteResult;
import com.selsavex.zixun.TagAdapter;
import com.selsavex.zixun.TextStyleUtil;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UrlNavigator;
import com.selsavex.zixun.ZxSearchContract;
import com.selsavex.zixun.ZxSearchPresenter;
import com.selsavex.zixun.event.TabCoverEvent;
import com.selsavex.zixun.model.home.zx.BannerItem;
import com.selsavex.zixun.model.home.zx.BannerList;
import com.selsavex.zixun.model.home.zx.CompanyEntity;
import com.selsavex.zixun.model.home.zx.CompanyItemNew;
import com.selsavex.zixun.model.home.zx.FilterEntity;
import com.selsavex.zixun.model.home.zx.FilterItem;
import com.selsavex.zixun.model.home.zx.NewFilterEntity;
import com.selsavex.zixun.model.home.zx.NewFilterEntity.NavItem;
import com.selsavex.zixun.model.home.zx.SubAreaShopCountEntity;
import com.selsavex.zixun.model.home.zx.ZxCompanyListEntity;
import com.selsavex.zixun.model.home.zx.ZxCompanyNewListEntity;
import com.selsavex.zixun.ui.WomCompanyWebActivity;
import com.selsavex.zixun.ui.meitu.MeituListActivity;
import com.selsavex.zixun.widget.MaxHeightRecyclerView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class ZxFragmentA extends BaseMvpFragment<ZxSearchPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ZxSearchContract.ZxSearchView, PermissionHelper.Callbacks {
    private int pageNo = 1;
    private ZxCompanyListEntity companyListEntity;//老筛选接口数据
    private ZxCompanyNewListEntity companyNewListEntity;//新筛选接口数据
    private FilterItem selectedArea, selectedSort;
    private HashMap<String, FilterItem> selectedFilters;
    private HashMap<String, FilterItem> pendingFilters;
    private ArrayList<FilterItem> selectedOtherServices, pendingOtherServices;
    private CheckedTextView openedFilterView;
    private FilterEntity filterEntity;
    private NewFilterEntity newFilterEntity;
    private BannerList bannerList;
    private BDLocation location;
    private double latitude;
    private double longitude;
    private BaseQuickAdapter companyAdapter;
    private boolean locationRefreshing = false;
    private OnItemClickListener areaClickListener;
    private OnItemClickListener sortClickListener;
    private OnItemClickListener filterClickListener;
    private OnItemClickListener hotTagClickListener;

    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.areaTv) CheckedTextView areaTv;
    @BindView(R.id.sortTv) CheckedTextView sortTv;
    @BindView(R.id.filterTv) CheckedTextView filterTv;
    @BindView(R.id.cover) ConstraintLayout coverView;//筛选、排序、区域项列表的父容器
    @BindView(R.id.banner) ConvenientBanner banner;
    @BindView(R.id.filterView) MaxHeightRecyclerView filterView;
    @BindView(R.id.kk_view) RecyclerView kkView;
    @BindView(R.id.recycle_view) RecyclerView hotTagView;
    @BindView(R.id.company_list) RecyclerView companyList;
    @BindView(R.id.filterBottomSpace) View filterBottomSpace;
    @BindView(R.id.filterButtonGroup) Group filterButtonGroup;
    @BindView(R.id.pull_to_refresh_view) JiaPullRefreshLayout pullToRefreshLayout;
    @BindView(R.id.tv_location) TextView locationTv;
    @BindView(R.id.iv_refresh) ImageView icRefresh;
    @BindView(R.id.group_loc) Group locGroup;
    @BindView(R.id.no_company_cover) View noCompanyCover;
    @BindView(R.id.group_filter) Group filterGroup;
    @BindView(R.id.root_view) View rootView;
    @BindView(R.id.tv_loc_refresh) View btnLocRefresh;
    @BindView(R.id.v_qjb) View vQjb;

    @OnClick({R.id.iv_tuku,R.id.v_qjb})
    void tileClicked(View v) {
        if (v.getId() == R.id.iv_tuku) {
            startActivity(MeituListActivity.newIntent(getActivity()));
        }else if (v.getId() == R.id.v_qjb){
            UrlNavigator.navigate(getActivity(),"http://m.shop.example/zx/weixin/guarantee/");
        }
    }

    //刷新定位
    @OnClick(R.id.tv_loc_refresh) void refreshLocation() {
        locationRefreshing = true;
        requestLocation();
    }

    //筛选弹窗中的重置或确定
    @OnClick({R.id.btn_reset, R.id.btn_submit}) void filterBtnClicked(View view) {
        // Submit path. The pending choices, edited in the panel, become the applied ones. Any
        // other button id is treated as submit.
        if (view.getId() != R.id.btn_reset) {
            selectedFilters.clear();
            selectedFilters.putAll(pendingFilters);
            selectedOtherServices.clear();
            selectedOtherServices.addAll(pendingOtherServices);
            if (newFilterEntity != null && newFilterEntity.isNew() == 1 && hotTagView.getAdapter() != null) {
                hotTagView.getAdapter().notifyDataSetChanged();
            }
            // Analytics key for each applied group. Unknown groups are sent under their own name.
            ObjectInfo objectInfo1 = new ObjectInfo();
            Iterator<FilterItem> iterator = selectedFilters.values().iterator();
            while (iterator.hasNext()) {
                FilterItem item = iterator.next();
                String group;
                if ("otherService".equals(item.group)) {
                    group = "tsfw";
                } else if ("price".equals(item.group)) {
                    group = "ysfw";
                } else if ("service".equals(item.group)) {
                    group = "zxfw";
                } else if ("style".equals(item.group)) {
                    group = "fgph";
                } else if ("type".equals(item.group)) {
                    group = "scfx";
                } else if ("shop".equals(item.group)) {
                    group = "zxlx";
                } else if ("house".equals(item.group)) {
                    group = "zxfx";
                } else if ("service".equals(item.group)) {
                    group = "fwbz";
                } else {
                    group = item.group;
                }
                objectInfo1.put(group, item.tagName);
            }
            StringBuilder otherSb = null;
            for (FilterItem item : selectedOtherServices) {
                if ("otherService".equals(item.group)) {
                    if (otherSb == null)
                        otherSb = new StringBuilder();
                    // Each name is appended with a leading comma, and the first character is cut
                    // below. For example, "a" and "b" give ",a,b", which is sent as "a,b".
                    otherSb.append(",");
                    otherSb.append(item.tagName);
                }
            }
            if (otherSb != null && otherSb.length() > 0) {
                objectInfo1.put("tsfw", otherSb.substring(1));
            }
            analytics.track("zhuangxiu_selector_submit_click", objectInfo1);
            closeFilter();
            reloadCompanyList();
        } else {
            // Reset clears only the pending choices. The applied filters change only on the next
            // submit.
            analytics.trackEvent("zhuangxiu_selector_reset_click");
            pendingFilters.clear();
            pendingOtherServices.clear();
            if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) filterView.getAdapter();
                //预算范围标题所在位置
                int pricePos = newFilterEntity.getHouseType().size() + 2 + newFilterEntity.getDecorateService().size();
                // The budget block exists only when the item at pricePos is its header. Removing
                // the header and then every following item with a tagId takes out the whole block.
                // It stops at the next header, whose tagId is null.
                if (TextUtils.equals(((FilterItem) adapter.getData().get(pricePos)).tagName, "预算范围")) {
                    adapter.remove(pricePos);
                    while (pricePos < adapter.getData().size() && ((FilterItem) adapter.getItem(pricePos)).tagId != null)
                        adapter.remove(pricePos);
                }

            }
            filterView.getAdapter().notifyDataSetChanged();
        }
    }

    //点击区域、排序、筛选
    @OnClick({R.id.areaTv, R.id.sortTv, R.id.filterTv}) void areaTvClicked(CheckedTextView view) {
        if (view.getId() == R.id.cover) {
            closeFilter();
            return;
        }
        // Resets the arrow and checked state of the panel that was open before switching.
        if (openedFilterView != null) {
            Drawable icon = getActivity().getResources().getDrawable(R.mipmap.ic_filter_arrow_down);
            icon.setBounds(openedFilterView.getCompoundDrawables()[2].getBounds());
            openedFilterView.setCompoundDrawables(null, null, icon, null);
            openedFilterView.setChecked(false);
        }
        // Tapping the open tab again closes the panel, which makes it act as a toggle.
        if (openedFilterView == view) {
            closeFilter();
            return;
        }
        // Until the filter data has arrived, a tap only starts the load again and shows a toast.
        // The panel is not opened.
        if (newFilterEntity == null) {
            ToastUtils3.show("筛选项目正在初始化...");
            loadNewFilter();
            return;
        } else if (newFilterEntity != null && newFilterEntity.isNew() != 1 && filterEntity == null) {
            ToastUtils3.show("筛选项目正在初始化...");
            loadOldFilter();
            return;
        }
        updateFilterLabels();
        if (coverView.getVisibility() != View.VISIBLE) {
            AppEventBus.getInstance().post(new TabCoverEvent(TabCoverEvent.Action.Show));
            coverView.setVisibility(View.VISIBLE);
            // Collapses the app bar and locks dragging while the cover is up, so the panel stays
            // under the tab bar.
            appBarLayout.setExpanded(false, true);
            setAppBarDragEnabled(false);
        }
        collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(46));
        hotTagView.setVisibility(View.GONE);
        locGroup.setVisibility(View.GONE);
        view.setChecked(true);
        openedFilterView = view;
        Drawable icon = getActivity().getResources().getDrawable(R.mipmap.ic_filter_arrow_up);
        icon.setBounds(view.getCompoundDrawables()[2].getBounds());
        view.setCompoundDrawables(null, null, icon, null);
        filterBottomSpace.setVisibility(View.GONE);
        filterButtonGroup.setVisibility(View.GONE);
        // Each panel adds its own listener and one decoration. Removing all three and the single
        // decoration first keeps a stale handler or offset from acting on the new adapter.
        filterView.removeOnItemTouchListener(areaClickListener);
        filterView.removeOnItemTouchListener(sortClickListener);
        filterView.removeOnItemTouchListener(filterClickListener);
        if (filterView.getItemDecorationCount() > 0)
            filterView.removeItemDecorationAt(0);
        //改动的是区域按钮
        if (view.getId() == R.id.areaTv) {
            analytics.trackEvent("zx_district_click");
            // The panel's max height is the root height minus the space above it. The filter panel
            // also leaves 98dp for its buttons.
            filterView.setMaxHeight(rootView.getHeight() - DensityUtil.dp2px(76));
            showAreaPanel();
        } else if (view.getId() == R.id.sortTv) {
            //改动的是排序按钮
            analytics.trackEvent("zx_order_click");
            filterView.setMaxHeight(rootView.getHeight() - DensityUtil.dp2px(46));
            showSortPanel();
        } else {
            analytics.trackEvent("zx_filter_click");
            //改动的是筛选按钮
            filterView.setMaxHeight(rootView.getHeight() - DensityUtil.dp2px(98));
            showFilterPanel();
        }
    }

    //主动关闭筛选面板
    @OnClick(R.id.cover) public void closeFilter() {
        // Only the arrow icon is reset here. The checked state is restored by updateFilterLabels
        // from the applied choices.
        if (openedFilterView != null) {
            Drawable icon = getActivity().getResources().getDrawable(R.mipmap.ic_filter_arrow_down);
            icon.setBounds(openedFilterView.getCompoundDrawables()[2].getBounds());
            openedFilterView.setCompoundDrawables(null, null, icon, null);
            openedFilterView = null;
        }
        AppEventBus.getInstance().post(new TabCoverEvent(TabCoverEvent.Action.Hide));
        coverView.setVisibility(View.GONE);
        setAppBarDragEnabled(true);
        openedFilterView = null;
        updateFilterLabels();
    }

    //显示筛选项目
    private void showFilterPanel() {
        // The panel edits copies of the applied choices, so closing without submitting drops the
        // edits.
        pendingFilters.clear();
        pendingFilters.putAll(selectedFilters);
        pendingOtherServices.clear();
        pendingOtherServices.addAll(selectedOtherServices);
        filterButtonGroup.setVisibility(View.VISIBLE);
        filterView.addOnItemTouchListener(filterClickListener = new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter = (BaseQuickAdapter) filterView.getAdapter();
                FilterItem item = (FilterItem) adapter.getItem(position);
                // Headers and the spacer have a null tagId and cannot be chosen.
                if (item == null || item.tagId == null) return;
                if ("otherService".equals(item.group)) {
                    boolean contains = false;
                    for (FilterItem filterItem : pendingOtherServices) {
                        if (TextUtils.equals(filterItem.tagId, item.tagId)) {
                            contains = true;
                            break;
                        }
                    }
                    // Presence is checked by tagId, but remove() uses equals, so the toggle
                    // depends on FilterItem equality agreeing with tagId.
                    if (contains)
                        pendingOtherServices.remove(item);
                    else
                        pendingOtherServices.add(item);
                } else if (item.equals(pendingFilters.get(item.group))) {
                    pendingFilters.remove(item.group);
                } else {
                    pendingFilters.put(item.group, item);
                }
                // The budget section depends on both the chosen house type ("type", whose area is
                // used) and the chosen decorate service ("service"). If either is missing, or the
                // pair has no price range, any chosen price is dropped and the section is taken
                // out.
                boolean del = true;
                if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
                    FilterItem selectType = pendingFilters.get("type");
                    FilterItem selectStyle = pendingFilters.get("service");
                    if (selectType != null && selectStyle != null) {
                        List<FilterItem> priceRange = newFilterEntity.getPriceRange(selectType.area, selectStyle.tagId);
                        if (priceRange.size() > 0) {
                            del = false;
                            // Same index as in the reset branch. If the budget header is already
                            // there, only its old options are cleared and the header is kept.
                            // Otherwise a header is inserted, and the fresh price options always
                            // go right after it.
                            int pricePos = newFilterEntity.getHouseType().size() + 2 + newFilterEntity.getDecorateService().size();
                            if (TextUtils.equals(((FilterItem) adapter.getData().get(pricePos)).tagName, "预算范围")) {
                                int idx = pricePos + 1;
                                while (idx < adapter.getData().size() && ((FilterItem) adapter.getItem(idx)).tagId != null)
                                    adapter.remove(idx);
                            } else
                                adapter.addData(pricePos, new FilterItem(null, "预算范围"));
                            adapter.addData(pricePos + 1, priceRange);
                        }
                    }
                    if (del) {
                        pendingFilters.remove("price");
                        int pricePos = newFilterEntity.getHouseType().size() + 2 + newFilterEntity.getDecorateService().size();
                        if (TextUtils.equals(((FilterItem) adapter.getData().get(pricePos)).tagName, "预算范围")) {
                            adapter.remove(pricePos);
                            while (pricePos < adapter.getData().size() && ((FilterItem) adapter.getItem(pricePos)).tagId != null)
                                adapter.remove(pricePos);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        ((GridLayoutManager) filterView.getLayoutManager()).setSpanCount(4);
        BaseQuickAdapter adapter = new BaseQuickAdapter(null) {
            {
                setMultiTypeDelegate(new MultiTypeDelegate<FilterItem>() {
                    {
                        registerItemType(0, R.layout.item_zx_filter_area_item);
                        registerItemType(1, R.layout.item_zx_filter_other_title);
                    }

                    @Override public int getItemType(FilterItem item) {
                        // Items without a tagId are headers (type 1) and span the full row.
                        // Options are type 0 and take one of the 4 columns.
                        return item.tagId == null ? 1 : 0;
                    }
                });
            }

            @Override public void convert(BaseViewHolder helper, Object item) {
                bindFilterItem(helper, (FilterItem) item);
            }

            protected void bindFilterItem(BaseViewHolder helper, FilterItem item) {
                ViewGroup.LayoutParams p = helper.itemView.getLayoutParams();
                // The trailing item with a null name is a zero-height spacer. It keeps the last
                // row from being clipped by the button bar.
                if (item.tagName == null) {
                    ((RecyclerView.LayoutParams) p).height = 0;
                    helper.itemView.setLayoutParams(p);
                    return;
                } else {
                    ((RecyclerView.LayoutParams) p).height = DensityUtil.dp2px(31);
                    helper.itemView.setLayoutParams(p);
                }
                helper.setText(R.id.title, item.tagName);
                //分组标题
                if (item.tagId == null) {
                    helper.setChecked(R.id.title, false);
                    return;
                }
                if (item.equals(pendingFilters.get(item.group)))
                    helper.setChecked(R.id.title, true);
                else if (pendingOtherServices.contains(item))
                    helper.setChecked(R.id.title, true);
                else
                    helper.setChecked(R.id.title, false);
            }
        };
        filterView.setAdapter(adapter);
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> getSpanSize(adapter, gridLayoutManager, position));
        filterView.addItemDecoration(new RecyclerView.ItemDecoration() {
            //分割线间隙
            private int spacing = DensityUtil.dp2px(10);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                if (layoutManager == null) return;
                int itemViewType = layoutManager.getItemViewType(view);
                // Only option cells (view type 0) take part in the column spacing. Headers span
                // the full row and just get top and left padding.
                if (itemViewType == 0) {
                    GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = lp.ʻ();
                    int column = spanIndex % layoutManager.getSpanCount();
                    outRect.top = spacing;
                    // Spreads the gaps evenly over the columns, so every cell gives up the same
                    // width, totalSpacing = s*(n+1)/n. With s = 10 and n = 4, totalSpacing is
                    // 12.5. Column 0 gets left 10 and right 2.5, and column 3 gets left 2.5 and
                    // right 10. That leaves equal outer margins of s and inner gaps of s.
                    float totalSpacing = spacing * 1f * (layoutManager.getSpanCount() + 1) / layoutManager.getSpanCount();
                    outRect.left = Math.round(spacing * (column + 1) - column * totalSpacing);
                    outRect.right = Math.round(totalSpacing * (column + 1) - spacing * (column + 1));
                } else {
                    outRect.top = outRect.left = spacing;
                }
            }
        });
        // The build order here must match the pricePos formula: house types, then decorate
        // services, then the optional budget, then other services, then styles.
        List<FilterItem> list = new ArrayList<>();
        if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
            list.add(new FilterItem(null, "擅长房型"));
            list.addAll(newFilterEntity.getHouseType());
            list.add(new FilterItem(null, "装修服务"));
            list.addAll(newFilterEntity.getDecorateService());
            FilterItem selectType = pendingFilters.get("type");
            FilterItem selectStyle = pendingFilters.get("service");
            if (selectStyle != null && selectType != null) {
                List<FilterItem> priceRange = newFilterEntity.getPriceRange(selectType.area, selectStyle.tagId);
                if (priceRange.size() > 0) {
                    list.add(new FilterItem(null, "预算范围"));
                    list.addAll(priceRange);
                }
            }
            list.add(new FilterItem(null, "特色服务"));
            list.addAll(newFilterEntity.getOtherService());
            list.add(new FilterItem(null, "风格偏好"));
            list.addAll(newFilterEntity.getHouseStyle());
        } else {
            list.add(new FilterItem(null, "装修类型"));
            list.addAll(filterEntity.data.shopTypes);
            list.add(new FilterItem(null, "装修房型"));
            list.addAll(filterEntity.data.houseTypes);
            list.add(new FilterItem(null, "服务保障"));
            list.addAll(filterEntity.data.services);
        }
        // Trailing spacer; see bindFilterItem.
        list.add(new FilterItem(null, null));
        adapter.setNewData(list);
    }

    /**
     * Headers, and any type other than 0, take all 4 columns. Options take 1.
     */
    private static int getSpanSize(BaseQuickAdapter adapter, GridLayoutManager gridLayoutManager, int position) {
        int itemType = adapter.getItemViewType(position);
        if (itemType == 0) return 1;
        return 4;
    }

    //显示排序项目
    private void showSortPanel() {
        ((GridLayoutManager) filterView.getLayoutManager()).setSpanCount(1);
        filterView.addOnItemTouchListener(sortClickListener = new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter = (BaseQuickAdapter) filterView.getAdapter();
                selectedSort = (FilterItem) adapter.getItem(position);
                // An entry with a null tagId means no sort, which is stored as null.
                if (selectedSort.tagId == null) {
                    selectedSort = null;
                }
                filterView.getAdapter().notifyDataSetChanged();
                closeFilter();
                if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
                    if (selectedSort != null) {
                        analytics.track("index_order_item_click", new ObjectInfo().putObjectId(position+"").putValue("k_title",selectedSort.tagName));
                    }
                    // Distance sorting needs a location. When none is known, a location is
                    // requested instead of reloading, and the list reloads once the location
                    // arrives (locationRefreshing).
                    if (selectedSort != null && "distance".equals(selectedSort.tagId) && location == null) {
                        locationRefreshing = true;
                        requestLocation();
                        return;
                    }
                    locationRefreshing = false;
                    reloadCompanyList();
                } else {
                    if (selectedSort != null) {
                        String eventName;
                        switch (selectedSort.tagName) {
                            case "点评最多":
                                eventName = "zhuangxiu_order_dianping_click";
                                break;
                            case "距离优先":
                                eventName = "zhuangxiu_order_juli_click";
                                break;
                            case "口碑排序":
                                eventName = "zhuangxiu_order_koubei_click";
                                break;
                            default:
                                eventName = "zhuangxiu_order_default_click";
                                break;
                        }
                        analytics.trackEvent(eventName);
                    }
                    // On the old API the distance sort is recognised by its name, "距离优先".
                    if (selectedSort != null && "距离优先".equals(selectedSort.tagName) && location == null) {
                        locationRefreshing = true;
                        requestLocation();
                        return;
                    }
                    locationRefreshing = false;
                    reloadCompanyList();
                }
            }
        });
        if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
            filterView.setAdapter(new BaseQuickAdapter(R.layout.item_zx_filter_sort_item_new, newFilterEntity.getSortItems()) {
                @Override public void convert(BaseViewHolder helper, Object item) {
                    bindSortItem(helper, (FilterItem) item);
                }

                protected void bindSortItem(BaseViewHolder helper, FilterItem item) {
                    helper.setText(R.id.title, item.tagName);
                    if ("special".equals(item.group)){
                        helper.setText(R.id.tv_tag, item.area);
                        helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.area));
                        helper.setGone(R.id.subtitle, false);
                    }else{
                        helper.setText(R.id.subtitle, item.area);
                        helper.setGone(R.id.tv_tag, false);
                        helper.setGone(R.id.subtitle, !TextUtils.isEmpty(item.area));
                    }
                    helper.setChecked(R.id.title, item.equals(selectedSort));
                }
            });
        } else {
            filterView.setAdapter(new BaseQuickAdapter(R.layout.item_zx_filter_sort_item, filterEntity.data.others) {
                @Override public void convert(BaseViewHolder helper, Object item) {
                    bindSortItem(helper, (FilterItem) item);
                }


                protected void bindSortItem(BaseViewHolder helper, FilterItem item) {
                    helper.setText(R.id.title, item.tagName);
                    // For the old API, "口碑排序" is the default and shows as checked when no sort is
                    // chosen.
                    if (item.equals(selectedSort))
                        helper.setChecked(R.id.title, true);
                    else if ("口碑排序".equals(item.tagName) && selectedSort == null)
                        helper.setChecked(R.id.title, true);
                    else
                        helper.setChecked(R.id.title, false);
                }
            });
        }
    }

    //显示区域项目
    private void showAreaPanel() {
        ((GridLayoutManager) filterView.getLayoutManager()).setSpanCount(4);
        filterView.addOnItemTouchListener(areaClickListener = new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter = (BaseQuickAdapter) filterView.getAdapter();
                FilterItem tempArea = (FilterItem) adapter.getItem(position);
                selectedArea = tempArea;
                analytics.track("index_district_item_click", new ObjectInfo().putObjectId(position+"").putValue("k_title",selectedArea.tagName));
                // The "全城" entry has no tagId, so picking it clears the area filter. Analytics is
                // sent first, with its name.
                if (selectedArea.tagId == null) {
                    selectedArea = null;
                }
                onAreaItemSelected();
            }
        });
        filterBottomSpace.setVisibility(View.VISIBLE);
        filterView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int spacing = DensityUtil.dp2px(13);

            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                if (layoutManager == null) return;
                int spanIndex = parent.getChildLayoutPosition(view);
                int column = spanIndex % layoutManager.getSpanCount();
                outRect.top = spacing;
                // Same even-spacing rule as the filter grid, with a gap of 13dp. Here the column
                // is taken from the adapter position, which works because every area cell has a
                // span of 1.
                float totalSpacing = spacing * 1f * (layoutManager.getSpanCount() + 1) / layoutManager.getSpanCount();
                outRect.left = Math.round(spacing * (column + 1) - column * totalSpacing);
                outRect.right = Math.round(totalSpacing * (column + 1) - spacing * (column + 1));
            }
        });
        // Without filter data, no adapter is set and the panel stays empty. The old API reads
        // filterEntity, which must be loaded by then.
        if (newFilterEntity != null)
            filterView.setAdapter(new BaseQuickAdapter(R.layout.item_zx_filter_area_item, newFilterEntity.isNew() == 1 ? newFilterEntity.getDistrict() : filterEntity.data.districts) {
                @Override public void convert(BaseViewHolder helper, Object item) {
                    bindAreaItem(helper, (FilterItem) item);
                }

                protected void bindAreaItem(BaseViewHolder helper, FilterItem item) {
                    helper.setText(R.id.title, item.tagName);
                    // "全城" shows as checked when no area is chosen.
                    helper.setChecked(R.id.title, item.equals(selectedArea) || (item.tagId == null && selectedArea == null));
                }
            });
    }

    //选定区域
    private void onAreaItemSelected() {
        filterView.getAdapter().notifyDataSetChanged();
        closeFilter();
        reloadCompanyList();
    }

    //更新筛选标签的文字、状态
    private void updateFilterLabels() {
        // A tab shows as checked only when a real choice with a tagId is applied. The default sort
        // is not counted on the old API.
        areaTv.setChecked(selectedArea != null && !TextUtils.isEmpty(selectedArea.tagId));
        areaTv.setText(selectedArea == null ? "区域" : selectedArea.tagName);
        filterTv.setChecked(!selectedFilters.isEmpty() || hasOtherService());
        if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
            collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(46 + 40));
            hotTagView.setVisibility(View.VISIBLE);
            locGroup.setVisibility(View.GONE);
            sortTv.setChecked(selectedSort != null && !TextUtils.isEmpty(selectedSort.tagId));
            sortTv.setText(selectedSort == null ? "排序" : selectedSort.tagName);
        } else {
            sortTv.setChecked(selectedSort != null && !TextUtils.isEmpty(selectedSort.tagId) && !"口碑排序".equals(selectedSort.tagName));
            sortTv.setText(selectedSort == null ? "口碑排序" : selectedSort.tagName);
            // On the old API the location row, and the extra 40dp toolbar height, appear only
            // under distance sort.
            if (selectedSort != null && "距离优先".equals(selectedSort.tagName)) {
                collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(46 + 40));
                locGroup.setVisibility(View.VISIBLE);
            } else {
                collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(46));
                locGroup.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasOtherService() {
        for (FilterItem item : selectedOtherServices) {
            if ("otherService".equals(item.group)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new callback is set each time. It holds the given flag, so the app bar allows drag only
     * while enabled is true.
     */
    private void setAppBarDragEnabled(boolean enabled) {
        AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (appBarBehavior != null) {
            appBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return enabled;
                }
            });
        }
    }

    @Override public int getLayoutId2() {
        return R.layout.fragment_zx_company;
    }

    @Override public void initViews() {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.ʻ(false);
        banner.ʻ(5000L);
        ViewGroup loTurningPoint = banner.getLoPageTurningPoint();
        if (loTurningPoint != null) {
            //对齐指示器
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loTurningPoint.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = DensityUtil.dp2px(8);
            loTurningPoint.setLayoutParams(layoutParams);
        }
        kkView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        kkView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int spacingTop = DensityUtil.dp2px(18);
            private int itemWidth = 52;
            private int availableWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(16 * 2);

            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int spanIndex = parent.getChildLayoutPosition(view);
                if (layoutManager == null) return;
                int column = spanIndex % layoutManager.getSpanCount();
                int lastColumn = layoutManager.getSpanCount() - 1;
                // Only rows after the first get the 18dp top gap, so the first row sits flush.
                int deltaTop = spanIndex >= layoutManager.getSpanCount() ? spacingTop : 0;
                // The free width left after five fixed 52dp icons is shared out. Each column is
                // shifted left by column * spacing / lastColumn. Column 0 gets 0 and the last
                // column gets the full spacing, so the first and last icons sit at the padded
                // edges. This needs at least 2 columns, or the division by lastColumn has a zero
                // divisor.
                float spacing = (availableWidth - DensityUtil.dp2px(layoutManager.getSpanCount() * itemWidth)) * 1f / layoutManager.getSpanCount();
                outRect.set(Math.round(column * spacing / lastColumn), deltaTop, 0, 0);
            }
        });
        kkView.setHasFixedSize(true);
        kkView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) == null) return;
                if (adapter.getItem(position) instanceof NavItem) {
                    NavItem item = (NavItem) adapter.getItem(position);
                    analytics.track("zx_icon_click", "tab_zhuangxiu",new ObjectInfo().putObjectId(position + "").putValue("k_title", item.getName()));
                    UrlNavigator.navigate(getActivity(), item.getUrl().replace("{city}", getCityCode()));
                }
            }
        });
        filterView.setNestedScrollingEnabled(false);
        filterView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        companyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        companyList.setItemViewCacheSize(10);
        initCompanyList();

        companyList.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
                    CompanyItemNew companyItem = (CompanyItemNew) adapter.getItem(position);
                    analytics.track("index_item_click", "tab_zhuangxiu",new ObjectInfo().putObjectId(position+"").putValue("type",28).putValue("k_title",companyItem.getShopName()));
                    UrlNavigator.navigate(getActivity(), "http://m.shop.example" + companyItem.getDetailUrl());
                } else {
                    CompanyEntity companyItem = (CompanyEntity) adapter.getItem(position);
                    analytics.track("index_item_click", "tab_zhuangxiu",new ObjectInfo().putObjectId(position+"").putValue("type",28).putValue("k_title",companyItem.list.shopName));
                    String url = String.format("http://m.shop.example/zx/shop/%1$s/?r0=tab_index&pos=%2$s", companyItem.list.shopId, position+1);
                    if (selectedArea != null && !TextUtils.isEmpty(selectedArea.tagId))
                        url += "&area=" + selectedArea.tagId;
                    UrlNavigator.navigate(getActivity(), url);
                    Logger.debug("Url: " + url);
                }
            }

            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.row_icon || view.getId() == R.id.distance) {
                    CompanyEntity companyItem = (CompanyEntity) adapter.getItem(position);
                    startActivity(WomCompanyWebActivity.newIntent(getContext(), String.format("https://h5.shop.example/zx/shop/%1$s_koubei/", companyItem.list.shopId)));
                    getActivity().overridePendingTransition(R.anim.anim_in_from_bottom, 0);
                }
            }
        });
        locGroup.setVisibility(View.GONE);
        pullToRefreshLayout.setPullToRefresh(false);
        pullToRefreshLayout.setEnabledNextPtrAtOnce(true);
        pullToRefreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
    }

    private void initCompanyList() {
        companyAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(null) {
            final Drawable starYellow, starGray;

            {
                setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
                    {
                        registerItemType(0, R.layout.item_fragment_zx_company);
                        registerItemType(1, R.layout.item_fragment_zx_company_new);
                    }

                    @Override public int getItemType(Object s) {
                        if (s instanceof CompanyItemNew) {
                            return 1;
                        }
                        return 0;
                    }
                });
                starYellow = getResources().getDrawable(R.mipmap.ic_star_zx_koubei_yellow);
                starGray = getResources().getDrawable(R.mipmap.ic_star_zx_koubei_gray);
            }

            @Override
            public void convert(BaseViewHolder helper, Object body) {
                if (body instanceof CompanyItemNew) {
                    bindNewCompany(helper, (CompanyItemNew) body);
                } else {
                    bindCompany(helper, (CompanyEntity) body);
                }
            }

            private void bindNewCompany(BaseViewHolder helper, CompanyItemNew item) {
                JiaSimpleDraweeView logoView = helper.getView(R.id.logo);
                if (item.getPubPictures() == null || TextUtils.isEmpty(item.getPubPictures().getUrl()))
                    logoView.setImageUrl(item.getShopLogo());
                else
                    logoView.setImageUrl(item.getPubPictures().getUrl());
                helper.setGone(R.id.iv_video, item.getVideoPhoto() == 1);
                TextView nameTv = helper.getView(R.id.name);
                nameTv.setMaxWidth(DensityUtil.getScreenWidth() - DensityUtil.dp2px(153));
                TextStyleUtil.setTextStyle(nameTv,1);
                helper.setText(R.id.name, item.getShopName());
                if (selectedSort != null && "distance".equals(selectedSort.tagId)) {
                    // Distances over 40 are shown as a capped ">40km" label instead of the exact
                    // value.
                    if (item.getDistanceNum() > 40) {
                        helper.setText(R.id.textView23, "距离 >40km");
                    } else {
                        helper.setText(R.id.textView23, "距离 " + item.getDistance());
                    }
                } else {
                    helper.setText(R.id.textView23, item.getPriceName() + " " + item.getPriceValue());
                }
                helper.setGone(R.id.row_ad_icon, item.getCpcShopTop() == 1);
                if (item.isCityToupai() == 1) {
                    helper.setGone(R.id.tag_local_leader, true);
                    helper.setImageResource(R.id.tag_local_leader, R.drawable.ic_city_toupai);
                } else if (item.isToupai() == 1) {
                    helper.setGone(R.id.tag_local_leader, true);
                    helper.setImageResource(R.id.tag_local_leader, R.drawable.ic_area_toupai);
                } else {
                    helper.setGone(R.id.tag_local_leader, false);
                }
                if (item.getCategory() == 3) {
                    helper.setGone(R.id.row_authentic_icon, false);
                } else {
                    helper.setGone(R.id.row_authentic_icon, true);
                    helper.setImageResource(R.id.row_authentic_icon, item.getCategory() == 1 ? R.mipmap.ic_senior_shop : R.mipmap.ic_authentic_shop);
                }

                RatingBar starBar = helper.getView(R.id.row_rating_bar);
                starBar.setRating(item.getShopEvaluationScore() == null ? 0 : (float) item.getShopEvaluationScore().getStar());
                if (item.getShopEvaluationScore() != null) {
                    helper.setText(R.id.textView20, "设计 " + item.getShopEvaluationScore().getDesignScore() + " l 施工 " + item.getShopEvaluationScore().getConstructionScore() + " l 服务 " + item.getShopEvaluationScore().getServicesScore());
                }
                TagFlowLayout tagView = helper.getView(R.id.tag_view);
                if (item.getShopPromise() != null && item.getShopPromise().size() > 0) {
                    tagView.setAdapter(new TagAdapter<String>(item.getShopPromise()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            return createTagView(parent, position, o);
                        }
                        public View createTagView(FlowLayout parent, int position, String shopPromise) {
                            View tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zx_company_tag_1, parent, false);
                            TextView textView = (TextView) tagView.findViewById(R.id.tv_name);
                            textView.setText(shopPromise);
                            return tagView;
                        }
                    });
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
                TagFlowLayout tagView2 = helper.getView(R.id.tag_view2);
                if (item.getShopServiceTag() != null && item.getShopServiceTag().size() > 0) {
                    tagView2.setAdapter(new TagAdapter<String>(item.getShopServiceTag()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            return createTagView(parent, position, o);
                        }
                        public View createTagView(FlowLayout parent, int position, String shopPromise) {
                            View tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zx_company_tag_2, parent, false);
                            TextView textView = (TextView) tagView.findViewById(R.id.tv_name);
                            textView.setText(shopPromise);
                            return tagView;
                        }
                    });
                    tagView2.setVisibility(View.VISIBLE);
                } else {
                    tagView2.setVisibility(View.GONE);
                }

                if(item.getZhuangxiuProductIco() != null){
                    if(item.getZhuangxiuProductIco().getCuxiao() == 1){
                        TextStyleUtil.setTextStyle((TextView) helper.getView(R.id.tv_hui),1);
                        helper.setText(R.id.tv_hui,item.getZhuangxiuProductIco().getCuxiaoText());
                        helper.setGone(R.id.tv_hui,true);
                    }else{
                        helper.setGone(R.id.tv_hui,false);
                    }
                    if(item.getZhuangxiuProductIco().getQuan() == 1){
                        TextStyleUtil.setTextStyle((TextView) helper.getView(R.id.tv_quan),1);
                        helper.setText(R.id.tv_quan,item.getZhuangxiuProductIco().getQuanText());
                        helper.setGone(R.id.tv_quan,true);
                    }else{
                        helper.setGone(R.id.tv_quan,false);
                    }
                }else{
                    helper.setGone(R.id.tv_quan,false);
                    helper.setGone(R.id.tv_hui,false);
                }
            }

            private void bindCompany(BaseViewHolder helper, CompanyEntity item) {
                // The listener is one shared instance, so removing it before adding keeps a
                // recycled view from collecting duplicate listeners.
                helper.getView(R.id.shadow_view).removeOnLayoutChangeListener(shadowLayoutListener);
                helper.getView(R.id.shadow_view).addOnLayoutChangeListener(shadowLayoutListener);
                JiaSimpleDraweeView logoView = helper.getView(R.id.logo);
                logoView.setImageUrl(item.list.shopLogo, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
                helper.setText(R.id.name, item.list.shopName.trim());
                helper.setText(R.id.distance, getDistanceText(item));
                // The reputation icon and its click targets appear only under the default
                // reputation sort. onItemChildClick opens the reputation page for these two views.
                if (selectedSort == null || "口碑排序".equals(selectedSort.tagName)) {
                    helper.setGone(R.id.row_icon, true);
                    helper.addOnClickListener(R.id.distance);
                    helper.addOnClickListener(R.id.row_icon);
                } else {
                    helper.setGone(R.id.row_icon, false);
                }
                helper.setGone(R.id.tag_local_leader, 1 == item.list.isTopPai);
                helper.setGone(R.id.tag_top_ten, 1 == item.list.isTopten);
                helper.setGone(R.id.tag_quan, item.list.quan);
                helper.setGone(R.id.tag_cu, item.list.cu);
                int[] starIds = new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
                int i = 0;
                // With no positive good rate, the whole rating group is hidden and the stars are
                // not touched.
                if (item.goodPercent <= 0) {
                    helper.getView(R.id.gp_rate).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.gp_rate).setVisibility(View.VISIBLE);
                    // The star count is cut to an int and capped at 5. For example, 3.7 gives 3
                    // yellow stars and 2 gray ones.
                    for (; i < (int) item.list.koubeiStar && i < starIds.length; i++) {
                        helper.setImageDrawable(starIds[i], starYellow);
                    }
                    for (; i < starIds.length; i++) {
                        helper.setImageDrawable(starIds[i], starGray);
                    }
                    helper.setText(R.id.tv_rate, item.goodPercent + "%");
                }
                helper.setText(R.id.tv_al, String.valueOf(item.list.caseQty));
                helper.setText(R.id.tv_sjs, String.valueOf(item.list.designerQty));
                helper.setText(R.id.tv_gz, String.valueOf(item.list.constructionCount));
                TagFlowLayout tagView = helper.getView(R.id.tag_view);
                if (item.list.medalTag != null && item.list.medalTag.size() > 0) {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setAdapter(new TagAdapter<String>(item.list.medalTag) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            return createTagView(parent, position, o);
                        }
                        public View createTagView(FlowLayout parent, int position, String shopPromise) {
                            View tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zx_company_tag, parent, false);
                            TextView textView = (TextView) tagView.findViewById(R.id.tv_name);
                            textView.setText(shopPromise);
                            return tagView;
                        }
                    });
                } else {
                    tagView.setVisibility(View.GONE);
                }
                Group caseGroup = helper.getView(R.id.caseGroup);
                // Cover images are shown only when there are at least 3, and exactly the first
                // three are used. Fewer than that hides the whole group rather than showing a
                // partial row.
                if (item.list.casesCoverImg != null && item.list.casesCoverImg.size() > 2) {
                    caseGroup.setVisibility(View.VISIBLE);
                    int[] ids = new int[]{R.id.img_case1, R.id.img_case2, R.id.img_case3};
                    for (i = 0; i < 3; i++) {
                        JiaSimpleDraweeView imgView = helper.getView(ids[i]);
                        // Loads at half the displayed size, so 101x61dp views request images of
                        // about 50x30dp.
                        imgView.setImageUrl(item.list.casesCoverImg.get(i), DensityUtil.dp2px(101) / 2, DensityUtil.dp2px(61) / 2);
                    }
                } else {
                    caseGroup.setVisibility(View.GONE);
                }
            }
        };
        companyAdapter.setEmptyView(new JiaLoadingView(companyList.getContext()));

        companyAdapter.setLoadMoreView(new CompanyLoadMoreView());
        companyAdapter.setOnLoadMoreListener(this, companyList);
        // The first data change swaps the loading placeholder for the empty-list layout. The id
        // check makes later changes keep the existing empty layout instead of inflating it again.
        companyAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                if (companyAdapter.getEmptyView() != null) {
                    ViewGroup emptyViewGroup = (ViewGroup) companyAdapter.getEmptyView();
                    View emptyView = emptyViewGroup.getChildAt(0);
                    if (emptyView != null && emptyView.getId() == R.id.zx_company_emtpy) {
                        return;
                    }
                }
                companyAdapter.setEmptyView(R.layout.layout_zx_company_list_emtpy);
                companyAdapter.getEmptyView().findViewById(R.id.tv_clean_filter).setOnClickListener(view -> onClearFilterClicked(view));
            }

            //清除总筛选
            private void onClearFilterClicked(View view) {
                // Clears every filter and sort and reloads from page 1.
                resetFilters();
                reloadCompanyList();
            }
        });
        companyList.setAdapter(companyAdapter);
    }

    class CompanyLoadMoreView extends CommonLoadMoreView {

        @Override public int getLayoutId() {
            return R.layout.layout_zx_company_load_more_view;
        }

        @Override public int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override public int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override public int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }

    /**
     * Kept in a field so the same reference can be removed and added again in bindCompany.
     */
    private View.OnLayoutChangeListener shadowLayoutListener = ZxFragmentA::hideOverlappingTags;

    /**
     * Runs on each layout pass of a card. Any badge whose right edge reaches the distance text is
     * hidden. When the distance view has not been placed yet (left <= 0), the card's own right
     * edge is the limit. Badges are only ever hidden here and never shown again. bindCompany
     * restores their visibility on each bind.
     */
    private static void hideOverlappingTags(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View distanceTv = v.findViewById(R.id.distance);
        int minRight = distanceTv.getLeft() <= 0 ? right : distanceTv.getLeft();
        int[] ids = new int[]{R.id.tag_cu, R.id.tag_quan, R.id.tag_top_ten, R.id.tag_local_leader};
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            View tag = v.findViewById(id);
            if (tag.getRight() >= minRight) {
                if (tag.getVisibility() == View.VISIBLE) {
                    tag.setVisibility(View.GONE);
                }
            }
        }
    }

    private String getDistanceText(CompanyEntity item) {
        String distanceText = "";
        // The old API treats no sort and "口碑排序" the same way, so both show the reputation score.
        // Any sort not listed here leaves the label empty.
        if (selectedSort == null || "口碑排序".equals(selectedSort.tagName)) {
            distanceText = "口碑 " + item.list.koubei;
        } else if ("距离优先".equals(selectedSort.tagName)) {
            // The distance is shown only up to 100. Beyond that the label stays empty.
            if (item.distanceNum <= 100) {
                distanceText = "距离 " + item.distance;
            }
        } else if ("点评最多".equals(selectedSort.tagName)) {
            distanceText = "点评 " + item.list.totalNum;
        }
        return distanceText;
    }

    //清除筛选状态
    private void resetFilters() {
        selectedArea = null;
        selectedSort = null;
        selectedFilters.clear();
        selectedOtherServices.clear();
        if (newFilterEntity != null && newFilterEntity.isNew() == 1 && hotTagView.getAdapter() != null) {
            hotTagView.getAdapter().notifyDataSetChanged();
        }
        updateFilterLabels();
    }

    /**
     * The saved codes "sh" and "other" are both mapped to "shanghai". Any other code passes
     * through unchanged.
     */
    @Override public String getCityCode() {
        String cityCode = LocalStore.getSavedCityCode();
        if ("sh".equals(cityCode) || "other".equals(cityCode))
            return "shanghai";
        return cityCode;
    }

    @Override public void initData() {
        presenter = new ZxSearchPresenter(this);
        selectedFilters = new HashMap<>();
        pendingFilters = new HashMap<>();
        selectedOtherServices = new ArrayList<>();
        pendingOtherServices = new ArrayList<>();
        LocationHelper locationHelper = LocationHelper.getInstance();
        latitude = locationHelper.getLatitude();
        longitude = locationHelper.getLongitude();
        loadBanner();
        loadNewFilter();
    }

    //如果是当前位置的区域
    private boolean isCurrentCityArea() {
        if (selectedArea != null) {
            return false;
        }
        final LocationHelper locationHelper = LocationHelper.getInstance();
        return locationHelper.getCurrentLocation() != null && locationHelper.getCurrentLocation().getAreaCn().equals(LocalStore.getSavedCityName());
    }

    /**
     * Clears the list and shows the loading view before the request, so companies from the earlier
     * city or API are not shown meanwhile.
     */
    private void loadNewFilter() {
        companyAdapter.setEmptyView(new JiaLoadingView(companyList.getContext()));
        companyAdapter.setNewData(null);
        presenter.loadNewFilter(new RemoteResult.RemoteResultCallback() {
            @Override public void onRemoteResultFail(Object result) {
                handleFilterError((Error) result);
            }

            @Override public void onRemoteResultSuccess(Object result) {
                handleFilterSuccess((NewFilterEntity) result);
            }

            public void handleFilterSuccess(NewFilterEntity result) {
                if (result.isSuccess()) {
                    newFilterEntity = result;
                    // The new filter response also decides which API is in use. If it is not 1,
                    // the old filter set is fetched before any companies load.
                    if (result.isNew() != 1) {
                        loadOldFilter();
                    } else {
                        if (isCurrentCityArea()) {
                            loadAutoArea();
                        } else {
                            reloadCompanyList();
                        }
                    }
                }
                // The nav grid and hot tags are built only while visible. A later refreshAll
                // builds them otherwise.
                if (isVisible) {
                    showKkNav();
                    //填充热词列表
                    updateHotTags();
                }
            }

            public void handleFilterError(Error result) {
                if (isVisible)
                    ToastUtils3.show("获取数据失败");
            }
        });
    }

    /**
     * Replays all deferred UI updates in one pass, for use after pendingUpdate was set while the
     * fragment was not visible.
     */
    @Override
    public void refreshAll() {
        showBannerList();
        showKkNav();
        updateHotTags();
        showCompanies();
    }

    private void loadOldFilter() {
        companyAdapter.setEmptyView(new JiaLoadingView(companyList.getContext()));
        companyAdapter.setNewData(null);
        presenter.loadOldFilter(new RemoteResult.RemoteResultCallback() {
            @Override public void onRemoteResultFail(Object result) {
                handleFilterError((Error) result);
            }

            @Override public void onRemoteResultSuccess(Object result) {
                handleOldFilterSuccess((FilterEntity) result);
            }

            public void handleOldFilterSuccess(FilterEntity result) {
                filterEntity = result;
                updateHotTags();
                reloadCompanyList();
            }

            public void handleFilterError(Error result) {
                if (isVisible)
                    ToastUtils3.show("获取数据失败");
            }
        });
    }

    private void showKkNav() {
        if (newFilterEntity == null) {
            kkView.setAdapter(null);
            return;
        }
        // Tells other screens which filter API is in use. The old-API tile (vQjb) is shown only
        // for the old API.
        AppEventBus.getInstance().post(new FilterTypeEvent(newFilterEntity.isNew()));
        vQjb.setVisibility(newFilterEntity.isNew() == 1 ? View.GONE : View.VISIBLE);
        kkView.setAdapter(new BaseQuickAdapter(R.layout.item_zx_kk, newFilterEntity.getNav()) {
            @Override public void convert(BaseViewHolder helper, Object item) {
                bindNavItem(helper, (NavItem) item);
            }

            protected void bindNavItem(BaseViewHolder helper, NavItem item) {
                helper.setText(R.id.title, item.getName());
                JiaSimpleDraweeView iconView = (JiaSimpleDraweeView) helper.getView(R.id.icon);
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                if (newFilterEntity.isNew() == 1) {
                    p.width = DensityUtil.dp2px(28);
                    p.height = DensityUtil.dp2px(28);
                } else {
                    p.width = DensityUtil.dp2px(38);
                    p.height = DensityUtil.dp2px(38);
                }
                iconView.setLayoutParams(p);
                iconView.setImageUrl(item.getImg());
            }
        });
    }

    private void updateHotTags() {
        // While the fragment is hidden, the work is only flagged in pendingUpdate, and refreshAll
        // replays it later. The same pattern is used in showBannerList and showCompanies.
        if (!isVisible) {
            pendingUpdate = true;
            return;
        }
        if (newFilterEntity == null) return;
        hotTagView.setVisibility(newFilterEntity.isNew() == 1 ? View.VISIBLE : View.GONE);
        if (newFilterEntity.isNew() == 1) {
            // Adds the "全城" (whole city) entry, with a null tagId, at the top only if the first
            // district is not already such an entry. This guards against adding it twice when this
            // method runs again.
            if (newFilterEntity.getDistrict().size() < 1 || newFilterEntity.getDistrict().get(0).tagId != null)
                newFilterEntity.getDistrict().add(0, new FilterItem(null, "全城"));
            hotTagView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            hotTagView.setAdapter(new BaseQuickAdapter(R.layout.item_zx_filter_hot_item, newFilterEntity.getHotTag()) {
                @Override public void convert(BaseViewHolder helper, Object item) {
                    bindHotTag(helper, (FilterItem) item);
                }

                protected void bindHotTag(BaseViewHolder helper, FilterItem item) {
                    BaseQuickAdapter adapter = (BaseQuickAdapter) hotTagView.getAdapter();
                    ViewGroup.LayoutParams p = helper.itemView.getLayoutParams();
                    ((RecyclerView.LayoutParams) p).leftMargin = DensityUtil.dp2px(10);
                    ((RecyclerView.LayoutParams) p).rightMargin = DensityUtil.dp2px(0);
                    // The first chip gets a 14dp left margin and the last gets a 14dp right
                    // margin, and the rest get 10dp left. Position comes from indexOf, so
                    // duplicate items would all take the margin of the first match.
                    if (adapter.getData().indexOf(item) == 0) {
                        ((RecyclerView.LayoutParams) p).leftMargin = DensityUtil.dp2px(14);
                    } else if (adapter.getData().indexOf(item) == adapter.getData().size() - 1) {
                        ((RecyclerView.LayoutParams) p).rightMargin = DensityUtil.dp2px(14);
                    }
                    helper.itemView.setLayoutParams(p);
                    helper.setText(R.id.title, item.tagName);
                    boolean checked = false;
                    helper.setChecked(R.id.title, checked);
                    // A hot tag is checked if its tagId matches any chosen filter or other
                    // service. Matching is by id, not by object, so tags from the filter panel
                    // light up too.
                    for (FilterItem filterItem : selectedFilters.values()) {
                        if (TextUtils.equals(filterItem.tagId, item.tagId)) {
                            checked = true;
                            break;
                        }
                    }
                    if (!checked) {
                        if (selectedOtherServices.size() > 0) {
                            for (FilterItem selectedOtherService : selectedOtherServices) {
                                if (TextUtils.equals(selectedOtherService.tagId, item.tagId)) {
                                    checked = true;
                                    break;
                                }
                            }
                        }
                    }
                    helper.setChecked(R.id.title, checked);
                }
            });
            // The previous listener is removed first, or each refresh would stack another handler
            // and one tap would toggle several times.
            if (hotTagClickListener != null)
                hotTagView.removeOnItemTouchListener(hotTagClickListener);
            hotTagView.addOnItemTouchListener(hotTagClickListener = new OnItemClickListener() {
                @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    appBarLayout.setExpanded(false, true);
                    adapter = (BaseQuickAdapter) hotTagView.getAdapter();
                    FilterItem item = (FilterItem) adapter.getItem(position);
                    if (item == null || item.tagId == null) return;
                    analytics.track("index_hot_filter_item_click", new ObjectInfo().putObjectId(position+"").putValue("k_title",item.tagName));
                    boolean contains = false;
                    // "otherService" and "promose" tags are multi-select and live in
                    // selectedOtherServices. Every other group allows one choice, and tapping the
                    // chosen item again clears it.
                    if ("otherService".equals(item.group) || "promose".equals(item.group)) {
                        for (FilterItem other : selectedOtherServices) {
                            if (TextUtils.equals(other.tagId, item.tagId)) {
                                contains = true;
                                break;
                            }
                        }
                        if (contains)
                            selectedOtherServices.remove(item);
                        else
                            selectedOtherServices.add(item);
                    } else if (item.equals(selectedFilters.get(item.group))) {
                        selectedFilters.remove(item.group);
                    } else {
                        selectedFilters.put(item.group, item);
                    }
                    hotTagView.getAdapter().notifyDataSetChanged();
                    updateFilterLabels();
                    reloadCompanyList();
                }
            });
        } else {
            if (filterEntity != null && isVisible) {
                if (filterEntity.isSuccess() && filterEntity.data != null && filterEntity.data.districts != null) {
                    // The old data gets the "全城" entry and fixed group keys ("shop", "house",
                    // "service"). These keys let one choice per group be kept in selectedFilters.
                    filterEntity.data.districts.add(0, new FilterItem(null, "全城"));
                    for (FilterItem s : filterEntity.data.shopTypes) {
                        s.group = "shop";
                    }
                    for (FilterItem s : filterEntity.data.houseTypes) {
                        s.group = "house";
                    }
                    for (FilterItem s : filterEntity.data.services) {
                        s.group = "service";
                    }
                } else {
                    if (isVisible)
                        ToastUtils3.show("获取数据失败");
                }
            }
        }
        updateFilterLabels();
    }

    private void loadBanner() {
        presenter.loadBanner(new RemoteResult.RemoteResultCallback() {
            @Override public void onRemoteResultFail(Object result) {
                handleBannerError((Error) result);
            }

            @Override public void onRemoteResultSuccess(Object result) {
                handleBannerSuccess((BannerList) result);
            }


            public void handleBannerSuccess(BannerList result) {
                bannerList = result;
                showBannerList();
            }

            public void handleBannerError(Error result) {
                bannerList = null;
                showBannerList();
            }
        });
    }

    private void showBannerList() {
        if (!isVisible) {
            pendingUpdate = true;
            return;
        }
        if (bannerList != null && bannerList.isSuccess()) {
            showBanner(bannerList.banner);
        } else {
            showBanner(null);
        }
    }

    /**
     * A city change drops the old filter data and all choices, then reloads the banner and
     * filters. The company list reloads from the filter callback.
     */
    @Override public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof CityEvent) {
            filterEntity = null;
            resetFilters();
            loadBanner();
            loadNewFilter();
        } else if (event instanceof TabCoverEvent) {
            TabCoverEvent coverEvent = (TabCoverEvent) event;
            if (coverEvent.getAction() == TabCoverEvent.Action.Clicked) {
                closeFilter();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        doLocation();
    }

    @Override public void onPause() {
        super.onPause();
    }

    private void requestLocation() {
        if (!PermissionHelper2.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The request code 124 must match the @PermissionRequest value on doLocation, so that
            // a grant runs doLocation again.
            PermissionHelper2.requestPermissions(this, getString(R.string.rationale_location),
                    124, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            doLocation();
        }
    }

    @PermissionRequest(requestCode = 124) private void doLocation() {
        // The spinning refresh icon is shown only for an explicit refresh. Each location request
        // still updates the label.
        if (locationRefreshing) {
            btnLocRefresh.setEnabled(false);
            icRefresh.clearAnimation();
            final RotateAnimation animation =
                    new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1000);
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(Animation.INFINITE);
            icRefresh.startAnimation(animation);
        }
        locationTv.setText("定位中...");
        final LocationHelper locationHelper = LocationHelper.getInstance();
        // The last cached coordinates are used until the new fix arrives.
        latitude = locationHelper.getLatitude();
        longitude = locationHelper.getLongitude();
        locationHelper.requestLocation((OnLocationListener) location -> {
            ZxFragmentA.this.onLocationReceived(locationHelper, location);
        });
    }

    /**
     * The new fix is stored for later queries. If the views are gone (companyList is null), the UI
     * is skipped. A reload happens only when a refresh was asked for, and the flag is cleared in
     * every case.
     */
    private void onLocationReceived(LocationHelper locationHelper, BDLocation location) {
        latitude = location.ʽ();
        longitude = location.ʾ();
        locationHelper.setLatitude(latitude);
        locationHelper.setLongitude(longitude);
        locationHelper.save();
        ZxFragmentA.this.location = location;
        if (companyList != null) {
            if (location.ˊ() == null) {
                locationTv.setText("获取位置信息失败");
            } else {
                locationTv.setText("我在：" + location.ˊ());
            }
            icRefresh.clearAnimation();
            btnLocRefresh.setEnabled(true);
        }
        if (locationRefreshing && companyList != null) {
            reloadCompanyList();
        }
        locationRefreshing = false;
    }

    private void showBanner(List<BannerItem> list) {
        if (banner == null) {
            return;
        }
        // An empty or null list hides the banner. A single page turns off looping and turns
        // instead of showing one looping slide.
        banner.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
        if (list != null) {
            if (list.size() < 1)
                return;
            banner.setPages(BannerHolder::new, list)
                    .setOnItemClickListener(position -> ZxFragmentA.this.onBannerClick(list, position));
            if (list.size() > 1) {
                banner.ʻ(true);
                banner.setPageIndicator(new int[]{R.drawable.gray_indicator, R.drawable.dark_indicator});
                banner.ʻ(5000L);
                banner.setCanLoop(true);
                ViewGroup loPageTurningPoint = banner.getLoPageTurningPoint();
                // Adds 5dp left padding to each indicator dot when there is more than one.
                if (loPageTurningPoint.getChildCount() > 1) {
                    for (int i = 0; i < loPageTurningPoint.getChildCount(); i++) {
                        View item = loPageTurningPoint.getChildAt(i);
                        item.setPadding(DensityUtil.dp2px(5), 0, 0, 0);
                    }
                }
            } else {
                banner.setCanLoop(false);
                banner.ʻ(false);
                banner.ʻ(false);
            }
        }
    }

    private void onBannerClick(List list, int i) {
        BannerItem item = (BannerItem) list.get(i);
        UrlNavigator.navigate(getContext(), item.link);
        if (analytics != null) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.put("action_object_id", i);
            objectInfo.putEntity(String.valueOf(0));
            analytics.track("banner_click", this.getPageName(), objectInfo);
        }
    }

    /**
     * Moves to the next page before loading. A reload sets it back to 1.
     */
    @Override public void onLoadMoreRequested() {
        pageNo++;
        loadCompanies();
    }

    private void loadAutoArea() {
        presenter.loadAutoArea(latitude, longitude, 5, new RemoteResult.RemoteResultCallback() {
            @Override public void onRemoteResultFail(Object result) {
                handleAreaError((Error) result);
            }

            @Override public void onRemoteResultSuccess(Object result) {
                handleShopCount((SubAreaShopCountEntity) result);
            }

            // If the area lookup fails, the unfiltered list is still loaded.
            public void handleAreaError(Error result) {
                reloadCompanyList();
            }

            public void handleShopCount(SubAreaShopCountEntity result) {
                // The located sub-area is picked only when the server reports enough shops there
                // (shopNumEgt == 1) and the area is in the district list. The list is reloaded in
                // every case.
                if (result.isSuccess() && result.getShopNumEgt() == 1) {
                    for (FilterItem item : newFilterEntity.getDistrict()) {
                        if (TextUtils.equals(item.tagId, result.getArea())) {
                            selectedArea = item;
                            System.out.println(">>>>> auto select area: " + result.getArea() + " " + result.getAreaName());
                            updateHotTags();
                            break;
                        }
                    }
                }
                reloadCompanyList();
            }
        });
    }

    /**
     * Goes back to page 1 and the top of the list before the request. A page-1 result replaces the
     * data, and later pages are appended.
     */
    private void reloadCompanyList() {
        pageNo = 1;
        if (companyList != null) {
            companyList.scrollToPosition(0);
        }
        pullToRefreshLayout.autoRefresh();
        loadCompanies();
    }

    private void loadCompanies() {
        if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
            loadNewCompanies();
        } else {
            FilterItem buildingTypeItem = selectedFilters == null ? null : selectedFilters.get("house");
            ArrayList<FilterItem> list = null;
            if (selectedFilters != null) {
                list = new ArrayList<>(selectedFilters.values());
            }
            if (list != null) {
                list.remove(buildingTypeItem);
            }
            presenter.loadCompanies(pageNo, latitude, longitude, selectedArea, selectedSort, buildingTypeItem, list, new RemoteResult.RemoteResultCallback() {
                @Override public void onRemoteResultFail(Object result) {
                    handleCompaniesError((Error) result);
                }

                @Override public void onRemoteResultSuccess(Object result) {
                    handleCompanies((ZxCompanyListEntity) result);
                }

                public void handleCompanies(ZxCompanyListEntity result) {
                    if (pullToRefreshLayout != null) pullToRefreshLayout.refreshComplete();
                    companyListEntity = result;
                    showCompanies();
                }

                public void handleCompaniesError(Error result) {
                    if (pullToRefreshLayout != null) pullToRefreshLayout.refreshComplete();
                    if (companyAdapter != null) {
                        // A failure shows the load-more failure state. On later pages the list is
                        // also refreshed and the page number is stepped back for the retry.
                        if (pageNo == 1)
                            companyAdapter.loadMoreFail();
                        else {
                            companyAdapter.notifyDataSetChanged();
                            companyAdapter.loadMoreFail();
                        }
                    }
                    updateEmptyState();
                    if (pageNo > 1) pageNo--;
                }
            });
        }
    }

    private void loadNewCompanies() {
        // Other services are merged into the general tag list, but style and price are removed
        // from it because the new endpoint takes them as their own arguments. The "type" choice is
        // passed on its own too, yet it also stays in the list.
        List<FilterItem> items = selectedFilters == null ? new ArrayList<FilterItem>() : new ArrayList<>(selectedFilters.values());
        items.addAll(selectedOtherServices);
        items.remove(selectedFilters.get("style"));
        items.remove(selectedFilters.get("price"));
        presenter.loadNewCompanies(pageNo, latitude, longitude, selectedSort, items, selectedArea, selectedFilters.get("style"), selectedFilters.get("price"), selectedFilters.get("type"), new RemoteResult.RemoteResultCallback() {
            @Override public void onRemoteResultFail(Object result) {
                handleNewCompaniesError((Error) result);
            }

            @Override public void onRemoteResultSuccess(Object result) {
                handleNewCompanies((ZxCompanyNewListEntity) result);
            }

            public void handleNewCompaniesError(Error result) {
                if (pullToRefreshLayout != null) pullToRefreshLayout.refreshComplete();
                if (companyAdapter != null) {
                    if (pageNo == 1)
                        companyAdapter.loadMoreFail();
                    else {
                        companyAdapter.notifyDataSetChanged();
                        companyAdapter.loadMoreFail();
                    }
                }
                updateEmptyState();
                if (pageNo > 1) pageNo--;
            }

            public void handleNewCompanies(ZxCompanyNewListEntity result) {
                if (pullToRefreshLayout != null) pullToRefreshLayout.refreshComplete();
                companyNewListEntity = result;
                showCompanies();
            }
        });
    }

    private void showCompanies() {
        if (newFilterEntity == null) return;
        if (pullToRefreshLayout != null) pullToRefreshLayout.refreshComplete();
        if (newFilterEntity.isNew() == 1) {
            if (companyNewListEntity != null) {
                // The result is kept and drawn later through refreshAll when the fragment is
                // hidden.
                if (!isVisible) {
                    pendingUpdate = true;
                    return;
                }
                if (companyNewListEntity.isSuccess()) {
                    if (companyNewListEntity.getResult() != null && companyNewListEntity.getResult().size() > 0) {
                        if (pageNo == 1) {
                            companyAdapter.setNewData(companyNewListEntity.getResult());
                        } else {
                            companyAdapter.addData(companyNewListEntity.getResult());
                            companyAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page ends paging. On page 1 it also clears the list so the
                        // empty view appears.
                        companyAdapter.loadMoreEnd(false);
                        if (pageNo == 1) {
                            companyAdapter.setNewData(null);
                        }
                    }
                } else {
                    if (pageNo == 1)
                        companyAdapter.loadMoreFail();
                }
                updateEmptyState();
            }
        } else {
            if (companyListEntity != null) {
                if (!isVisible) {
                    pendingUpdate = true;
                    return;
                }
                ZxCompanyListEntity result = companyListEntity;
                if (result.isSuccess()) {
                    if (result.result != null && result.result.size() > 0) {
                        if (pageNo == 1) {
                            companyAdapter.setNewData(result.result);
                        } else {
                            companyAdapter.addData(result.result);
                            companyAdapter.loadMoreComplete();
                        }
                    } else {
                        companyAdapter.loadMoreEnd(false);
                        if (pageNo == 1) {
                            companyAdapter.setNewData(null);
                        }
                    }
                } else {
                    if (pageNo == 1)
                        companyAdapter.loadMoreFail();
                }
                updateEmptyState();
            }
        }
    }

    //如果是没有筛选条件，并且第一页无数据，则显示搜索为空的状态
    private void updateEmptyState() {
        // The no-companies cover replaces the filter bar only on page 1, when no sort and no group
        // filter are set, and no filter at all is selected, while the list is empty. Otherwise the
        // filter bar and, for the new API, the hot tags are shown again.
        if (pageNo == 1 && selectedSort == null && selectedFilters.size() == 0) {
            if ((companyAdapter != null && companyAdapter.getData().size() != 0) || !isNoFilterSelected()) {
                if (collapsingToolbar != null) {
                    if (newFilterEntity != null && newFilterEntity.isNew() == 1) {
                        collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(46 + 40));
                        hotTagView.setVisibility(View.VISIBLE);
                    } else {
                        hotTagView.setVisibility(View.GONE);
                        collapsingToolbar.setMinimumHeight(DensityUtil.dp2px(46));
                    }
                }
                if (filterGroup != null) {
                    filterGroup.setVisibility(View.VISIBLE);
                }
                if (noCompanyCover != null) {
                    noCompanyCover.setVisibility(View.GONE);
                }
            } else {
                if (noCompanyCover != null) {
                    noCompanyCover.setVisibility(View.VISIBLE);
                }
                if (filterGroup != null) {
                    filterGroup.setVisibility(View.GONE);
                }
                if (collapsingToolbar != null) {
                    // A minimum height of 0 lets the toolbar collapse fully while the empty cover
                    // is shown.
                    collapsingToolbar.setMinimumHeight(0);
                }
                if (hotTagView != null) {
                    hotTagView.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isNoFilterSelected() {
        return selectedArea == null
                && selectedSort == null
                && (selectedFilters == null || selectedFilters.size() <= 0)
                && (selectedOtherServices == null || selectedOtherServices.size() <= 0);
    }

    @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * A denial with no permission left opens the system settings dialog.
     */
    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (!PermissionHelper2.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            new AppSettingsDialog.Builder(this)
                    .ʻ("定位权限已被您拒绝")
                    .ʻ(R.string.permissions_need_prompt)
                    .build().show();
        }
    }

    /**
     * The view is created once and reused for each update on this holder.
     */
    static class BannerHolder implements HolderCreator<BannerItem> {
        private View bannerView;

        @Override public View createView(Context context) {
            bannerView = LayoutInflater.from(context).inflate(R.layout.layout_ad_corner_banner, null, false);
            return bannerView;
        }

        @Override public void updateUI(Context context, int position, BannerItem data) {
            if (data != null) {
                JiaSimpleDraweeView coverImage = bannerView.findViewById(R.id.cover_image);
                int height = DensityUtil.dp2px(100);
                // The width follows a 75:23 ratio of the 100dp height, about 326dp, to match the
                // 3.26 aspect ratio set below.
                int width = (int) (height * 75f / 23f);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                coverImage.setLayoutParams(layoutParams);
                coverImage.setAspectRatio(3.26f);
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(DensityUtil.dp2px(5));
                coverImage.getHierarchy().setRoundingParams(roundingParams);
                coverImage.setImageUrl(data.img);
            }
        }
    }
}
