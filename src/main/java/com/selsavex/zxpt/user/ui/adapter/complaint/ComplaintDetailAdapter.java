package com.selsavex.zxpt.user.ui.adapter.complaint;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.my.ComplaintRecordModel;
import com.selsavex.zxpt.user.ui.adapter.CommonAdapter;
import com.selsavex.zxpt.user.ui.adapter.view_holder.CommonViewHolder;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

/**
 * Lists the records of one complaint, each with an optional read-only image grid.
 */
public class ComplaintDetailAdapter extends CommonAdapter<ComplaintRecordModel> {

    public ComplaintDetailAdapter(Context context, List<ComplaintRecordModel> datas) {
        super(context, datas, R.layout.list_item_complaint_detail);
    }

    @Override
    public void convert(CommonViewHolder holder, ComplaintRecordModel model) {
        // With a role the name reads "role-name", for example "Designer-Li"; without one only the
        // name is shown.
        if (!TextUtils.isEmpty(model.getRole())){
            holder.setText(R.id.tv_record_name, model.getRole()+"-"+model.getName());
        } else {
            holder.setText(R.id.tv_record_name, model.getName());
        }
        holder.setText(R.id.tv_record_date, model.getDate());
        holder.setText(R.id.tv_record_content, model.getContent());

        ImageGridLayout recordImageGridLayout = (ImageGridLayout) holder.getView(R.id.layout_record_image_grid);
        // Three columns and a cap of 100 images, with no adder tile, since this grid only displays
        // images.
        recordImageGridLayout.setColumnCount(3);
        recordImageGridLayout.setMaxCount(100);
        recordImageGridLayout.setShowAdderView(false);
        // Null or empty image lists hide the grid; otherwise it is cleared first so a recycled row
        // does not keep images from another record.
        if(model.getImgURL() != null && model.getImgURL().size() > 0) {
            recordImageGridLayout.setVisibility(View.VISIBLE);
            recordImageGridLayout.clearAllViews();
            // Pick, remove and review callbacks do nothing here; only getItemView matters,
            // supplying item views without a close button.
            recordImageGridLayout.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                @Override
                public void onClickPickImage() {

                }

                @Override
                public void onClickRemovePickedImage(String imageEntityIdentifyKey) {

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
                public ImageGridItemView getItemView() {
                    ImageGridItemView mImageGridItemView = new ConstrImageGridItemView(mContext);
                    mImageGridItemView.setShowCloseView(false);
                    return mImageGridItemView;
                }

                @Override
                public boolean onClickImageGridItemViewReview(ImageFileModel cameraAlbumEntity) {
                    return false;
                }
            });
            // bindView runs after the listener is set because the listener supplies the item
            // views.
            recordImageGridLayout.bindView(model.getImgURL());
        } else {
            recordImageGridLayout.setVisibility(View.GONE);
        }
    }

}
