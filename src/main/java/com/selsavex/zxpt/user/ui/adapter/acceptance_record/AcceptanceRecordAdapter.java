package com.selsavex.zxpt.user.ui.adapter.acceptance_record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zxpt.user.R;
import com.selsavex.view.imageview.JiaCircleImageView;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceModel;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

public class AcceptanceRecordAdapter extends BaseRVAdapter<AcceptanceModel> {

    private Context mContext;

    public AcceptanceRecordAdapter(List<AcceptanceModel> list) {
        super(list);
    }

    @Override
    public BaseViewHolder getViewHolder(View view, boolean bIsHeaderView) {
        return new TempViewHolder(view, bIsHeaderView);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.list_item_acceptance_record;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        final AcceptanceModel item = get(position);

        // A null item leaves the recycled holder showing its previous contents.
        if (item == null) {
            return;
        }

        final TempViewHolder temp = (TempViewHolder) holder;
        temp.mTvName.setText(item.getAcceptancePersion());
        temp.mTvDate.setText(item.getAcceptanceDate());
        temp.mTvStage.setText(item.getStageName());
        temp.mTvContent.setText(item.getComment());

        ImageLoader2.display(item.getPortraitUrl(), temp.mIvIcon);

        // Null and empty image lists both hide the grid. The visible branch resets every setting
        // and clears old views, since recycled holders keep whatever the previous item left.
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            // Three columns, and a cap of 100 set high so all returned images show; the adder tile
            // is hidden because this list is read-only.
            temp.mLayoutImageGrid.setColumnCount(3);
            temp.mLayoutImageGrid.setMaxCount(100);
            temp.mLayoutImageGrid.setShowAdderView(false);
            temp.mLayoutImageGrid.setVisibility(View.VISIBLE);
            temp.mLayoutImageGrid.clearAllViews();
            temp.mLayoutImageGrid.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                @Override
                public ImageGridItemView getItemView() {
                    // Close buttons are hidden so images cannot be removed from a record.
                    ImageGridItemView itemView = new ConstrImageGridItemView(mContext);
                    itemView.setShowCloseView(false);
                    return itemView;
                }

                // Picking and removing do nothing here; the grid is display only.
                @Override
                public void onClickRemovePickedImage(String filePath) {

                }

                @Override
                public void onClickPickImage() {

                }

                @Override
                public ImageFileModel getAdderImageFileModel() {
                    return null;
                }

                @Override
                public ImageFileModel getExampleImageFileModel() {
                    return null;
                }

                @Override
                public boolean onClickImageGridItemViewReview(ImageFileModel model) {
                    // Returning false leaves tap handling to the grid's own review behaviour.
                    return false;
                }
            });
            temp.mLayoutImageGrid.bindView(item.getImageList());
        } else {
            temp.mLayoutImageGrid.setVisibility(View.GONE);
        }

        // The video grid follows the same rules as the image grid but binds with bindView4Video
        // and handles taps itself.
        final ImageGridLayout videoGrid = temp.mLayoutVideoGrid;
        if (item.getVideoModels() != null && item.getVideoModels().size() > 0) {
            videoGrid.setColumnCount(3);
            videoGrid.setMaxCount(100);
            videoGrid.setShowAdderView(false);
            videoGrid.setVisibility(View.VISIBLE);
            videoGrid.clearAllViews();
            videoGrid.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                @Override
                public ImageGridItemView getItemView() {
                    ImageGridItemView itemView = new ConstrImageGridItemView(mContext);
                    itemView.setShowCloseView(false);
                    return itemView;
                }

                @Override
                public void onClickRemovePickedImage(String filePath) {

                }

                @Override
                public void onClickPickImage() {

                }

                @Override
                public ImageFileModel getAdderImageFileModel() {
                    return null;
                }

                @Override
                public ImageFileModel getExampleImageFileModel() {
                    return null;
                }


                @Override
                public boolean onClickImageGridItemViewReview(ImageFileModel model) {
                    // Only video models open the player; tapping any other model still returns
                    // true, so the grid does nothing further with the tap.
                    if (model.isVideo()) {
                        ComplaintEvaluationNavigator.getInstance().openVideo(mContext,
                                model.getPath());
                    }
                    return true;
                }
            });
            videoGrid.bindView4Video(item.getVideoModels());
        } else {
            videoGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // The context is captured here because the item-view factories below build
        // ConstrImageGridItemView from it; binding before any holder is created would pass a null
        // context.
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent);
    }

    public class TempViewHolder extends BaseViewHolder {

        public TempViewHolder(View view, boolean bIsHeaderView) {
            super(view, bIsHeaderView);
        }

        @Override
        public void initView(View view) {

        }

        @BindView(R.id.iv_icon)
        public JiaCircleImageView mIvIcon;

        @BindView(R.id.tv_name)
        public TextView mTvName;

        @BindView(R.id.tv_date)
        public TextView mTvDate;

        @BindView(R.id.tv_stage)
        public TextView mTvStage;

        @BindView(R.id.tv_content)
        public TextView mTvContent;

        @BindView(R.id.layout_image_grid)
        public ImageGridLayout mLayoutImageGrid;

        @BindView(R.id.layout_video_grid)
        public ImageGridLayout mLayoutVideoGrid;

    }
}
