package com.selsavex.zxpt.user.ui.adapter.contract;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.contract.PaymentDetailListModel;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;

import java.util.List;

/**
 * Lists payment records; each row shows comment, type, order id, received amount and pay date from
 * one PaymentDetailModel.
 */
public class PaymentDetailAdapter extends BaseRVAdapter<PaymentDetailListModel.PaymentDetailModel> {
    private Context mContext;

    @Override
    public BaseViewHolder getViewHolder(View view, boolean b) {
        return new PaymentDetailViewHolder(view, b);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.list_item_payment_detail;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder b, int position) {
        // The cast below holds only because getViewHolder always returns a
        // PaymentDetailViewHolder.
        PaymentDetailListModel.PaymentDetailModel paymentDetailViewModel = get(position);
        PaymentDetailViewHolder paymentDetailViewHolder = (PaymentDetailViewHolder) b;
        // The comment text goes in the "type" view and the model's type in the "pay way" view; the
        // field names and view names do not line up one to one.
        paymentDetailViewHolder.mTvType.setText(paymentDetailViewModel.getComment());
        paymentDetailViewHolder.mTvPayWay.setText(paymentDetailViewModel.getType());
        paymentDetailViewHolder.mTvOrderId.setText(paymentDetailViewModel.getOrderId());
        paymentDetailViewHolder.mTvMoneny.setText(paymentDetailViewModel.getReceivedAmount());
        paymentDetailViewHolder.mTvDate.setText(paymentDetailViewModel.getPayDate());
    }



    public PaymentDetailAdapter(List<PaymentDetailListModel.PaymentDetailModel> mDataSource) {
        super(mDataSource);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // Keeps the parent's context from the most recent holder creation; it stays null until the
        // first holder is made.
        mContext = parent.getContext();
        return super.onCreateViewHolder(parent);
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to the adapter that created it.
     */
    public class PaymentDetailViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        public TextView mTvType;
        @BindView(R.id.tv_pay_way)
        public TextView mTvPayWay;
        @BindView(R.id.tv_order_id)
        public TextView mTvOrderId;
        @BindView(R.id.tv_moneny)
        public TextView mTvMoneny;
        @BindView(R.id.tv_date)
        public TextView mTvDate;

        public PaymentDetailViewHolder(View view, boolean b) {
            super(view, b);
        }

        /**
         * Views come from the binding annotations, so nothing extra is set up here.
         */
        @Override
        public void initView(View view) {
        }
    }
}
