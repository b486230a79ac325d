package com.selsavex.zixun.ui.home.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavavo.o2o.R;

/**
 * Reservation summary with area, number, source and company values beside their titles.
 */
public class ReservationDetailReservationView extends LinearLayout {

    @BindView(R.id.tv_area_title)
    TextView mTvAreaTitle;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_number_title)
    TextView mTvNumberTitle;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_source_title)
    TextView mTvSourceTitle;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_company_title)
    TextView mTvCompanyTitle;
    @BindView(R.id.tv_company)
    TextView mTvCompany;

    public ReservationDetailReservationView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.reservation_detail_item_reservation, this);
        ButterKnife.bind(this);
    }

    /**
     * showAddress selects black or gray for the four values only; the titles keep their layout
     * colour.
     */
    public void bind(boolean showAddress, String area, String number, String source, String company) {
        if (showAddress){
            mTvArea.setTextColor(getResources().getColor(R.color.color_black));
            mTvNumber.setTextColor(getResources().getColor(R.color.color_black));
            mTvSource.setTextColor(getResources().getColor(R.color.color_black));
            mTvCompany.setTextColor(getResources().getColor(R.color.color_black));
        }else {
            mTvArea.setTextColor(getResources().getColor(R.color.color_999999));
            mTvNumber.setTextColor(getResources().getColor(R.color.color_999999));
            mTvSource.setTextColor(getResources().getColor(R.color.color_999999));
            mTvCompany.setTextColor(getResources().getColor(R.color.color_999999));
        }

        // Null or empty values show the "（无）" placeholder instead of a blank.
        mTvArea.setText(TextUtils.isEmpty(area) ? "（无）" : area);
        mTvNumber.setText(TextUtils.isEmpty(number) ? "（无）" : number);
        mTvSource.setText(TextUtils.isEmpty(source) ? "（无）" : source);
        mTvCompany.setText(TextUtils.isEmpty(company) ? "（无）" : company);
    }
}
