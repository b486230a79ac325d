package com.selsavex.zixun.ui.home.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.zixun.model.user.ReservationCompanyEntity;
import com.quavavo.o2o.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One company row of a reservation detail: the name, a status icon and text, then either a time
 * line or a tag flow, depending on the status.
 */
public class ReservationCompanyItemView extends LinearLayout {

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_status_icon)
    ImageView mIvStatusIcon;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mTagFlowLayout;

    /**
     * Kept after init so the tag adapter can inflate tag views later.
     */
    private LayoutInflater layoutInflater;

    public ReservationCompanyItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflate into this view before binding, because ButterKnife looks the fields up among the
     * inflated children.
     */
    private void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.reservation_detail_item_company, this);
        ButterKnife.bind(this);
    }

    /**
     * Only the first matching flag is drawn, in this order: signed, ended, measured, waiting for
     * measure, liked. With none set, or with a null entity, the status views keep what they showed
     * before. showLogo picks the coloured icon and text over the gray ones.
     */
    public void bind(boolean showLogo, ReservationCompanyEntity entity) {
        if (entity != null) {
            mTvCompanyName.setText(entity.getName());
            if (entity.isSign()) {
                showSignedStatus(showLogo, entity);
            } else if (entity.isEndContract()) {
                showClosedStatus(showLogo, entity);
            } else if (entity.isMeasureHouse()) {
                showMeasureStatus(showLogo, entity);
            } else if (entity.isWaitMeasure()) {
                showWaitMeasureStatus(showLogo, entity);
            } else if (entity.isLike()) {
                showLikeStatus(showLogo, entity);
            }
        }
    }

    private void showLikeStatus(boolean showLogo, ReservationCompanyEntity entity) {
        // Each status sets the visibility of both the time line and the tag flow, so rebinding
        // with another status never leaves the other one showing.
        mTvTime.setVisibility(GONE);
        mTagFlowLayout.setVisibility(VISIBLE);
        mTvStatus.setText("口碑值 " + entity.getLike());
        if (showLogo) {
            mTvStatus.setTextColor(getResources().getColor(R.color.color_333333));
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_like_yellow);
        } else {
            mTvStatus.setTextColor(getResources().getColor(R.color.color_999999));
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_like_gray);
        }

        if (!TextUtils.isEmpty(entity.getTag())) {
            // split drops trailing empty parts, so "a,b," gives two tags and "," gives none, which
            // the length check below catches.
            String[] tags = entity.getTag().split(",");
            if (tags.length > 0) {
                ArrayList<String> tagList=new ArrayList<>(Arrays.asList(tags));
                mTagFlowLayout.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout flowLayout, int position, String tag) {
                        // Passing the flow layout as parent with attach false gives the tag its
                        // layout params and leaves adding it to the flow layout.
                        View tagView = layoutInflater.inflate(R.layout.reservation_detail_item_company_tag, mTagFlowLayout, false);
                        TextView tv_tag = (TextView) tagView.findViewById(R.id.tv_tag);
                        tv_tag.setText(tag);
                        // Colours cycle every three tags: positions 0, 3, 6 get the first pair, 1,
                        // 4 the second, and 2, 5 the third.
                        int i = position % 3;
                        if (i == 0) {
                            tv_tag.setTextColor(getResources().getColor(R.color.color_e37c04));
                            tv_tag.setBackgroundResource(R.color.color_fcf3e9);
                        } else if (i == 1) {
                            tv_tag.setTextColor(getResources().getColor(R.color.color_f06043));
                            tv_tag.setBackgroundResource(R.color.color_fcedea);
                        } else {
                            tv_tag.setTextColor(getResources().getColor(R.color.color_529e92));
                            tv_tag.setBackgroundResource(R.color.color_e4f8f9);
                        }
                        return tagView;
                    }
                });
            }
        }
    }

    private void showWaitMeasureStatus(boolean showLogo, ReservationCompanyEntity entity) {
        mTvTime.setVisibility(VISIBLE);
        mTagFlowLayout.setVisibility(GONE);
        mTvStatus.setText(getResources().getString(R.string.company_status_wait_measure));
        mTvTime.setText("约定量房时间：" + entity.getAgreeTime());
        if (showLogo) {
            mTvStatus.setTextColor(getResources().getColor(R.color.color_f3ad06));
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_clock_yellow);
        } else {
            mTvStatus.setTextColor(getResources().getColor(R.color.color_999999));
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_clock_gray);
        }
    }

    private void showMeasureStatus(boolean showLogo, ReservationCompanyEntity entity) {
        mTvTime.setVisibility(VISIBLE);
        mTagFlowLayout.setVisibility(GONE);
        mTvTime.setText("量房时间：" + entity.getMeasureTime());
        mTvStatus.setText(getResources().getString(R.string.company_status_measure));
        if (showLogo) {
            mTvStatus.setTextColor(getResources().getColor(R.color.color_2692ff));
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_gou_blue);
        } else {
            mTvStatus.setTextColor(getResources().getColor(R.color.color_999999));
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_gou_gray);
        }
    }

    private void showSignedStatus(boolean showLogo, ReservationCompanyEntity entity) {
        mTvTime.setVisibility(VISIBLE);
        mTagFlowLayout.setVisibility(GONE);
        // Both times share one text view, split by a line break.
        mTvTime.setText("签约时间：" + entity.getSignTime() + "\n量房时间：" + entity.getMeasureTime());
        mTvStatus.setText(getResources().getString(R.string.company_status_signed));
        if (showLogo) {
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_gou_blue);
            mTvStatus.setTextColor(getResources().getColor(R.color.color_2692ff));
        } else {
            mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_gou_gray);
            mTvStatus.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * 终止合作
     */
    private void showClosedStatus(boolean showLogo, ReservationCompanyEntity entity) {
        // The icon is always the gray one and the status text is fixed, so showLogo has no effect
        // here.
        mTvTime.setVisibility(VISIBLE);
        mTagFlowLayout.setVisibility(GONE);
        mTvTime.setText("签约时间：" + entity.getSignTime() + "\n量房时间：" + entity.getMeasureTime());
        mTvStatus.setText("终止合作");
        mIvStatusIcon.setBackgroundResource(R.drawable.reservation_detail_item_close_gray);
    }
}
