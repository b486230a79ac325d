package com.selsavex.zixun.ui.home.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.zixun.model.user.MeReservationEntity;
import com.selsavex.zixun.model.user.ReservationCompanyEntity;
import com.quavavo.o2o.R;

/**
 * Shows one reservation stage, with a container below it for companies, reservation details or
 * visit details.
 */
public class MyReservationItemView extends LinearLayout {

    @BindView(R.id.tv_reservation_stage_date)
    TextView mTvStageDate;
    @BindView(R.id.tv_reservation_stage_time)
    TextView mTvStageTime;
    @BindView(R.id.iv_stage_node)
    ImageView mIvStageNode;
    @BindView(R.id.tv_reservation_stage_name)
    TextView mTvStageName;
    @BindView(R.id.tv_reservation_stage_desc)
    TextView mTvStageDesc;
    @BindView(R.id.layout_reservation_company_parent)
    LinearLayout mLayoutCompanyParent;
    private Context context;

    public MyReservationItemView(Context context) {
        super(context);
        init(context);
    }

    public MyReservationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated into this view before binding, since ButterKnife.bind looks up the
     * ids among its children.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.reservation_detail_item, this);
        ButterKnife.bind(this);
    }

    /**
     * A null entity leaves the view as it was. Otherwise every field and the child list are reset
     * first, so a reused view shows no stale content.
     */
    public void bindReservation(MeReservationEntity meReservationEntity) {
        if (meReservationEntity == null) {
            return;
        }
        mTvStageDate.setText(meReservationEntity.getDate());
        mTvStageTime.setText(meReservationEntity.getTime());
        mTvStageName.setText(meReservationEntity.getStageName());
        mIvStageNode.setBackgroundResource(R.drawable.gray_point_8dp);
        mTvStageDesc.setVisibility(VISIBLE);
        mTvStageDesc.setText(meReservationEntity.getDesc());
        mLayoutCompanyParent.setVisibility(VISIBLE);
        mLayoutCompanyParent.removeAllViews();
        // A non-empty company list takes priority; the reservation number and visit result are
        // then not checked.
        if (meReservationEntity.getCompanyList() != null && meReservationEntity.getCompanyList().size() > 0) {
            // For this stage, companies are shown only once the order result equals the given
            // text; otherwise both the description and the company list are hidden.
            if ("安排装修公司".equals(meReservationEntity.getStageName()) && !"已分单".equals(meReservationEntity.getOrderResult())) {
                mLayoutCompanyParent.setVisibility(GONE);
                mTvStageDesc.setVisibility(GONE);
                return;
            } else {
                mLayoutCompanyParent.setVisibility(VISIBLE);
                mTvStageDesc.setVisibility(VISIBLE);
            }
            for (ReservationCompanyEntity company : meReservationEntity.getCompanyList()) {
                ReservationCompanyItemView companyItemView = new ReservationCompanyItemView(context);
                companyItemView.bind(meReservationEntity.isFinish(), company);
                mLayoutCompanyParent.addView(companyItemView);
            }
            return;
        }
        // Reservation details are used when a reservation number is present; the visit view is
        // used only when there is no number and the visit result is not empty.
        if (!TextUtils.isEmpty(meReservationEntity.getReservationNumber())) {
            ReservationDetailReservationView reservationView = new ReservationDetailReservationView(context);
            reservationView.bind(meReservationEntity.isFinish(), meReservationEntity.getReservationArea(), meReservationEntity.getReservationNumber(), meReservationEntity.getReservationSource(),meReservationEntity.getReservationCompany());
            mLayoutCompanyParent.addView(reservationView);
        } else if (!TextUtils.isEmpty(meReservationEntity.getVisitResult())) {
            // The visit result text is appended to a fixed prefix and replaces the description set
            // above.
            mTvStageDesc.setText("装修需求" + meReservationEntity.getVisitResult());
            ReservationDetailItemVisitView visitView = new ReservationDetailItemVisitView(context);
            visitView.bind(meReservationEntity.isFinish(), meReservationEntity.getAddress(), meReservationEntity.getRemark());
            mLayoutCompanyParent.addView(visitView);
        }
    }
}
