package com.library.quick.activity.pay_recorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.ItemDelegate;
import com.selsavex.zixun.ItemViewHolder;
import com.selsavex.zixun.JsonUtil;
import com.selsavex.zixun.RecyclerAdapter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.library.quick.activity.BaseActivity;
import com.library.quick.http.model.pay.PaylistResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the fields of one payment as title/value rows under a fixed header.
 */
public class PayDetailActivity extends BaseActivity {

    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;

    public List<PayDetailItem> items;

    public static void start(Context context, PaylistResponse.PayDetail detail) {
        Intent intent = new Intent(context, PayDetailActivity.class);
        // The payment is passed as JSON under this key; initData must read the same key.
        intent.putExtra("json-paydetail", JsonUtil.toJson(detail));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // The detail is rebuilt from the extra. The rows below assume it parsed to a non-null
        // object.
        PaylistResponse.PayDetail detail = JsonUtil.fromJson(intent.getStringExtra("json-paydetail"), PaylistResponse.PayDetail.class);

        // Row order here is the display order. The "订单备注" title must match the check in bindItem.
        items = new ArrayList<>();
        items.add(new PayDetailItem("订单号", detail.getBillingNo()));
        items.add(new PayDetailItem("付款流水号", detail.getPaymentNo()));
        items.add(new PayDetailItem("机构流水号", detail.getPayInstFlowCode()));
        items.add(new PayDetailItem("支付款项", detail.getPaymentPhase()));
        items.add(new PayDetailItem("付款方式", detail.getPaymentType()));
        // The amount gets a "元" suffix with no number formatting.
        items.add(new PayDetailItem("付款金额", detail.getPaymentAmount() + "元"));
        items.add(new PayDetailItem("收款人", detail.getReceiveBy()));
        items.add(new PayDetailItem("付款状态", detail.getPaymentStatus()));
        items.add(new PayDetailItem("付款时间", detail.getPayTime()));
        items.add(new PayDetailItem("订单备注", detail.getComment()));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setToolbarTitle("付款记录");

        setToolbarBackView();

        // items is handed to the adapter here, so it must already be filled by initData.
        RecyclerAdapter<PayDetailItem> ah = new RecyclerAdapter<>(this, items);

        ah.addItemDelegate(new DetailItemDelegate());

        // A header built from its own layout sits above the rows and is not part of items.
        View vh = new ItemViewHolder(this, R.layout.layout_pay_detail_title, 0).getView();
        ah.addHeaderView(vh);

        mRecyclerView.setAdapter(ah.getAdapter());

    }

    public class DetailItemDelegate implements ItemDelegate<PayDetailItem, ItemViewHolder> {

        @Override
        public ItemViewHolder createViewHolder(View itemView, int viewType) {
            return new ItemViewHolder(itemView, viewType);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_pay_detail;
        }

        @Override
        public void bindItem(ItemViewHolder holder, PayDetailItem item) {
            holder.setText(R.id.tv_key, item.getTitle());
            holder.setText(R.id.tv_value, item.getValue());

            TextView tv = (AppCompatTextView) holder.getView(R.id.tv_value);
            // the remark row may span several lines, all other rows stay single-line
            if ("订单备注".equals(item.getTitle())) {
                tv.setMaxLines(100);
            } else {
                tv.setMaxLines(1);
            }
        }

        @Override
        public int declareItemType() {
            return 1;
        }
    }

    /**
     * Plain title/value pair; the title also decides how many lines the value may use.
     */
    public class PayDetailItem {
        public String title;

        public String value;

        public PayDetailItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

}
