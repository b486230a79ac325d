/*
 * Holds the title, date, content and three icon views of an assessment row, found by id in
 * initView, so the adapter that binds the row can set them directly.
 */
package com.selsavex.zxpt.user.ui.adapter.view_holder.assessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;

/** An assessment of a person of the project: who, when, and whether it is given. */
public class ServiceAssessVH extends BaseViewHolder {

    public TextView mTvTitle;
    public TextView mTvDate;
    public TextView mTvContent;
    public ImageView mIvRedPoint;
    public ImageView mIvArrow;
    /**
     * Found under the id iv_assessed_icon.
     */
    public ImageView mIvStatus;

    public ServiceAssessVH(View view, boolean isItem) {
        super(view, isItem);
    }

    @Override
    public void initView(View view) {
        // findViewById returns null when the row's layout has no view with that id, so every field
        // here assumes the layout has them all.
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvContent = view.findViewById(R.id.tv_content);
        mIvRedPoint = view.findViewById(R.id.iv_red_point);
        mIvArrow = view.findViewById(R.id.iv_arrow);
        mIvStatus = view.findViewById(R.id.iv_assessed_icon);
    }
}
