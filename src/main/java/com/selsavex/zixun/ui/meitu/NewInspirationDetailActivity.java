package com.selsavex.zixun.ui.meitu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.RefreshEvent;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationDetailResult;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.EditPictureDialog;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.IInspirationDetailView;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.InspirationDetailPresenter;
import com.selsavex.zixun.widget.recycler.LinGangLoadMoreView;
import com.selsavex.zixun.StatusBarUtils;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.UUID;

/**
 * Detail screen for one inspiration set: header info from the detail request, then a 3-column
 * paged picture grid. Pictures load only after the detail succeeds, because the footer text reads
 * pictureBean's update time.
 */
public class NewInspirationDetailActivity extends BaseActivity<InspirationDetailPresenter> implements View.OnClickListener, IInspirationDetailView, EditPictureDialog.EditDialogListener, AttentionBtn.AttentionChangeCallback {

    private RecyclerView picsRecycler;
    private BaseQuickAdapter adapter;
    private AppBarLayout appBarLayout;
    private LinGangLoadMoreView loadMoreView;
    private TextView titleView, descriptionView;
    private JiaSimpleDraweeView headImage, toolbarHeadImage;
    private JiaSimpleDraweeView bgImage;
    private TextView toolbarTitle;
    private ImageView backImage;
    private AttentionBtn toolbarAttentionBtn, attentionBtn;
    private InspirationPictureBean pictureBean;
    private int defaultStatus;
    private int toolbarState = ToolbarStatus.COLLAPSED;
    private String objectId;
    private TextView nameView;
    private int pageIndex = 0;
    private HashMap<String, Object> params = new HashMap<>();
    private boolean headerLoaded;
    private boolean cacheSaved;
    /**
     * Per-instance key for the picture-list cache file handed to MeituDetailActivity; a fresh UUID
     * keeps two open screens from sharing or clearing each other's cache.
     */
    private String sessionId = UUID.randomUUID().toString();
    private int itemHeight;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_inspiration_detail;
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof RefreshEvent) {
            // The cached list is stale once a refresh starts, so it is cleared and the flag reset;
            // the next picture tap writes a new cache from the reloaded data.
            if (cacheSaved) {
                cacheSaved = false;
                ImageFileUtils2.clearCache(getContext(), sessionId);
            }
            // Load-more is switched off before refresh so a pending scroll trigger cannot request
            // the next page while pageIndex is being reset to 0.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            refresh();
        }
    }

    @Override
    public String getPageId() {
        return "page_linggan_detail_other";
    }

    @Override
    public void initViews() {
        // Square-ish cells: screen width minus 36dp of spacing, split over 3 columns. For example,
        // 1080px wide at 3x density gives (1080 - 108) / 3 = 324px per item.
        itemHeight = Math.round((ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(36f)) / 3f);
        objectId = getIntent().getStringExtra("id");
        String stringExtra = getIntent().getStringExtra("open_params_key");
        // An "open_params_key" JSON extra, when present, overrides the plain "id" extra.
        if (!TextUtils.isEmpty(stringExtra)) {
            JSONObject jsonObject = JSON.parseObject(stringExtra);
            objectId = jsonObject.getString("id");
        }
        // initParams reads objectId, so it must run after the id extras are parsed.
        initParams();
        presenter = new InspirationDetailPresenter(this);
        findViewById(R.id.layout_toolbar_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        appBarLayout = findViewById(R.id.appbar_layout);
        descriptionView = findViewById(R.id.tv_info);
        titleView = findViewById(R.id.tv_title);
        headImage = findViewById(R.id.img_head);
        toolbarHeadImage = findViewById(R.id.img_head_toolbar);
        bgImage = findViewById(R.id.img_bg);
        nameView = findViewById(R.id.tv_name);
        toolbarAttentionBtn = findViewById(R.id.attention_btn_toolbar);
        attentionBtn = findViewById(R.id.attention_btn);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        backImage = findViewById(R.id.img_back);
        picsRecycler = findViewById(R.id.pics_section);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        picsRecycler.setLayoutManager(new GridLayoutManager(NewInspirationDetailActivity.this, 3));
        setupListeners();
    }

    private void setupListeners() {
        attentionBtn.setAttentionChangeListener(this);
        toolbarAttentionBtn.setAttentionChangeListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // Offset 0 means fully expanded, and full scroll range means fully collapsed. In
                // between, the header counts as collapsed once it has scrolled past a third of the
                // AppBarLayout height.
                if (verticalOffset == 0) {
                    toolbarState = ToolbarStatus.EXPANDED;
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        toolbarState = ToolbarStatus.COLLAPSED;
                    } else {
                        int height = layout.getHeight();
                        if (Math.abs(verticalOffset) > height / 3) {
                            toolbarState = ToolbarStatus.COLLAPSED;
                        } else {
                            toolbarState = ToolbarStatus.EXPANDED;
                        }
                    }
                }
                updateToolbarStyle(toolbarState);
            }
        });
    }

    @Override
    public void initData() {
        setupAdapter();
        loadDetail();
    }

    private void setupAdapter() {
        adapter = new PictureAdapter(R.layout.item_gallery_recommond);
        picsRecycler.setAdapter(adapter);
        loadMoreView = new LinGangLoadMoreView();
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onLoadMoreRequested();
            }
        });
    }

    private void onLoadMoreRequested() {
        Log.e("ww", "onLoadMoreRequested");
        loadPictures();
    }

    private void refresh() {
        pageIndex = 0;
        loadDetail();
    }

    private void updateToolbarStyle(int toolbarState) {
        switch (toolbarState) {
            case ToolbarStatus.COLLAPSED:
                backImage.setImageResource(R.drawable.icon_back_black);
                toolbarTitle.setVisibility(View.VISIBLE);
                headImage.setVisibility(View.GONE);
                toolbarHeadImage.setVisibility(View.VISIBLE);
                toolbarAttentionBtn.setVisibility(View.VISIBLE);
                attentionBtn.setVisibility(View.GONE);
                // The owner of the set never sees a follow button. User ids are compared as
                // strings so that numeric and string id types still match.
                if (pictureBean != null && (UserManager.getUserId() + "").equals(pictureBean.getUserId() + "")) {
                    toolbarAttentionBtn.setVisibility(View.GONE);
                    attentionBtn.setVisibility(View.GONE);
                }
                toolbarTitle.setTextColor(Color.parseColor("#000028"));
                break;
            case ToolbarStatus.EXPANDED:
                backImage.setImageResource(R.drawable.icon_back_while);
                titleView.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
                toolbarAttentionBtn.setVisibility(View.GONE);
                attentionBtn.setVisibility(View.VISIBLE);
                if (pictureBean != null) {
                    if ((UserManager.getUserId() + "").equals(pictureBean.getUserId() + "")) {
                        toolbarAttentionBtn.setVisibility(View.GONE);
                        attentionBtn.setVisibility(View.GONE);
                    }
                }
                toolbarTitle.setVisibility(View.GONE);
                headImage.setVisibility(View.VISIBLE);
                toolbarHeadImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * A failed or unsuccessful detail response leaves the header untouched, and no pictures are
     * loaded.
     */
    private void loadDetail() {
        presenter.requestDetail(objectId, new RemoteRequest.ResultCallback2<InspirationDetailResult, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(InspirationDetailResult inspirationDetailResult) {
                if (inspirationDetailResult.isSuccess()) {
                    pictureBean = inspirationDetailResult.getResult();
                    if (pictureBean != null) {
                        defaultStatus = pictureBean.getDefaultStatus();
                        titleView.setText(pictureBean.getTitle());
                        toolbarTitle.setText(pictureBean.getTitle());
                        descriptionView.setText(pictureBean.getDescription());
                        headImage.setImageUrl(pictureBean.getPhotoUrl());
                        toolbarHeadImage.setImageUrl(pictureBean.getPhotoUrl());
                        nameView.setText(pictureBean.getUserName());
                        attentionBtn.setFollowData("" + pictureBean.getUserId(), pictureBean.isHasAttention() ? 1 : 0);
                        toolbarAttentionBtn.setFollowData("" + pictureBean.getUserId(), pictureBean.isHasAttention() ? 1 : 0);
                        headImage.setOnClickListener(new UserClickListener("" + pictureBean.getUserId()));
                        toolbarHeadImage.setOnClickListener(new UserClickListener("" + pictureBean.getUserId()));
                        // The first page is requested only after pictureBean is set, because
                        // loadPictures dereferences it when filling the footer.
                        loadPictures();
                    }
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }

    @Instrumented
    private class UserClickListener implements View.OnClickListener {

        private String userId;

        public UserClickListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            startActivity(InfoUserActivity.createIntent(NewInspirationDetailActivity.this, userId));
        }
    }

    /**
     * Page size is fixed at 12. page_index is rewritten before every request by getRequestParams.
     */
    private void initParams() {
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        pageIndex = 0;
        params.put("id", objectId);
        params.put("page_index", pageIndex);
        params.put("page_size", 12);
    }

    private void loadPictures() {
        presenter.requestPictures(getRequestParams(), new RemoteRequest.ResultCallback2<MeituListEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(MeituListEntity meituListEntity) {
                // The load-more spinner is ended before the response is inspected so it never
                // stays visible.
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                if (meituListEntity.getStatus().equals("success")) {
                    if (meituListEntity.getRecords() != null) {
                        // Page 0 replaces the list, which covers refreshes; later pages append. An
                        // empty later page marks the end of paging.
                        if (pageIndex == 0) {
                            adapter.getData().clear();
                            adapter.addData(meituListEntity.getRecords());
                        } else {
                            adapter.addData(meituListEntity.getRecords());
                            if (meituListEntity.getRecords().size() == 0) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    } else {
                        if (pageIndex == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    adapter.removeAllFooterView();
                    if (adapter.getData().size() > 0) {
                        if (adapter.getLoadMoreModule().hasLoadMoreView()) {
                            loadMoreView.setCountNTime(true, adapter.getData().size() + "", "" + pictureBean.getUpdateTimeStr());
                            // The header background uses the first picture only once per activity,
                            // so later refreshes keep the first image shown.
                            if (!headerLoaded) {
                                MeituListEntity.MeituBean headerItem = (MeituListEntity.MeituBean) adapter.getData().get(0);
                                headerLoaded = true;
                                bgImage.setResizedImage(headerItem.getImgUrl(), ScreenUtils2.getScreenWidth(), ScreenUtils2.dpToPx(245f), ScreenUtils2.dpToPx(3f));
                            }
                        }
                    } else {
                        // An empty set shows a footer that leads to MeituListActivity at index 2
                        // instead of the grid.
                        View footView = getLayoutInflater().inflate(R.layout.layout_inspiration_detail_footer, picsRecycler, false);
                        footView.findViewById(R.id.tv_go_collect).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(MeituListActivity.createIntentWithIndex(NewInspirationDetailActivity.this, 2));
                            }
                        });
                        adapter.addFooterView(footView);
                        adapter.notifyDataSetChanged();
                    }
                }
                // pageIndex advances on every successful response, even when the status is not
                // "success" or the page was empty. A failed request leaves it unchanged, so the
                // same page is requested again.
                pageIndex++;
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * The shared params map is mutated in place and returned, so the request always sees the
     * current pageIndex.
     */
    private HashMap getRequestParams() {
        params.put("page_index", pageIndex);
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_toolbar_back:
                finish();
                break;
            case R.id.img_more:
                if (pictureBean != null) {
                    EditPictureDialog dialog = EditPictureDialog.createEditDialog(this, pictureBean);
                    dialog.show(getSupportFragmentManager(), "edit_picture");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void delete() {
        showDeleteDialog();
    }

    @Override
    public void edit() {
        Intent intent = InspirationPictureEditActivity.createEditIntent(this, pictureBean);
        startActivityForResult(intent, REQ_CODE_EDIT);
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    private void showDeleteDialog() {
        // Dialog text, in Chinese: the title asks to confirm deleting this inspiration set, and
        // the message says the pictures collected in it are deleted too.
        DialogUtil.showConfirmDialog(getContext(), "确认删除该灵感集？", "删除后，灵感集内收藏的美图将一并删除", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
                deleteInspiration(objectId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().dismiss();
            }
        }, false);
        // Button colours are set after the dialog is shown because the buttons are reached through
        // the DialogUtil singleton's current dialog.
        DialogUtil.getInstance().getPositiveButton().setTextColor(ContextCompat.getColor(this, R.color.color_fe2b2b));
        DialogUtil.getInstance().getNegativeButton().setTextColor(ContextCompat.getColor(this, R.color.color_333333));
    }

    private static final int REQ_CODE_EDIT = 2002;
    private static final int REQ_CODE_EDIT_INSPIRATION = 2003;

    @Override
    public void openEditor() {
        startActivityForResult(InspirationEditActivity.getStartIntent(NewInspirationDetailActivity.this, objectId), REQ_CODE_EDIT_INSPIRATION);
    }

    @Override
    public void onAttentionChange(int state) {
        // Both follow buttons mirror a change from either one. This relies on pictureBean being
        // loaded, which holds because the buttons get their state only after the detail succeeds.
        attentionBtn.setFollowData("" + pictureBean.getUserId(), state);
        toolbarAttentionBtn.setFollowData("" + pictureBean.getUserId(), state);
    }

    private class PictureAdapter extends BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> implements LoadMoreModule {

        public PictureAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
            // Each cell's height is forced to the precomputed itemHeight, since the grid sets only
            // the width.
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            params.height = itemHeight;
            helper.itemView.setLayoutParams(params);
            JiaSimpleDraweeView imageView = helper.getView(R.id.img);
            imageView.setImageUrl(item.getThumb());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole current list is written to the session cache before each
                    // picture detail is opened. MeituDetailActivity receives the session id
                    // and the tapped item's index within that list.
                    ImageFileUtils2.saveCache(getContext(), new Gson().toJson(adapter.getData()), sessionId);
                    cacheSaved = true;
                    // indexOf is evaluated at click time, so it matches the list as it stands
                    // then, including pages appended after binding.
                    Intent intent = MeituDetailActivity.createIntent(getContext(), adapter.getData().indexOf(item), sessionId, -1, null);
                    intent.putExtra("extra_is_inspiration", true);
                    startActivity(intent);
                }
            });
        }
    }

    /** Toolbar states: collapsed shows the compact toolbar, expanded shows the full header. */
    private static final class ToolbarStatus {
        static final int COLLAPSED = 0;
        static final int EXPANDED = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarTransparent(this, true);
    }


    private void deleteInspiration(String id) {
        presenter.deleteInspiration(id, new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                if (baseEntity.isSuccess()) {
                    // A successful delete posts RefreshEvent so other screens can reload, then
                    // closes this one.
                    EventBus2.getInstance().post(new RefreshEvent());
                    finish();
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both edit flows refresh the detail and the first page only when the editor reports
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (REQ_CODE_EDIT == requestCode) {
                refresh();
            } else if (REQ_CODE_EDIT_INSPIRATION == requestCode) {
                refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session cache file is removed when the screen is destroyed, but only if a tap ever
        // created it.
        if (cacheSaved) {
            ImageFileUtils2.clearCache(getContext(), sessionId);
        }
    }
}
