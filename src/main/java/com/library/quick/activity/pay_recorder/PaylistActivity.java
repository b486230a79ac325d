package com.library.quick.activity.pay_recorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.HttpManager;
import com.selsavex.zixun.ItemClickSupport;
import com.selsavex.zixun.ItemDelegate;
import com.selsavex.zixun.ItemViewHolder;
import com.selsavex.zixun.MultiItemAdapter;
import com.selsavex.zixun.ProgressListener;
import com.selsavex.zixun.RequestBuilder;
import com.selsavex.zixun.ResultSubscriber;
import com.selsavex.zxpt.user.R;
import com.library.quick.activity.BaseActivity;
import com.library.quick.http.model.ErrorResponse;
import com.library.quick.http.model.pay.PaylistResponse;
import com.library.quick.widget.LoadingView;

/**
 * Screen listing a customer's payment records; tapping a row opens its detail screen.
 */
public class PaylistActivity extends BaseActivity implements ProgressListener, ItemClickSupport.ItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.loading_view)
    public LoadingView mLoadingView;

    public String customerId;
    public MultiItemAdapter<PaylistResponse.PayDetail> adapter;

    /**
     * The customer id travels under the same extra key that initView reads back, so the two
     * strings must stay identical.
     */
    public static void open(Context context, String customerId) {
        Intent intent = new Intent(context, PaylistActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paylist;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // May be null if the activity is started without open(); the request is still sent with
        // whatever value is read here.
        customerId = getIntent().getStringExtra("intent.extra.CUSTOMER_ID");
        setToolbarTitle("付款记录");
        setToolbarBackView();
        // Tapping the tip text on the loading view retries the request, which is how a user
        // recovers after an error or empty result.
        mLoadingView.setTvTipsOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PaylistActivity.class);
                loadPayList();
                MethodInfo.onClickEventEnd();
            }
        });
        // Starts with no data; rows appear only when _onNext supplies the response list.
        adapter = new MultiItemAdapter<>(this, null);
        adapter.setItemDelegate(new PaylistItemDelegate());
        adapter.setItemClickListener(PaylistActivity.this);
        mRecyclerView.setAdapter(adapter.getAdapter());
        // The first load runs only after the adapter is attached, so results have somewhere to go.
        loadPayList();
    }

    @Override
    public void setRequestControll(ProgressListener.RequestController requestControll) {
        // nothing to do
    }

    @Override
    public void onStartProgress() {
        mLoadingView.showLoading();
    }

    @Override
    public void onEndProgress() {
        mLoadingView.hideLoading();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position comes from the click support and indexes the adapter's current data, so it is
        // only valid for the list last set.
        PayDetailActivity.start(this, adapter.getItem(position));
    }

    /**
     * Fetches the customer's payments. This activity is the progress listener, so the loading view
     * shows for the whole request.
     */
    public void loadPayList() {
        ResultSubscriber<PaylistResponse> subscriber = new ResultSubscriber<PaylistResponse>(this) {

            @Override
            public void _onCompleted() {
                super._onCompleted();
                // Runs after the data has been set: an empty list keeps the loading view visible
                // with a no-data tip instead of hiding it.
                if (adapter.getItemCount() == 0) {
                    mLoadingView.setTipMsg("暂无数据！");
                } else {
                    mLoadingView.hideLoading();
                }
            }

            @Override
            public void _onError(ErrorResponse errorResponse) {
                super._onError(errorResponse);
                // The loading view stays up showing the server message, and its tip click runs
                // this load again.
                mLoadingView.setTipMsg(errorResponse.getMessage());
            }

            @Override
            public void _onNext(PaylistResponse paylistResponse) {
                // Replaces the whole list rather than appending, so retries do not duplicate rows.
                adapter.setData(paylistResponse.getMobileUserPaymentDetailInfoList());
            }
        };
        // Passing the lifecycle subject ties the request to this activity's lifecycle.
        HttpManager.request(RequestBuilder.paymentDetails(customerId), subscriber, mLifecycleSubject);
    }

    public class PaylistItemDelegate implements ItemDelegate<PaylistResponse.PayDetail, ItemViewHolder> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_paylist;
        }

        /**
         * Single row type, so every item uses this delegate.
         */
        @Override
        public int declareItemType() {
            return 0;
        }

        @Override
        public ItemViewHolder createViewHolder(View view, int viewType) {
            return new ItemViewHolder(view, viewType);
        }

        @Override
        public void bindItem(ItemViewHolder holder, PaylistResponse.PayDetail item) {
            // Row shows phase and type joined by "-", the pay time, and the amount with a yuan
            // suffix appended as text.
            holder.setText(R.id.tv_type, item.getPaymentPhase() + "-" + item.getPaymentType());
            holder.setText(R.id.tv_time, item.getPayTime());
            holder.setText(R.id.tv_price, item.getPaymentAmount() + "元");
        }

    }
}
