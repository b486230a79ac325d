package com.library.quick.activity.pay_account_recorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.HttpManager;
import com.selsavex.zixun.ItemDelegate;
import com.selsavex.zixun.ItemViewHolder;
import com.selsavex.zixun.ProgressListener;
import com.selsavex.zixun.RecyclerAdapter;
import com.selsavex.zixun.RequestBuilder;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ResultSubscriber;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.library.quick.activity.BaseActivity;
import com.library.quick.http.model.ErrorResponse;
import com.library.quick.http.model.pay.PayAccountRecordResponse;
import com.library.quick.widget.LoadingView;

import java.text.DecimalFormat;

/**
 * Shows the account's transfer records in a list, fetched once when the screen opens and again
 * each time the loading view's tip text is tapped.
 */
public class PayAccountRecordActivity extends BaseActivity implements ProgressListener {

    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R2.id.loading_view)
    public LoadingView mLoadingView;

    public RecyclerAdapter<PayAccountRecordResponse.RecordItem> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_account_record;
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,PayAccountRecordActivity.class));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setToolbarTitle("转账记录");

        setToolbarBackView();

        mLoadingView.setTvTipsOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PayAccountRecordActivity.class);
                loadRecords();
                MethodInfo.onClickEventEnd();
            }
        });

        // The adapter starts with no data; rows arrive only through setData in loadRecords.
        RecyclerAdapter<PayAccountRecordResponse.RecordItem> ah = new RecyclerAdapter<>(this,null);

        ah.addItemDelegate(new RecordItemDelegate());

        // Must be assigned before loadRecords below, because the subscriber callbacks read this
        // field.
        adapter = ah;

        mRecyclerView.setAdapter(ah.getAdapter());

        // The first load runs here. Later loads run only when the tip text is tapped, which
        // happens after an error or an empty result.
        loadRecords();
    }

    @Override
    public void onEndProgress() {
        mLoadingView.hideLoading();
    }

    @Override
    public void onStartProgress() {
        mLoadingView.showLoading();
    }

    @Override
    public void setRequestControll(ProgressListener.RequestController controller) {

    }

    public class RecordItemDelegate implements ItemDelegate<PayAccountRecordResponse.RecordItem,ItemViewHolder>{

        @Override
        public ItemViewHolder createViewHolder(View itemView, int viewType) {
            return new ItemViewHolder(itemView,viewType);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_pay_account_record;
        }

        @Override
        public void bindItem(ItemViewHolder holder, PayAccountRecordResponse.RecordItem item) {

            // Time, card number and bank are shown as received, with no empty check.
            holder.setText(R.id.tv_time,item.getCreate_date());

            holder.setText(R.id.tv_number,"银行卡号："+item.getRcv_acc_no());

            holder.setText(R.id.tv_type,"开户行："+item.getRcv_bank());

            // Amount is reformatted to two decimals, e.g. "1234.5" becomes "1234.50元" and "3"
            // becomes "3.00元". An empty amount clears the price view.
            if(!TextUtils.isEmpty(item.getTran_amt())){
                DecimalFormat df=new DecimalFormat("0.00");
                String string=df.format(Double.parseDouble(item.getTran_amt()));
                holder.setText(R.id.tv_price,string+"元");
            }else {
                holder.setText(R.id.tv_price,"");
            }

            // An empty status clears the status view, including any recycled text.
            if(!TextUtils.isEmpty(item.getStatus())){
                String str = "交易状态："+ item.getStatus();
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue_528EF7));
                // colour only the status text after the 5-character label
                spannableString.setSpan(span, 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                TextView t = (TextView) holder.getView(R.id.tv_status);
                t.setText(spannableString);
            }else {
                holder.setText(R.id.tv_status,"");
            }
        }

        @Override
        public int declareItemType() {
            return 0;
        }
    }

    public void loadRecords(){
        ResultSubscriber<PayAccountRecordResponse> resultSubscriber = new ResultSubscriber<PayAccountRecordResponse>(this){

            @Override
            public void _onCompleted() {
                super._onCompleted();
                // Completion decides the final state: an empty list replaces the spinner with the
                // empty tip, otherwise the spinner is hidden.
                if(adapter.getItemCount() == 0){
                    mLoadingView.setTipMsg("暂无转账记录哦~");
                }else {
                    mLoadingView.hideLoading();
                }
            }

            @Override
            public void _onError(ErrorResponse errorResponse) {
                super._onError(errorResponse);

                mLoadingView.setTipMsg(errorResponse.getMessage());
            }

            @Override
            public void _onNext(PayAccountRecordResponse response) {
                // A missing result or missing details passes null to the adapter instead of the
                // previous list.
                if(response.getResult() != null &&
                   response.getResult().getDetails() != null){

                    adapter.setData(response.getResult().getDetails());
                }else {
                    adapter.setData(null);
                }

            }
        };

        HttpManager.request(RequestBuilder.payAccountRecordRequest(),resultSubscriber,mLifecycleSubject);
    }
}
