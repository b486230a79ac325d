package com.selsavex.zixun.ui.home.user;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavavo.o2o.R;

/**
 * Shows the visit address, the remark and the customer-service button. showAddress switches all
 * three between active colours and gray.
 */
public class ReservationDetailItemVisitView extends LinearLayout {

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_call_client_service)
    TextView mTvCallClientService;

    public ReservationDetailItemVisitView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.reservation_detail_item_visit, this);
        ButterKnife.bind(this);
    }

    public void bind(boolean showAddress, String address, String remark) {
        // A null or empty address hides the row, and the remark below follows the same rule.
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setVisibility(VISIBLE);
            SpannableStringBuilder style = new SpannableStringBuilder("装修地址：" + address);
            // The prefix is 5 characters, so it spans 0 to 5, and the address runs from 5 to
            // address.length() + 5, which is the builder's end.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (showAddress) {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 5, address.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), 5, address.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvAddress.setText(style);
        } else {
            mTvAddress.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(remark)) {
            mTvRemark.setVisibility(VISIBLE);
            // Here the prefix is 3 characters. Only the remark after it is coloured, and the
            // prefix keeps the view's own text colour.
            SpannableStringBuilder style = new SpannableStringBuilder("备注：" + remark);
            if (showAddress) {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 3, remark.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), 3, remark.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvRemark.setText(style);
        } else {
            mTvRemark.setVisibility(GONE);
        }

        if (showAddress) {
            mTvCallClientService.setTextColor(getResources().getColor(R.color.color_ee2d1b));
            mTvCallClientService.setBackgroundResource(R.drawable.bg_red_white_corner);
        } else {
            mTvCallClientService.setTextColor(getResources().getColor(R.color.color_999999));
            mTvCallClientService.setBackgroundResource(R.drawable.bg_gray_white_corner);
        }
    }
}
