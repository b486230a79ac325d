package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ColorCompat;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.EditPictureDialog;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.IInspirationDetailView;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.InspirationDetailPresenter;
import com.selsavex.zixun.RefreshEvent;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationDetailResult;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.UUID;

public class InspirationDetailActivity extends BaseInspirationDetailActivity implements View.OnClickListener, IInspirationDetailView, EditPictureDialog.EditDialogListener {
    public String inspirationId;
    public RecyclerView picsRecycler;
    public BaseQuickAdapter adapter;
    public TextView dateTv, tipsTv, bottomTv;
    public View bowLayout;
    public InspirationPictureBean detailBean;
    public int spacing, itemHeight;
    public int defaultStatus;
    public HashMap<String, Object> params = new HashMap<>();
    public int pageIndex = 0;
    public boolean changed;
    public String requestTag = UUID.randomUUID().toString();

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, InspirationDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_inspiration_detail_old;
    }

    @Override
    public void initViews() {
        forbidTrack();
        spacing = ScreenUtils2.dp2px(5.0F);
        // Cells are square-ish: a third of the screen width after 36dp of padding and gaps, e.g.
        // 1080px wide at 3x density gives (1080-108)/3 = 324px.
        itemHeight = Math.round((ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(36.0F)) / 3f);
        inspirationId = getIntent().getStringExtra("id");
        initParams();
        presenter = new InspirationDetailPresenter(this);
        findViewById(R.id.layout_toolbar_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        dateTv = (TextView) findViewById(R.id.date_tv);
        tipsTv = (TextView) findViewById(R.id.tips_tv);
        bottomTv = (TextView) findViewById(R.id.tv_bottom);
        bowLayout = findViewById(R.id.ly_bow);
        picsRecycler = (RecyclerView) findViewById(R.id.pics_section);
        picsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Spreads the horizontal gap evenly across the columns; rows after the first get a top gap
        picsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int pos = parent.getChildLayoutPosition(view);
                if (null != layoutManager) {
                    // With 3 spans and spacing 5px, leftRightSpacing is 10/3 ≈ 3.33, so the first
                    // column gets right 3, the middle 2 on each side and the last left 3, keeping
                    // all three cells about equal in width.
                    int spanIndex = pos % layoutManager.getSpanCount();
                    int top = pos >= layoutManager.getSpanCount() ? spacing : 0;
                    // Each column gives up (spanCount-1)/spanCount of one spacing in total, which
                    // is why the outer columns take the full share on one side and the middle ones
                    // half on each side.
                    float leftRightSpacing = spacing * 1.0f * (layoutManager.getSpanCount() - 1) / (layoutManager.getSpanCount());
                    int left, right;
                    if (spanIndex == 0) {
                        left = 0;
                        right = Math.round(leftRightSpacing);
                    } else if (spanIndex == layoutManager.getSpanCount() - 1) {
                        left = Math.round(leftRightSpacing);
                        right = 0;
                    } else {
                        left = right = Math.round(leftRightSpacing / 2);
                    }
                    outRect.set(left, top, right, 0);
                }
            }
        });
        picsRecycler.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        super.initData();
        initAdapter();
        loadDetail();
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof RefreshEvent) {
            // The cached list written when a picture was opened is dropped on refresh, and changed
            // is reset so the next click writes a fresh copy under the same requestTag.
            if(changed) {
                changed = false;
                getContext();
                ImageFileUtils2.deleteCache(this, requestTag);
            }
            // Load-more is disabled while reloading so a scroll cannot request a later page before
            // page 0 comes back; loadMeituList re-enables it.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_toolbar_back:
                finish();
                break;
            case R.id.img_more:
                if (null != detailBean) {
                    EditPictureDialog.createEditDialog(this, detailBean).show(getSupportFragmentManager(), "edit_picture");
                }
                break;
        }
    }

    @Override
    public InspirationPictureBean getInspirationBean() {
        return detailBean;
    }

    /**
     * Called only while detailBean is set, since it is dereferenced in both branches; with
     * pictures loaded it reuses the first item, mutating that list entry's page URL and
     * description.
     */
    @Override
    public MeituListEntity.MeituBean getMeituBean() {
        MeituListEntity.MeituBean meituBean;
        if (adapter.getData().size() > 0) {
            meituBean = (MeituListEntity.MeituBean) adapter.getData().get(0);
            meituBean.setPageUrl(detailBean.getPageUrl());
            meituBean.setDescription(detailBean.getDescription());
        } else {
            meituBean = new MeituListEntity.MeituBean();
            meituBean.setDescription(detailBean.getDescription());
            meituBean.setPageUrl(detailBean.getPageUrl());
        }
        return meituBean;
    }

    @Override
    public String getPageId() {
        return "page_linggan_detail";
    }

    @Override
    public String getObjectId() {
        return inspirationId;
    }

    @Override
    public String getObjectType() {
        return String.valueOf(26);
    }

    @Override
    public String getPageTitle() {
        // Before the detail loads the title is empty rather than null.
        return null != detailBean ? detailBean.getTitle() : "";
    }

    /**
     * The same params map is reused for every request; only page_index changes between calls.
     */
    public final HashMap getListParams() {
        params.put("page_index", pageIndex);
        return params;
    }

    @Override
    public void onDestroy() {
        // The cache file named by requestTag is removed only if a picture was opened and the file
        // was therefore written.
        super.onDestroy();
        if(changed) {
            getContext();
            ImageFileUtils2.deleteCache(this, requestTag);
        }
    }

    /**
     * Resetting pageIndex before reloading makes the list request start again from page 0 and
     * replace the current items.
     */
    public final void refresh() {
        pageIndex = 0;
        loadDetail();
    }

    @Override
    public void openEditor() {
        startActivityForResult(InspirationEditActivity.getStartIntent(InspirationDetailActivity.this, inspirationId), 2003);
    }

    @Override
    public void edit() {
        startActivityForResult(InspirationPictureEditActivity.createEditIntent(this, detailBean), 2002);
    }

    @Override
    public void delete() {
        showDeleteDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picture editor and the inspiration editor lead to the same full reload on
        // success.
        if (resultCode == RESULT_OK) {
            if (2002 == requestCode) {
                refresh();
            } else
            if (2003 == requestCode) {
                refresh();
            }
        }
    }

    public final void deleteInspiration(String id) {
        ((InspirationDetailPresenter) presenter).delete(id, new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                // Other screens get a RefreshEvent before this one closes so their lists drop the
                // deleted inspiration.
                if (baseEntity.isSuccess()) {
                    EventBus2.getDefault().post(new RefreshEvent());
                    finish();
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
            }
        });
    }

    /**
     * The list is only fetched after the detail arrives and is non-null, so the list header fields
     * and tracking are always set before pictures load.
     */
    public final void loadDetail() {
        ((InspirationDetailPresenter) presenter).fetchDetail(inspirationId, new RemoteRequest.ResultCallback2<InspirationDetailResult, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(InspirationDetailResult inspirationDetailResult) {
                if (inspirationDetailResult.isSuccess()) {
                    detailBean = inspirationDetailResult.getResult();
                    if (null != detailBean) {
                        // Tracking is forbidden in initViews and only allowed once a real detail
                        // bean exists.
                        pageBegin();
                        allowTrack();
                        defaultStatus = detailBean.getDefaultStatus();
                        dateTv.setText(detailBean.getTitle());
                        tipsTv.setText(detailBean.getDescription());
                        bottomTv.setText(String.format("共%d张图片，更新于%s", detailBean.getImageCount(), detailBean.getUpdateTimeStr()));
                        loadMeituList();
                    }
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
            }
        });
    }

    public final void loadMeituList() {
        ((InspirationDetailPresenter) presenter).fetchMeituList(getListParams(), new RemoteRequest.ResultCallback2<MeituListEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(MeituListEntity meituListEntity) {
                adapter.getLoadMoreModule().loadMoreComplete();
                if (meituListEntity.getStatus().equals("success")) {
                    if (meituListEntity.getRecords() != null) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Page 0 replaces the list so a refresh after editing or deleting does not
                        // append to stale items.
                        if (pageIndex == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.addData(meituListEntity.getRecords());
                        } else {
                            adapter.addData(meituListEntity.getRecords());
                            // An empty later page means the end was reached, so load-more is
                            // switched off; an empty first page instead falls through to the
                            // empty-state footer below.
                            if (meituListEntity.getRecords().size() == 0) {
                                adapter.getLoadMoreModule().setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // A null record list on the first page still clears old items so the grid
                        // shows the empty state rather than stale pictures.
                        if (pageIndex == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                    }
                    if (adapter.getData().size() > 0) {
                        bowLayout.setVisibility(View.VISIBLE);
                        adapter.removeAllFooterView();
                    } else {
                        View footerLayout = getLayoutInflater().inflate(R.layout.layout_inspiration_detail_footer, picsRecycler, false);
                        ((TextView) footerLayout.findViewById(R.id.tv_go_collect)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(MeituListActivity.createIntentWithIndex(InspirationDetailActivity.this, 2));
                            }
                        });
                        adapter.removeAllFooterView();
                        adapter.addFooterView(footerLayout);
                        bowLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
                // pageIndex advances after every successful response, including a non-"success"
                // status, so the next load-more asks for the following page; a failed request
                // leaves it unchanged and retries the same page.
                pageIndex++;
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    public final void initAdapter() {
        adapter = new RecommendAdapter();
        picsRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }

    private void onLoadMore() {
        loadMeituList();
    }

    /**
     * Must run after inspirationId is read from the intent, since the id is copied into params
     * here and not updated later.
     */
    public final void initParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        pageIndex = 0;
        params.put("id", inspirationId);
        params.put("page_index", pageIndex);
        params.put("page_size", 12);
    }

    public final void showDeleteDialog() {
        getContext();
        DialogUtil.showDialog(this,
                "确认删除该灵感集？", "删除后，灵感集内收藏的美图将一并删除",
                "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismiss();
                        deleteInspiration(inspirationId);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismiss();
                    }
                }, false);
        DialogUtil.getInstance().getConfirmView().setTextColor(ColorCompat.getColor(this, R.color.color_fe2b2b));
        DialogUtil.getInstance().getCancelView().setTextColor(ColorCompat.getColor(this, R.color.color_333333));
    }

    @Instrumented
    public class RecommendAdapter extends BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> implements LoadMoreModule {

        public RecommendAdapter() {
            super(R.layout.item_gallery_recommond);
        }

        /**
         * Supplies the load-more module that initAdapter and the list callbacks reach through
         * getLoadMoreModule.
         */
        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }

        @Override
        public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
            // Height is forced per bind so every cell matches itemHeight regardless of the item
            // layout's own size.
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            layoutParams.height = itemHeight;
            helper.itemView.setLayoutParams(layoutParams);
            JiaSimpleDraweeView simpleDraweeView = helper.getView(R.id.img);
            simpleDraweeView.setImageUrl(item.getThumb());
            simpleDraweeView.setOnClickListener(v -> onItemClick(item, v));
        }

        // Caches the current list on each click so the detail screen can page through it
        private void onItemClick(MeituListEntity.MeituBean item, View v) {
            ImageFileUtils2.saveToCache(getContext(),
                    new Gson().toJson(adapter.getData()),
                    requestTag);
            changed = true;
            Intent intent = MeituDetailActivity.createIntent(getContext(), adapter.getData().indexOf(item), requestTag, -1, null);
            intent.putExtra("extra_is_inspiration", true);
            startActivity(intent);
        }
    }
}
