package com.selsavex.zixun.ui.meitu;

import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.RemoteRequest;
import in.srain.cube.views.ptr.PtrHandler;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.LabelCategoryBean;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.MeituView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.MeituPresenter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 美图列表页
 */
@Instrumented
public class MeituImageEndOutActivity extends BaseActivity<MeituPresenter> implements MeituView, OnLoadMoreListener {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public JiaPullRefreshLayout mRefreshLayout;

    public BaseQuickAdapter mainAdapter;
    public BaseQuickAdapter labelAdapter;
    public ArrayList<LabelBean> selectedLabels = new ArrayList<>();
    public ArrayList<LabelBean> spaceLabels = new ArrayList<>();
    public ArrayList<LabelBean> styleLabels = new ArrayList<>();

    public RecyclerView headRecyclerView;

    public List<Integer> backgroundResIds = new ArrayList<>();
    public List<Integer> textColorResIds = new ArrayList<>();

    /**
     * First page index sent as "page_index"; refresh() and the first-page checks in listCallback
     * compare against this same 9, so all three must change together.
     */
    public int pageIndex = 9;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_meitu_image_end_out;
    }

    @Override
    public void initData() {
        setupRefresh();
        setupAdapters();

        presenter = new MeituPresenter(this);
        presenter.requestLabelList(new RemoteRequest.ResultCallback2<LabelListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LabelListEntity entity) {
                if (entity.getCategories() != null && !entity.getCategories().isEmpty()) {
                    for (LabelCategoryBean categoryBean : entity.getCategories()) {
                        // Categories named "预算" are skipped; only the "空间" and "风格" categories are
                        // collected below.
                        if (categoryBean != null && categoryBean.getLabelList() != null && !categoryBean.getName().equals("预算") && categoryBean.getLabelList().size() > 0) {
                            if ("空间".equals(categoryBean.getName())) {
                                for (LabelBean label : categoryBean.getLabelList()) {
                                    // Each label carries its category so the filter intent opened
                                    // on tap knows which category it belongs to.
                                    label.setCategoryId(categoryBean.getId());
                                    label.setCategoryName(categoryBean.getName());
                                    spaceLabels.add(label);
                                }
                            }
                            if ("风格".equals(categoryBean.getName())) {
                                for (LabelBean label : categoryBean.getLabelList()) {
                                    label.setCategoryId(categoryBean.getId());
                                    label.setCategoryName(categoryBean.getName());
                                    styleLabels.add(label);
                                }
                            }
                        }
                    }
                }

                // Nothing is shown and no list is requested when neither category has labels.
                if (styleLabels.isEmpty() && spaceLabels.isEmpty()) {
                    return;
                }
                //空间为空时，从风格里随机取4个，否则从风格和空间各随机取2个
                if (spaceLabels.size()==0){
                    List<LabelBean> listLabel = pickRandomLabels(styleLabels,4);
                    labelAdapter.setNewData(listLabel);
                    // The image list is first requested only after labels arrive, so a failed
                    // label request leaves the page without data until the user pulls to refresh.
                    requestData();
                }else {
                    List<LabelBean> list1 = pickRandomLabels(styleLabels, 2);
                    List<LabelBean> list2 = pickRandomLabels(spaceLabels, 2);
                    List<LabelBean> listLabel1 = new ArrayList<>();
                    listLabel1.addAll(list1);
                    listLabel1.addAll(list2);
                    labelAdapter.setNewData(listLabel1);
                    requestData();
                }

            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });


    }


    /**
     * random num
     */
    public List<LabelBean> pickRandomLabels(ArrayList<LabelBean> ListBeans, int pickNum) {
        // Makes up to size() random draws and skips repeats, so the result can hold fewer than
        // pickNum labels; e.g. 5 labels and pickNum 4 may give only 3. An empty list gives an
        // empty result.
        int length = ListBeans.size(); // 获取数组的长度
        List<LabelBean> pickList = new ArrayList<>(); // 定义一个新的数组
        for (int i = 0; i < length; i++) {
            int num = (int) (Math.random() * length); // 随机获取数组中一个索引
            LabelBean beans = ListBeans.get(num);
            // indexOf relies on LabelBean equality to drop duplicates.
            if (pickList.indexOf(beans) == -1) {
                pickList.add(beans); // 添加到新的数组中
            }
            if (pickList.size() == pickNum) {
                break;
            }
        }
        return pickList;
    }


    @Override
    public void initViews() {
        backgroundResIds.add(R.drawable.shape_round_19_ff7473);
        backgroundResIds.add(R.drawable.shape_round_19_34314c);
        backgroundResIds.add(R.drawable.shape_round_19_47b8e0);
        backgroundResIds.add(R.drawable.shape_round_19_ffc952);

        textColorResIds.add(R.color.color_ff7473);
        textColorResIds.add(R.color.color_34314c);
        textColorResIds.add(R.color.color_47b8e0);
        textColorResIds.add(R.color.color_ffc952);
    }

    public final void requestData() {
        presenter.requestMeituList(listCallback);
    }


    public final void setupAdapters() {
        int colWidth = ScreenUtils2.dp2px(5);
        mainAdapter = new MeituAdapter();

        LayoutInflater inflater = LayoutInflater.from(this);
        // The header is inflated with recyclerView as parent for layout params but not attached;
        // addHeaderView places it in the list.
        View head = inflater.inflate(R.layout.layout_meitu_end_out_head, recyclerView, false);
        headRecyclerView = head.findViewById(R.id.recycler_view_heard);

        headRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int currentPos = parent.getChildLayoutPosition(view);
                if (layoutManager == null) {
                    return;
                }
                // The first column gets 8dp on its right, other columns 8dp on their left, and
                // every item 19dp below.
                if (currentPos % layoutManager.getSpanCount() == 0) {
                    outRect.set(0, 0, ScreenUtils2.dp2px(8), ScreenUtils2.dp2px(19));
                } else {
                    outRect.set(ScreenUtils2.dp2px(8), 0, 0, ScreenUtils2.dp2px(19));

                }
            }
        });
        headRecyclerView.setHasFixedSize(true);
        mainAdapter.addHeaderView(head);

        recyclerView.setAdapter(mainAdapter);
        mainAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        labelAdapter = new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.item_meitu_ent_out_heard){
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, LabelBean labelBean) {
                // Position comes from indexOf, so it picks one of the four colour entries; more
                // than 4 labels would go past the colour lists.
                int position = getData().indexOf(labelBean);
                TextView title = baseViewHolder.getView(R.id.tv_title_heard);
                title.setText("#" + labelBean.getLabelName());
                title.setBackgroundResource(backgroundResIds.get(position));
                title.setTextColor(getResources().getColor(textColorResIds.get(position)));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<LabelBean> list = new ArrayList<>();
                        list.add(labelBean);
                        startActivity(MeituListActivity.createIntentWithFilters(MeituImageEndOutActivity.this, list, 1));
                    }
                });
            }
        };
        headRecyclerView.setAdapter(labelAdapter);
    }


    @Override
    public void onLoadMore() {
        requestData();
    }

    public final void setupRefresh() {
        mRefreshLayout.setPtrHandler(ptrHandler);
    }

    public final PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refresh();
        }
    };

    public void refresh() {
        // Reset before requesting so listCallback sees the first page and replaces the list
        // instead of appending to it.
        pageIndex = 9;
        requestData();
    }

    public final RemoteRequest.ResultCallback2<MeituListEntity, Error> listCallback = new RemoteRequest.ResultCallback2<MeituListEntity, Error>() {
        @Override
        public void onRemoteResultSuccess(MeituListEntity data) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.refreshComplete();
            }
            if (data.getRecords() != null && !data.getRecords().isEmpty()) {
                // Page index 9 marks the first page: it replaces the list rather than appending,
                // and refresh() resets to this value.
                if (pageIndex == 9) {
                    mainAdapter.replaceData(data.getRecords());
                } else {
                    mainAdapter.addData(data.getRecords());
                }
                mainAdapter.getLoadMoreModule().loadMoreComplete();
                // Loading stops once the adapter holds at least the server's total, e.g. total 25
                // with 25 items shown.
                if (data.getTotalRecords() <= mainAdapter.getData().size()) {
                    mainAdapter.getLoadMoreModule().loadMoreEnd();

                }
                // Advanced only after a non-empty page, so an empty or failed response leaves the
                // index where it was.
                pageIndex++;
            } else {
                // An empty first page shows the empty view; an empty later page only ends loading
                // and keeps the rows already shown.
                if (pageIndex == 9) {
                    mainAdapter.notifyDataSetChanged();
                    if (getEmptyView()==null){
                        mainAdapter.setEmptyView(R.layout.layout_common_empty_page);
                    }else {
                        mainAdapter.setEmptyView(getEmptyView());
                    }
                }
                mainAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // Always null here, so the shared empty page layout is used.
        public View getEmptyView() {
            return null;
        }

        @Override
        public void onRemoteResultFail(Error error) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.refreshComplete();
            }
            // A failed request also ends load-more, so scrolling does not keep retrying until a
            // refresh.
            mainAdapter.getLoadMoreModule().loadMoreEnd();
        }
    };

    @Override
    public String getPageTitle(int mLastChangedPosition) {
        return null;
    }

    @Override
    public String getPageId() {
        return "page_zm_picture_out";
    }

    @Override
    public HashMap getExtraParams() {
        return null;
    }

    @Override
    public HashMap getParams_2() {
        HashMap params = new HashMap<String, Object>();
        // Page size is fixed at 10; "page_index" reads pageIndex when the request is built, so it
        // must be current before requestData().
        params.put("page_size", 10);
        params.put("page_index", pageIndex);
        return params;

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public class MeituAdapter extends BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> implements LoadMoreModule {
        public MeituAdapter() {
            super(R.layout.grid_row_meitu_out_end_list_item_layout);
        }

        @NonNull
        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            // Supplies the load-more module that setupAdapters reaches through
            // getLoadMoreModule().
            return new BaseLoadMoreModule(this);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MeituListEntity.MeituBean item) {
            JiaSimpleDraweeView draweeView = helper.getView(R.id.row_image);
            helper.setGone(R.id.row_style, false);
            helper.setGone(R.id.row_name, false);
            helper.setGone(R.id.row_num, true);
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page reads the list from the "meitu_list.json" cache, so it opens
                    // only if the write succeeds, and it gets the tapped index and current
                    // pageIndex.
                    boolean cacheRet = ImageFileUtils2.saveJsonCache(getContext(), JsonUtils.toJson(mainAdapter.getData()), "meitu_list.json");
                    if (cacheRet) {
                        getOuterActivity().startActivity(MeituDetailActivity.createIntent(getContext(), getData().indexOf(item), "meitu_list.json", pageIndex, selectedLabels));
                    }
                }
            });

            // imgInfo is parsed as "width,height"; a part that is not a number counts as zero, and
            // a zero or negative size leaves the image unloaded.
            if (!TextUtils.isEmpty(item.getImgInfo()) && item.getImgInfo().contains(",")) {
                String[] size = item.getImgInfo().split(",", -1);
                float width = 0, height = 0;
                try {
                    width = Float.parseFloat(size[0]);
                    height = Float.parseFloat(size[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (width > 0 && height > 0) {
                    // Two columns fill the screen width less 36dp; e.g. 1080px wide at 3x density
                    // gives (1080 - 108) / 2 = 486px per image.
                    int imgWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(36)) / 2;
                    // Here scale is display width over source width, so the height grows by the
                    // same factor: a 500x1000 image shown 486px wide becomes 972px tall.
                    float scale = imgWidth / (float) width;
                    int imgHeight = (int) (scale * height);
                    ViewGroup.LayoutParams lp = draweeView.getLayoutParams();
                    lp.height = imgHeight;
                    draweeView.setLayoutParams(lp);
                    draweeView.setAspectRatio(width / (float) height);
                    draweeView.setImageUrlWithSize(item.getThumb(), imgWidth, imgHeight);
                }
            } else {
                draweeView.setImageUrlWithListener(item.getThumb(), null, new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // Without a stored size, the view is resized once the image loads, using
                        // width over height; this path subtracts 38dp instead of 36dp.
                        int imgWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(38)) / 2;
                        if (imageInfo.getHeight() > 0 && imageInfo.getWidth() > 0) {
                            float scale = imageInfo.getWidth() / (float) imageInfo.getHeight();
                            ViewGroup.LayoutParams lp = draweeView.getLayoutParams();
                            lp.width = imgWidth;
                            lp.height = (int) (imgWidth / scale);
                            draweeView.setLayoutParams(lp);
                            draweeView.setAspectRatio(scale);
                        }
                    }
                });
            }
            TextView title = helper.getView(R.id.row_name);
            if (!TextUtils.isEmpty(item.getLabel_str())) {
                // Puts spaces around each "|" label separator; the pipe is escaped because
                // replaceAll takes a regex.
                title.setText(item.getLabel_str().replaceAll("\\|", " \\| "));
            } else {
                title.setText("");
            }
            TextView style = helper.getView(R.id.row_style);
            style.setText(item.getTitle());

            TextViewUtils.ellipsizeLines(title, 2);
        }

        private MeituImageEndOutActivity getOuterActivity() {
            return MeituImageEndOutActivity.this;
        }
    }
}
