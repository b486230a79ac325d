package com.selsavex.zixun.ui.meitu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ColorCompat;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.IInspirationDetailView;
import com.selsavex.zixun.InspirationDetailPresenter;
import com.selsavex.zixun.RefreshEvent;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.wgallery.inspiration.InspirationsPopupDialog;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InspirationEditActivity extends BaseActivity<InspirationDetailPresenter> implements View.OnClickListener, IInspirationDetailView,
        InspirationsPopupDialog.OnClickInspirationItemListener {

    public static Intent getStartIntent(Context context, String inspirationId) {
        Intent intent = new Intent(context, InspirationEditActivity.class);
        intent.putExtra("id", inspirationId);
        return intent;
    }

    public InspirationEditAdapter adapter;

    public int spacing, itemHeight;

    public RecyclerView picsRecycler;
    public TextView moveText, deleteText, checkCountText;

    public InspirationsPopupDialog popupDialog;

    public HashMap<String, Object> params = new HashMap<>(), moveParams = new HashMap<>(), deleteParams = new HashMap<>();

    public String inspirationId;

    public int checkedCount;

    public int pageIndex = 0;

    public ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_inspiration_edit;
    }

    @Override
    public void initViews() {

        popupDialog = new InspirationsPopupDialog(this);
        popupDialog.setOnClickInspirationItemListener(this);

        spacing = ScreenUtils2.dp2px(5.0F);

        // Each cell is a square-ish tile one third of the screen width, less 36dp of padding and
        // gaps. For example, on a 1080px screen at density 3, 36dp is 108px, so the height is
        // (1080 - 108) / 3 = 324px.
        itemHeight = Math.round((ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(36.0F)) / 3f);

        // The id comes from getStartIntent. It must be read before initParams, which stores it as
        // the "id" request parameter.
        inspirationId = getIntent().getStringExtra("id");

        initParams();

        presenter = new InspirationDetailPresenter(this);
        findViewById(R.id.layout_toolbar_back).setOnClickListener(this);

        moveText = findViewById(R.id.tv_move);
        deleteText = findViewById(R.id.tv_delete);
        moveText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        checkCountText = findViewById(R.id.tv_check_count);
        LinearLayout lyCount = findViewById(R.id.ly_check_count);

        picsRecycler = findViewById(R.id.pics_section);
        picsRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // Spreads the horizontal spacing evenly across the grid columns
        picsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets no top offset; every later row gets a full spacing above it.
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildLayoutPosition(view);
                if (layoutManager != null) {
                    // Horizontal offsets depend only on the column. Each column gives up gap =
                    // spacing * (span - 1) / span in total, so all cells stay the same width. With
                    // spacing 5px and 3 spans, gap is 3.33: column 0 gets right 3, the middle
                    // column gets left 2 and right 2, and the last column gets left 3.
                    int column = position % layoutManager.getSpanCount();
                    int row = position >= layoutManager.getSpanCount() ? spacing : 0;
                    float gap = spacing * 1.0f * (layoutManager.getSpanCount() - 1) / layoutManager.getSpanCount();
                    outRect.set(
                            column == 0 ? 0 : (column == layoutManager.getSpanCount() - 1 ? Math.round(gap) : Math.round(gap / 2)),
                            row,
                            column == 0 ? Math.round(gap) : (column == layoutManager.getSpanCount() - 1 ? 0 : Math.round(gap / 2)),
                            0
                    );
                }
            }
        });

        picsRecycler.setHasFixedSize(true);

    }

    /**
     * The shared params map is reused for every request; only page_index changes between calls.
     */
    public final HashMap getListParams() {
        params.put("page_index", pageIndex);
        return params;
    }

    /**
     * Resetting pageIndex to 0 makes the next successful load replace the adapter data instead of
     * appending to it.
     */
    public final void refresh() {
        pageIndex = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        loadList();
    }

    private void loadNextPage() {
        loadList();
    }

    /**
     * old_id is the inspiration shown here, and new_id is the chosen target. id_list is the live
     * selectedIds list itself, not a snapshot.
     */
    public final HashMap getMoveParams(InspirationPictureBean inspirationPictureBean) {
        if (null == moveParams) {
            moveParams = new HashMap<>();
        }
        moveParams.put("old_id", inspirationId);
        moveParams.put("new_id", inspirationPictureBean.getId());
        moveParams.put("id_list", selectedIds);
        return moveParams;
    }

    public final HashMap getDeleteParams() {
        if (null == deleteParams) {
            deleteParams = new HashMap<>();
        }
        deleteParams.put("id_list", selectedIds);
        return deleteParams;
    }

    @Override
    public void dealRxBusEvent(Object t) {
        if (t instanceof RefreshEvent) {
            refresh();
        }
    }

    @Override
    public void initData() {
        setupAdapter();
        loadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 2001 is the request code used by onInspirationCreate. A newly created inspiration
        // returned from there becomes the move target right away.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            InspirationPictureBean inspirationPictureBean = (InspirationPictureBean) data.getParcelableExtra("atlas");
            onClickItemonInspiration(inspirationPictureBean);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.layout_toolbar_back:
                finish();
                break;
            case R.id.tv_move:

                // Moving requires a logged-in user. Deleting only checks that something is
                // selected.
                if (!UserManager.isLogin()) {
                    goToLogin();
                    break;
                }

                if (0 == checkedCount) {
                    Toast.makeText(this, "未选中内容", Toast.LENGTH_SHORT).show();
                    break;
                }

                popupDialog.show();

                break;
            case R.id.tv_delete:

                if (0 == checkedCount) {
                    Toast.makeText(this, "未选中内容", Toast.LENGTH_SHORT).show();
                    break;
                }

                showDeleteConfirm();

                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * checkedCount is always recomputed from selectedIds, so the counter label shows the list
     * size, not a running tally. Removal only happens when the id is present.
     */
    public final synchronized void updateSelection(MeituListEntity.MeituBean bean, boolean add) {
        if (add) {
            this.selectedIds.add(bean.getId());
        } else {
            if (selectedIds.contains(bean.getId()))
                selectedIds.remove(bean.getId());
        }
        checkedCount = selectedIds.size();
        checkCountText.setText(Integer.toString(checkedCount));
    }

    public class InspirationEditAdapter extends BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder> implements LoadMoreModule {
        public InspirationEditAdapter() {
            super(R.layout.item_inspiration_eidt);
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }

        @Override
        public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {

            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Every cell is forced to the computed itemHeight, whatever height the item layout
            // declares.
            layoutParams.height = itemHeight;
            helper.itemView.setLayoutParams(layoutParams);

            final JiaSimpleDraweeView img = helper.getView(R.id.img);
            img.setImageUrl(item.getThumb());

            final CheckBox checkBox = helper.getView(R.id.ck_choose);
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isCheck());

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checked state is stored on the bean so it survives view recycling when
                    // convert rebinds the cell.
                    item.setCheck(isChecked);
                    updateSelection(item, isChecked);
                }
            });

            // Tapping the image only flips the checkbox; the checkbox listener then updates both
            // the bean and the selection.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                    checkBox.setChecked(!checkBox.isChecked());
                    MethodInfo.onClickEventEnd();
                }
            });

        }
    }

    public final void setupAdapter() {
        adapter = new InspirationEditAdapter();
        picsRecycler.setAdapter(adapter);
        // Later pages use the current pageIndex without resetting it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            InspirationEditActivity.this.loadNextPage();
        });
    }

    public final void initParams() {
        if (null == params) params = new HashMap<>();
        pageIndex = 0;
        params.put("id", inspirationId);
        params.put("page_index", pageIndex);
        params.put("page_size", 12);
    }

    public final void loadList() {

        presenter.fetchList(getListParams(), new RemoteRequest.ResultCallback2<MeituListEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(MeituListEntity _t) {
                // The load-more spinner is cleared on every successful response, even when status
                // is not "success".
                adapter.getLoadMoreModule().loadMoreComplete();
                if (_t.getStatus().equals("success")) {

                    // A null records list ends paging.
                    if (_t.getRecords() == null) {
                        adapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        if (pageIndex == 0) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.addData(_t.getRecords());
                        } else {
                            adapter.addData(_t.getRecords());
                            // On later pages, an empty page ends paging.
                            if (_t.getRecords().size() == 0) {
                                adapter.getLoadMoreModule().setEnableLoadMore(false);
                            }
                        }
                        // The page counter advances only when records were returned, so a null
                        // response retries the same page next time.
                        pageIndex++;
                    }
                    // When there is nothing to show, a footer invites the user to go collect
                    // pictures. It opens the list screen at tab index 2. Any non-empty result
                    // removes the footer again.
                    if (adapter.getData().size() < 1) {
                        LayoutInflater layoutInflater = InspirationEditActivity.this.getLayoutInflater();
                        View footer;
                        // A LayoutInflater is always an instance of LayoutInflater, so the
                        // instrumented inflate branch is the one that runs.
                        if (!(layoutInflater instanceof LayoutInflater)) {
                            footer = layoutInflater.inflate(R.layout.layout_inspiration_detail_footer, picsRecycler, false);
                        } else {
                            footer = XMLParseInstrumentation.inflate(layoutInflater, R.layout.layout_inspiration_detail_footer, picsRecycler, false);
                        }
                        footer.findViewById(R.id.tv_go_collect).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                                Activity activity = InspirationEditActivity.this;
                                activity.startActivity(MeituListActivity.createIntentWithIndex(activity, 2));
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        adapter.addFooterView(footer);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.removeAllFooterView();
                    }

                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error e) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });

    }

    public final void deleteInspiration() {
        presenter.deleteItems(getDeleteParams(), new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error e) {
                dismissProgress();
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                dismissProgress();
                // On success, a RefreshEvent is posted so listening screens reload, and then this
                // editor closes.
                if (baseEntity.isSuccess()) {
                    popupDialog.dismiss();
                    EventBus2.getInstance().post(new RefreshEvent());
                    finish();
                }
            }
        });
    }

    public final void moveInspiration(InspirationPictureBean inspirationPictureBean) {
        presenter.moveItem(getMoveParams(inspirationPictureBean), new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error e) {
                dismissProgress();
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                dismissProgress();
                // The same success path is used for a move. A toast confirms it before the screen
                // finishes.
                if (baseEntity.isSuccess()) {
                    EventBus2.getInstance().post(new RefreshEvent());
                    popupDialog.dismiss();
                    ToastUtils3.show("完成移动");
                    finish();
                }
            }
        });
    }

    @Override
    public void onInspirationDialogDismiss() {

    }

    @Override
    public void onInspirationCreate() {
        startActivityForResult(InspirationPictureEditActivity.createEditCreateIntent(getContext(), true), 2001);
    }

    @Override
    public void onClickItemonInspiration(InspirationPictureBean inspirationPictureBean) {
        // The progress bar is shown here and hidden by either move callback.
        showProgressBar();
        moveInspiration(inspirationPictureBean);
    }

    public final void showDeleteConfirm() {
        DialogUtil.showDialog(getContext(), "确认删除该图片？", "", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                // The progress bar is hidden by either delete callback.
                showProgressBar();
                deleteInspiration();
                MethodInfo.onClickEventEnd();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                DialogUtil.getInstance().dismiss();
                MethodInfo.onClickEventEnd();
            }
        }, false);
        // The button colours are set after showDialog, because the buttons are reached through the
        // DialogUtil instance that showDialog prepares.
        DialogUtil.getInstance().getPositiveButton().setTextColor(ColorCompat.getColor(getContext(), R.color.color_fe2b2b));
        DialogUtil.getInstance().getNegativeButton().setTextColor(ColorCompat.getColor(getContext(), R.color.color_333333));
    }

    @Override
    public String getPageId() {
        return "page_linggan_picture_manage";
    }
}
