package com.selsavex.zixun.ui.meitu.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.meitu.presenter.MeituListPresenter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.widget.filter.FilterCellDrawable;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column list of 3D plans, with a bottom button and filter tabs loaded from the server.
 */
public class Meitu3DListFragment extends BaseMeituFragment {
    @BindView(R.id.bottom_btn)
    TextView mBottomBtn;

    public static Meitu3DListFragment newInstance() {
        return new Meitu3DListFragment();
    }

    @OnClick(R.id.bottom_btn)
    void makeYour3DPlan() {
        UrlRouter.openUrl(getContext(), "http://plan.example/zx/vrbm/");
    }

    @Override
    protected void initViews() {
        super.initViews();
        int padding = ScreenUtils.dp2px(9.0F);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        ((View) mBottomBtn.getParent()).setVisibility(View.VISIBLE);
    }

    @Override
    protected void refreshData() {
        // Resetting to 0 makes the next result replace the list.
        pageIndex = 0;
        loadData();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter createCustomAdapter() {
        // Built on meituList so the shared empty-page path clears these rows too.
        return new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.grid_row_meitu_3d_list_item_layout, meituList) {
            @Override
            protected void convert(BaseViewHolder holder, MeituListEntity.MeituBean item) {
                bindItem(holder, item);
            }

            protected void bindItem(BaseViewHolder holder, MeituListEntity.MeituBean item) {
                JiaSimpleDraweeView imageView = holder.getView(R.id.row_image);
                imageView.setImageUrl(item.getThumb());
                TextView nameTv = holder.getView(R.id.row_name);
                ArrayList<String> labels = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getLayout())) {
                    labels.add(item.getLayout());
                }
                if (!TextUtils.isEmpty(item.getArea())) {
                    labels.add(item.getArea());
                }
                if (!TextUtils.isEmpty(item.getGenre())) {
                    labels.add(item.getGenre());
                }
                if (!TextUtils.isEmpty(item.getDesignName())) {
                    labels.add(item.getDesignName());
                }
                // Only non-empty parts are joined with " | ". If none are set, the text is empty.
                nameTv.setText(TextUtils.join(" | ", labels));
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        ((MeituListPresenter) presenter).getLabels(new TaskSource.ResultCallback<LabelListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                handleError(error);
            }

            @Override
            public void onRemoteResultSuccess(LabelListEntity result) {
                handleLabelResult(result);
            }

            public void handleLabelResult(LabelListEntity data) {
                // Without categories, the filter bar stays hidden.
                if (data.getCategories() == null || data.getCategories().isEmpty()) {
                    return;
                }
                mLayout.setVisibility(View.VISIBLE);
                labelCategories.addAll(data.getCategories());
                // One tab per category. Tab i matches labelCategories index i, which
                // showFilterLabels and getListParams rely on.
                mLayout.addTabs(labelCategories.size());
                for (int i = 0; i < labelCategories.size(); i++) {
                    mLayout.getTabs().get(i).setIcon(
                            new FilterCellDrawable(
                                    ScreenUtils.dp2px(8.0F)
                                    , ScreenUtils.dp2px(4.0F))).setText(labelCategories.get(i).getName());
                }
            }

            public void handleError(Error error) {

            }
        });
        // The first page is requested without waiting for labels, with pageIndex still 0.
        loadData();
    }

    private void loadData() {
        ((MeituListPresenter) presenter).getPopularMeitu(listListener);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page that handleListResult last advanced pageIndex to.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against taps before any data has loaded.
        if (!meituList.isEmpty()) {
            MeituListEntity.MeituBean item = meituList.get(position);
            UrlRouter.openUrl(getContext(), item.getUrl());
        }
    }

    @Override
    protected View createEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.empty_view_meitu_3d_list, null);
    }

    @Override
    public java.lang.String getPageName() {
        return "page_3d_list";
    }

    @Override
    protected List<BannerAdEntity.BannerBean> getBannerList() {
        // This list never shows banners.
        return null;
    }
}
