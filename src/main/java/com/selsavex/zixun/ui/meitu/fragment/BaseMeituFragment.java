package com.selsavex.zixun.ui.meitu.fragment;

import android.graphics.drawable.Animatable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.selsavex.common.pullrefresh.PullRefreshHelper;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.LabelCategoryBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.meitu.presenter.MeituContract;
import com.selsavex.zixun.ui.meitu.presenter.MeituListPresenter;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.filter.BackEnableNavigationDrawer;
import com.selsavex.zixun.widget.filter.FilterCellLayout;
import com.selsavex.zixun.widget.recycler.GridItemDecoration;
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Shared base for picture list screens. It shows a pull-to-refresh list filled page by page
 * through listListener, with a top drawer of filter labels grouped by category. Subclasses supply
 * the layout manager, the banners and how a reload starts.
 */
public abstract class BaseMeituFragment extends BaseSupportFragment<MeituListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MeituContract.View2, FilterCellLayout.TrianglesLayoutClickListener {
    @BindView(R.id.filter_layout)
    protected FilterCellLayout mLayout;
    @BindView(R.id.refresh_layout)
    protected PullToRefreshLayoutCommon mRefreshLayout;
    @BindView(R.id.drawer_layout)
    BackEnableNavigationDrawer mDrawer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view1)
    protected RecyclerView mFilterRv;
    /**
     * Zero-based page to request next. When a result arrives while this is 0, the result replaces
     * the list. It advances only after a non-empty page.
     */
    protected int pageIndex = 0;
    protected BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> adapter;
    /**
     * Backing list of the default adapter. The empty-first-page path clears it in place, so a
     * custom adapter should be built on it too.
     */
    protected List<MeituListEntity.MeituBean> meituList;
    private final PtrHandler pullRefreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout pullRefreshContainer, View view, View view1) {
            // The list view, not the content view passed in, decides whether a pull may start.
            return PullRefreshHelper.canDoRefresh(pullRefreshContainer, mRecyclerView, view1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout pullRefreshContainer) {
            refreshData();
        }
    };
    protected List<LabelCategoryBean> labelCategories;
    private List<LabelBean> filterLabels;
    protected ArrayList<LabelBean> selectedLabels;
    /**
     * Keys are tab (category) indexes and values are the chosen label. A missing key means that
     * category is not filtered.
     */
    protected SparseArray<LabelBean> selectedLabelMap;
    private OnItemClickListener filterItemClickListener;
    protected final TaskSource.ResultCallback<MeituListEntity, Error> listListener = new TaskSource.ResultCallback<MeituListEntity, Error>() {
        @Override
        public void onRemoteResultFail(Error error) {
            handleError(error);
        }

        @Override
        public void onRemoteResultSuccess(MeituListEntity result) {
            handleListResult(result);
        }

        public void handleListResult(MeituListEntity listEntity) {
            // The refresh spinner is finished whether data arrived or not.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.refreshComplete();
            }
            if (listEntity.getRecords() != null && !listEntity.getRecords().isEmpty()) {
                if (pageIndex == 0) {
                    List<BannerAdEntity.BannerBean> bannerBeans = getBannerList();
                    // The first banner with sequence number 2 is shown as the eighth item of the first page
                    if (listEntity.getRecords().size() >= 7 && bannerBeans != null && !bannerBeans.isEmpty()) {
                        for (BannerAdEntity.BannerBean bannerBean : bannerBeans) {
                            if (bannerBean.getSequenceNum() == 2) {
                                MeituListEntity.MeituBean bannerMeituBean = new MeituListEntity.MeituBean();
                                // Type 1 marks a banner row. convert gives it a fixed-ratio tile
                                // and hides the text views.
                                bannerMeituBean.setItemType(1);
                                bannerMeituBean.setPageUrl(bannerBean.getAddress());
                                bannerMeituBean.setImgUrl(bannerBean.getImageUrl());
                                // Needs at least 7 records so index 7 is at most the end. With
                                // exactly 7 records, the banner becomes the last row.
                                listEntity.getRecords().add(7, bannerMeituBean);
                                break;
                            }
                        }
                    }
                    // Page 0 replaces the data, so a refresh drops every earlier page.
                    adapter.replaceData(listEntity.getRecords());
                } else {
                    adapter.addData(listEntity.getRecords());
                }
                adapter.loadMoreComplete();
                // The banner row counts toward the adapter size. With a total of 20, two pages
                // hold 20 records plus 1 banner, and 21 >= 20 ends load-more.
                if (listEntity.getTotalRecords() <= adapter.getData().size()) {
                    adapter.loadMoreEnd();
                }
                // An empty page leaves the index unchanged.
                pageIndex++;
            } else {
                if (pageIndex == 0) {
                    // Empty first page: old rows are cleared and an empty view is shown. The
                    // subclass's view is preferred, with the common empty layout as fallback.
                    meituList.clear();
                    adapter.notifyDataSetChanged();
                    if (createEmptyView() == null) {
                        adapter.setEmptyView(R.layout.layout_common_empty_page);
                    } else {
                        adapter.setEmptyView(createEmptyView());
                    }
                }
                // Any empty page, first or later, stops further load-more requests.
                adapter.loadMoreEnd();
            }
        }

        public void handleError(Error error) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.refreshComplete();
            }
            // After a failure the footer stops asking for more pages. Only a refresh reloads.
            adapter.loadMoreEnd();
        }
    };

    protected int currentTabIndex;

    /**
     * The response replaces the list only if pageIndex is 0 when it arrives, so implementations
     * reset it before loading.
     */
    protected abstract void refreshData();

    public void setSelectedLabels(ArrayList<LabelBean> selectedLabels) {
        this.selectedLabels = selectedLabels;
    }

    @Override
    protected void initViews() {
        labelCategories = new ArrayList<>();
        meituList = new ArrayList<>();
        selectedLabelMap = new SparseArray<>(4);
        mDrawer.setDrawerLockMode(1);
        mLayout.setDrawerLayout(mDrawer);
        mDrawer.setDrawerListener(mLayout);
        mLayout.setTrianglesLayoutClickListener(this);
        mFilterRv.addItemDecoration(new GridItemDecoration(getResources(), 4, R.dimen.dp15, true));
        mRefreshLayout.setPtrHandler(pullRefreshHandler);
        mRefreshLayout.setEnabled(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setItemAnimator(null);
        // A non-null custom adapter takes precedence. The default grid is used only when the
        // subclass returns null.
        if (createCustomAdapter() == null) {
            adapter = createDefaultAdapter();
        } else {
            adapter = createCustomAdapter();
        }
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(new JiaLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // The loading view stands in as the empty view until the first result arrives.
        adapter.setEmptyView(new JiaLoadingView(getContext()));
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Return non-null to replace the default adapter.
     */
    protected BaseQuickAdapter createCustomAdapter() {
        return null;
    }

    /**
     * Null selects the common empty layout.
     */
    protected View createEmptyView() {
        return null;
    }

    /**
     * Banners for the first page. Null or empty means no banner row is inserted.
     */
    protected abstract List<BannerAdEntity.BannerBean> getBannerList();

    private BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> createDefaultAdapter() {
        // Two-column cards. Type 0 is a picture card, type 1 a banner tile.
        return new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.grid_row_meitu_list_item_layout, meituList) {
            @Override
            protected void convert(BaseViewHolder holder, MeituListEntity.MeituBean item) {
                final JiaSimpleDraweeView imageView = holder.getView(R.id.row_image);
                int itemWidth, itemHeight;
                switch (item.getItemType()) {
                    case 0:
                        // Both item types set all three text views explicitly, because holders are
                        // reused across types.
                        holder.setGone(R.id.row_style,true);
                        holder.setGone(R.id.row_name,true);
                        holder.setGone(R.id.row_num,true);
                        boolean hasImgInfo = !TextUtils.isEmpty(item.getImgInfo()) && item.getImgInfo().contains(",");
                        if (hasImgInfo) {
                            // Image info is "width,height"
                            String[] imgInfos = item.getImgInfo().split(",", -1);
                            float oriWidth = 0, oriHeight = 0;
                            try {
                                oriWidth = Float.parseFloat(imgInfos[0]);
                                oriHeight = Float.parseFloat(imgInfos[1]);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // If either size is zero, negative or not a number, the cell is
                            // neither resized nor given an image.
                            if (oriHeight > 0 && oriWidth > 0) {
                                // Column width is the screen minus 38dp, halved. On a 1080px
                                // screen at 3x density: (1080 - 114) / 2 = 483px.
                                itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(38.0F)) / 2;
                                float ratio = (oriWidth * 1f) / (oriHeight * 1f);
                                // Height keeps the picture's shape. An 800x1200 picture gives
                                // ratio 0.667, so the height is 483 / 0.667 ≈ 724px.
                                itemHeight = (int) (itemWidth / ratio);
                                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                lp.width = itemWidth;
                                lp.height = itemHeight;
                                imageView.setLayoutParams(lp);
                                imageView.setAspectRatio(ratio);
                                imageView.setImageUrl(item.getThumb(), itemWidth, itemHeight);
                            }
                        } else {
                            // Without size info, the cell is resized only once the final image
                            // reports its dimensions.
                            imageView.setImageUrlWithListener(item.getThumb(), null, new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                    int itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(38.0F)) / 2;
                                    // Unknown dimensions keep the current size and avoid dividing
                                    // by zero.
                                    if (imageInfo.getHeight() <= 0 || imageInfo.getWidth() <= 0) {
                                        return;
                                    }
                                    int oriWidth = imageInfo.getWidth();
                                    int oriHeight = imageInfo.getHeight();
                                    float ratio = (oriWidth * 1f) / (oriHeight * 1f);
                                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                    lp.width = itemWidth;
                                    lp.height = (int) (itemWidth / ratio);
                                    imageView.setLayoutParams(lp);
                                    imageView.setAspectRatio(ratio);
                                }
                            });
                        }
                        TextView nameTv = holder.getView(R.id.row_name);
                        if (!TextUtils.isEmpty(item.getLabel_str())) {
                            // Spaces each pipe: "a|b" becomes "a | b".
                            nameTv.setText(item.getLabel_str().replaceAll("\\|", " \\| "));
                        } else {
                            nameTv.setText("");
                        }

                        TextView styleTv = holder.getView(R.id.row_style);
                        styleTv.setText(item.getTitle());

                        TextView numTv = holder.getView(R.id.row_num);
                        // The count is shown only when positive. Null text makes the next line
                        // hide the view.
                        numTv.setText(item.getImgNum() > 0 ? String.format(Locale.getDefault(), "%d张", item.getImgNum()) : null);
                        // INVISIBLE rather than GONE keeps the row's space.
                        numTv.setVisibility(TextUtils.isEmpty(numTv.getText()) ? View.INVISIBLE : View.VISIBLE);
                        // Runs after setText so the final text is the one truncated to two lines.
                        TextViewUtils.ellipsizeLines(nameTv, 2);
                        break;
                    case 1:
                        itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(38.0F)) / 2;
                        // Fixed 162:115 tile. At 3x: 483 * 345 / 486 = 342px, using integer
                        // division.
                        itemHeight = itemWidth * ScreenUtils.dp2px(115.0F) / ScreenUtils.dp2px(162.0F);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.width = itemWidth;
                        lp.height = itemHeight;
                        imageView.setLayoutParams(lp);
                        imageView.setImageUrl(item.getImgUrl(), itemWidth, itemHeight);
                        holder.setGone(R.id.row_name,false);
                        holder.setGone(R.id.row_style,false);
                        holder.setGone(R.id.row_num,false);

                        break;
                    default:
                        break;
                }

            }
        };
    }


    @Override
    protected void initData() {
        presenter = new MeituListPresenter(this);
    }

    @Override
    public String toIdString(int id) {
        return null;
    }

    @Override
    public void onTrianglesTabViewClickToOpen(FilterCellLayout.TrianglesTabView view) {
        showFilterLabels(view.getTab().getPosition());
    }

    /**
     * Sets currentTabIndex before the early return. A category without labels leaves the previous
     * grid in place.
     */
    protected void showFilterLabels(int position) {
        currentTabIndex = position;
        if (position >= labelCategories.size() || labelCategories.get(position).getLabelList() == null || labelCategories.get(position).getLabelList().isEmpty()) {
            return;
        }
        filterLabels = new ArrayList<>();
        // Extra first entry with no id. Choosing position 0 clears the tab's selection.
        LabelBean labelBean = new LabelBean();
        labelBean.setLabelName("不限");
        filterLabels.add(labelBean);
        filterLabels.addAll(labelCategories.get(position).getLabelList());
        // Only the category with this name gets color swatches.
        final boolean isColorFilter = !TextUtils.isEmpty(labelCategories.get(position).getName()) && "颜色".equals(labelCategories.get(position).getName());
        // Four labels per row
        int row = filterLabels.size() % 4 == 0 ?
                filterLabels.size() / 4 : filterLabels.size() / 4 + 1;
        ViewGroup.LayoutParams lp = mFilterRv.getLayoutParams();
        // Height is (rows + 1) 15dp gaps, plus rows of 32dp, plus 15dp. For 9 labels, 3 rows give
        // 4*15 + 3*32 + 15 = 171dp.
        lp.height = (row + 1) * ScreenUtils.dp2px(15.0F) + row * ScreenUtils.dp2px(32.0F) + ScreenUtils.dp2px(15.0F);
        mFilterRv.setLayoutParams(lp);

        // The old listener is removed so one tap isn't handled once per opened tab.
        if (filterItemClickListener != null) {
            mFilterRv.removeOnItemTouchListener(filterItemClickListener);
        }

        filterItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onFilterLabelSelected(position);
                mDrawer.closeDrawer(Gravity.TOP);
                mRecyclerView.smoothScrollToPosition(0);
                // autoRefresh ends in refreshData, which reloads page 0 with the new filter after
                // scrolling back to the top.
                mRefreshLayout.autoRefresh();
            }
        };

        mFilterRv.addOnItemTouchListener(filterItemClickListener);
        mFilterRv.setAdapter(new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.grid_row_label_text_item_layout, filterLabels) {
            @Override
            protected void convert(BaseViewHolder holder, LabelBean item) {
                // Position 0 is the clear entry. The swatch index is position - 1, so the drawable
                // array must follow the label order.
                if (isColorFilter && holder.getLayoutPosition() > 0) {
                    holder.setVisible(R.id.row_image, true);
                    holder.setBackgroundRes(R.id.row_image
                            , mContext.getResources().obtainTypedArray(R.array.filter_drawables).getResourceId(holder.getAdapterPosition() - 1, 0));
                } else {
                    holder.setVisible(R.id.row_image, false);
                }
                holder.setText(R.id.row_name, item.getLabelName());
                // The stored label is highlighted. With none stored, the clear entry is
                // highlighted.
                if (selectedLabelMap.get(currentTabIndex) != null) {
                    holder.itemView.setSelected(selectedLabelMap.get(currentTabIndex).equals(item));
                } else {
                    if (holder.getLayoutPosition() == 0) {
                        holder.itemView.setSelected(true);
                    }
                }
            }
        });
    }

    /**
     * Position 0 removes the tab's filter and restores the category name on the tab. Otherwise the
     * label is stored and its name replaces the tab text.
     */
    protected void onFilterLabelSelected(int position) {
        if (position == 0) {
            selectedLabelMap.delete(currentTabIndex);
            mLayout.getTabs().get(currentTabIndex).setText(labelCategories.get(currentTabIndex).getName());
        } else {
            selectedLabelMap.put(currentTabIndex, filterLabels.get(position));
            mLayout.getTabs().get(currentTabIndex).setText(filterLabels.get(position).getLabelName());
        }
    }

    @Override
    public HashMap getListParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_size", 10);
        params.put("page_index", pageIndex);
        if (selectedLabelMap.size() > 0) {
            selectedLabels = new ArrayList<>();
            for (int i = 0; i < selectedLabelMap.size(); i++) {
                // Map keys index labelCategories. SparseArray iterates keys in ascending order, so
                // labels go in tab order.
                LabelCategoryBean categoryBean = labelCategories.get(selectedLabelMap.keyAt(i));
                LabelBean selectedLabelBean = selectedLabelMap.valueAt(i);
                selectedLabelBean.setLabelId(selectedLabelBean.getLabelId());
                // The stored label objects themselves are given their category's name and id.
                selectedLabelBean.setCategoryName(categoryBean.getName());
                selectedLabelBean.setCategoryId(categoryBean.getId());
                selectedLabels.add(selectedLabelBean);
            }
            params.put("label_list", selectedLabels);
        }
        return params;
    }

    @Override
    public HashMap getCollectParams() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meitu_base;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
