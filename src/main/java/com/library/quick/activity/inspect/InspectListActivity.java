package com.library.quick.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.RecyclerAdapterHelper;
import com.selsavex.zixun.RecyclerViewHolder;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.JsonUtil;
import com.selsavex.zixun.ItemBinder;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.new_home.old_user.InspectModel;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;
import com.library.quick.activity.BaseActivity;

import java.util.List;

/**
 * Shows a list of inspection records passed in as JSON, each with optional image and video grids.
 */
public class InspectListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public List<InspectModel> inspectList;
    public RecyclerAdapterHelper<InspectModel> adapter;

    public static void start(Context context, List<InspectModel> inspectList) {
        Intent starter = new Intent(context, InspectListActivity.class);
        // The list is serialized as JSON under "list-inspect", which initData reads back. Both
        // keys must match.
        starter.putExtra("list-inspect", JsonUtil.toJson(inspectList));
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_list;
    }

    @Override
    public void initData(@NonNull Intent intent) {
        super.initData(intent);
        // This runs before initView, which builds the adapter from this list.
        inspectList = JsonUtil.jsonToList(intent.getStringExtra("list-inspect"), InspectModel[].class);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // A single item binder with view type 0 handles every row.
        adapter = new RecyclerAdapterHelper<>(this, inspectList);
        adapter.addItemBinder(new InspectItemBinder());
        mRecyclerView.setAdapter(adapter.getAdapter());
    }

    public class InspectItemBinder implements ItemBinder<InspectModel, RecyclerViewHolder> {
        @Override
        public RecyclerViewHolder createViewHolder(View itemView, int viewType) {
            return new RecyclerViewHolder(itemView, viewType);
        }

        @Override
        public int declareItemType() {
            return 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_inspect_list;
        }

        @Override
        public void bindItemData(RecyclerViewHolder viewHolder, InspectModel bean) {
            ImageLoader2.loadImage(bean.getPortrait_url(), (ImageView) viewHolder.getView(R.id.iv_icon));

            viewHolder.setText(R.id.tv_name, bean.getInspect_by());
            viewHolder.setText(R.id.tv_date, bean.getDetailed_inspect_date());
            viewHolder.setText(R.id.tv_stage, bean.getStage_name());
            viewHolder.setText(R.id.tv_content, bean.getComment());

            // Rows are recycled, so every branch resets visibility and clears old views before
            // binding again. If that were skipped, a previous item's images would remain.
            ImageGridLayout imageGridLayout = (ImageGridLayout) viewHolder.getView(R.id.layout_image_grid);
            // Images need only a non-null list, so an empty list still shows the grid. Videos also
            // require at least one entry.
            if (bean.getImageList() != null) {
                imageGridLayout.setColumnCount(3);
                // The grid is display-only: no adder tile, up to 100 items, in three columns.
                imageGridLayout.setMaxCount(100);
                imageGridLayout.setShowAdderView(false);
                imageGridLayout.setVisibility(View.VISIBLE);
                imageGridLayout.clearAllViews();
                imageGridLayout.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                    @Override
                    public ImageGridItemView getItemView() {
                        // Item views are created with the close button hidden, so nothing can be
                        // removed.
                        ImageGridItemView view = new ConstrImageGridItemView(InspectListActivity.this);
                        view.setShowCloseView(false);
                        return view;
                    }

                    @Override
                    public void onClickPickImage() {

                    }

                    @Override
                    public void onClickRemovePickedImage(String url) {

                    }

                    @Override
                    public ImageFileModel getExampleImageFileModel() {
                        return null;
                    }

                    @Override
                    public ImageFileModel getAdderImageFileModel() {
                        return null;
                    }

                    @Override
                    public boolean onClickImageGridItemViewReview(ImageFileModel model) {
                        return false;
                    }
                });
                imageGridLayout.bindView(bean.getImageList());
            } else {
                imageGridLayout.setVisibility(View.GONE);
            }


            ImageGridLayout layoutVideoGrid = (ImageGridLayout) viewHolder.getView(R.id.layout_video_grid);
            if (bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
                layoutVideoGrid.setColumnCount(3);
                layoutVideoGrid.setMaxCount(100);
                layoutVideoGrid.setShowAdderView(false);
                layoutVideoGrid.setVisibility(View.VISIBLE);
                layoutVideoGrid.clearAllViews();
                layoutVideoGrid.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                    @Override
                    public ImageGridItemView getItemView() {
                        ImageGridItemView view = new ConstrImageGridItemView(InspectListActivity.this);
                        view.setShowCloseView(false);
                        return view;
                    }

                    @Override
                    public void onClickPickImage() {

                    }

                    @Override
                    public void onClickRemovePickedImage(String url) {

                    }

                    @Override
                    public ImageFileModel getExampleImageFileModel() {
                        return null;
                    }

                    @Override
                    public ImageFileModel getAdderImageFileModel() {
                        return null;
                    }

                    @Override
                    public boolean onClickImageGridItemViewReview(ImageFileModel model) {
                        if (model.isVideo()) {
                            ComplaintEvaluationNavigator.getInstance().navigateToVideoPlay(InspectListActivity.this, model.getUrl());
                        }
                        return true;
                    }
                });
                layoutVideoGrid.bindView4Video(bean.getVideo_list());
            } else {
                layoutVideoGrid.setVisibility(View.GONE);
            }

        }
    }
}
