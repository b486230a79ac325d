package com.selsavex.zxpt.user.ui.adapter.complaint;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.NavigationManager;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.my.ComplaintRecordModel;
import com.selsavex.zxpt.user.model.json.my.MyComplaintModel;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

/**
 * Lists the user's complaints with status styling, an action button and the latest record with its
 * images.
 */
public class MyComplaintAdapter extends BaseRVAdapter<MyComplaintModel> {
    private OnBtnStatusClickListener mClickListener;
    /**
     * Taken from the parent in onCreateViewHolder; it is null until the first view holder has been
     * created.
     */
    private Context mContext;

    public MyComplaintAdapter(List<MyComplaintModel> data) {
        super(data);
    }

    @Override
    public BaseViewHolder getViewHolder(View view, boolean isItem) {
        return new ComplaintViewHolder(view, isItem);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.list_item_complaint;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        // A null model skips binding entirely, so the recycled row keeps its old contents and
        // click listeners.
        final MyComplaintModel model = get(position);
        if (model != null) {
            ComplaintViewHolder vh = (ComplaintViewHolder) holder;
            vh.mTvName.setText(model.getNodeName());
            vh.mTvStatus.setText(model.getStatus());
            setStatus(vh.mTvStatus,model.getStatus());
            vh.mTvContent.setText(model.getContent());
            vh.mTvDate.setText(model.getDate());

            // Tapping the row opens the complaint detail by id and complaint number; the
            // MethodInfo enter and end calls wrap the click for monitoring and must stay paired.
            vh.mLayoutComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, MyComplaintAdapter.class);
                    NavigationManager.getInstance().openComplaintDetail(mContext,
                            model.getComplaintId(), model.getComplaint_no());
                    MethodInfo.onClickEventEnd();
                }
            });

            // The listener is read at click time, so one set after binding still receives clicks;
            // without one the tap does nothing.
            vh.mBtnStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, MyComplaintAdapter.class);
                    if (mClickListener != null) {
                        // The captured position is the one at bind time and is not updated if
                        // items later move.
                        mClickListener.onBtnStatusClick(model.getComplaintId(),
                                position, model.getStatus(), model.getCustomer_id(), model.getComplaint_no());
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            // Statuses not listed in setBtnStatus leave the button's visibility and text as they
            // were on the recycled row.
            setBtnStatus(vh.mBtnStatus, model.getStatus());
            // Only the first entry of the record list is shown in the row.
            if(model.getRecordList() != null && !model.getRecordList().isEmpty()) {
                vh.mLayoutRecord.setVisibility(View.VISIBLE);
                // The explicit cast suggests getRecordList is not typed as a list of
                // ComplaintRecordModel; any other element type fails here.
                ComplaintRecordModel complaintRecordModel = (ComplaintRecordModel) model.getRecordList().get(0);
                if (!TextUtils.isEmpty(complaintRecordModel.getRole())) {
                    vh.mTvRecordName.setText(complaintRecordModel.getRole() + "-" + complaintRecordModel.getName());
                } else {
                    vh.mTvRecordName.setText(complaintRecordModel.getName());
                }
                vh.mTvRecordContent.setText(complaintRecordModel.getContent());
                vh.mTvRecordDate.setText(complaintRecordModel.getDate());

                // The record grid is configured only when it has images, and is hidden otherwise.
                if(complaintRecordModel.getImgURL() != null && complaintRecordModel.getImgURL().size() > 0) {
                    vh.mRecordImageGridLayout.setColumnCount(3);
                    vh.mRecordImageGridLayout.setMaxCount(100);
                    vh.mRecordImageGridLayout.setShowAdderView(false);
                    vh.mRecordImageGridLayout.setVisibility(View.VISIBLE);
                    vh.mRecordImageGridLayout.clearAllViews();
                    vh.mRecordImageGridLayout.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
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
                            // mContext is set by onCreateViewHolder, which runs before any bind.
                            ImageGridItemView mImageGridItemView = new ConstrImageGridItemView(mContext);
                            mImageGridItemView.setShowCloseView(false);
                            return mImageGridItemView;
                        }

                        @Override
                        public boolean onClickImageGridItemViewReview(ImageFileModel cameraAlbumEntity) {
                            return false;
                        }
                    });
                    vh.mRecordImageGridLayout.bindView(complaintRecordModel.getImgURL());
                } else {
                    vh.mRecordImageGridLayout.setVisibility(View.GONE);
                }
            }else{
                vh.mLayoutRecord.setVisibility(View.GONE);
            }
            // The complaint's own images use the same read-only grid setup as the record images.
            if(model.getImageList() != null && model.getImageList().size() > 0) {
                vh.mImageGridLayout.setColumnCount(3);
                vh.mImageGridLayout.setMaxCount(100);
                vh.mImageGridLayout.setShowAdderView(false);
                vh.mImageGridLayout.setVisibility(View.VISIBLE);
                vh.mImageGridLayout.clearAllViews();
                vh.mImageGridLayout.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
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
                vh.mImageGridLayout.bindView(model.getImageList());
            } else {
                vh.mImageGridLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the status badge: gray for closed or finished states, yellow for in-progress or
     * accepted states, red for pending or duplicate states. Unlisted statuses keep the previous
     * style, and a null status throws from the switch.
     */
    public static void setStatus(TextView mTvStatus, String status) {
        switch (status) {
            case "关闭":
            case "已完成":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_gray_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
                break;
            case "已关闭":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_gray_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
                break;
            case "已取消":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_gray_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
                break;
            case "已结案":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_gray_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
                break;
            case "已验收":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_yellow_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
                break;
            case "处理中":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_yellow_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
                break;
            case "已处理":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_yellow_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
                break;
            case "已整改":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_yellow_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
                break;
            case "未处理":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_red_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.red_F45252));
                break;
            case "待处理":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_red_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.red_F45252));
                break;
            case "待审核":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_red_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.red_F45252));
                break;
            case "重复投诉":
                mTvStatus.setBackgroundResource(R.drawable.shape_white_bg_red_border_corner_10);
                mTvStatus.setTextColor(ResourceUtils.getColor(R.color.red_F45252));
                break;
        }
    }

    /**
     * Shows "close complaint" for open and duplicate states, "disposed" for handled states, and
     * hides the button for closed ones. Unknown statuses change nothing, and a null status throws.
     */
    public static void setBtnStatus(TextView tvBtn, String status) {
        switch (status) {
            case "重复投诉":
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(R.string.close_complaint);
                break;
            case "未处理":
            case "处理中":
            case "待处理":
            case "待审核":
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(R.string.close_complaint);
                break;
            case "已处理":
            case "已整改":
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(R.string.disposed);
                break;
            case "关闭":
            case "已完成":
            case "已验收":
            case "已结案":
            case "已关闭":
            case "已取消":
                tvBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent) {
        // Records the context used for navigation and item views before delegating creation.
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent);
    }

    public interface OnBtnStatusClickListener {
        /**
         * Receives the complaint id, the bound position, the status, the customer id and the
         * complaint number, in that order.
         */
        void onBtnStatusClick(int key, int position, String status, String otherKey, String otherKey2);
    }

    public void setClickListener(OnBtnStatusClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Inner, non-static class, so each holder references its adapter; fields are filled by the
     * generated binding.
     */
    public class ComplaintViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_status)
        public TextView mTvStatus;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.layout_image_grid)
        public ImageGridLayout mImageGridLayout;
        @BindView(R.id.tv_date)
        public TextView mTvDate;
        @BindView(R.id.tv_record_name)
        public TextView mTvRecordName;
        @BindView(R.id.tv_record_date)
        public TextView mTvRecordDate;
        @BindView(R.id.tv_record_content)
        public TextView mTvRecordContent;
        @BindView(R.id.layout_record_image_grid)
        public ImageGridLayout mRecordImageGridLayout;
        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.btn_status)
        public TextView mBtnStatus;
        @BindView(R.id.layout_record)
        public View mLayoutRecord;
        @BindView(R.id.layout_my_complaint)
        public View mLayoutComplaint;

        public ComplaintViewHolder(View view, boolean isItem) {
            super(view, isItem);
        }

        @Override
        public void initView(View view) {

        }
    }

}
