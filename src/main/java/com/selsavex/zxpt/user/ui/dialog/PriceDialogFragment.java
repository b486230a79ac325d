package com.selsavex.zxpt.user.ui.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ActionCallback;
import com.selsavex.zixun.HttpManager;
import com.selsavex.zixun.JsonUtil;
import com.selsavex.zixun.ProgressListener;
import com.selsavex.zixun.RequestBuilder;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ResultSubscriber;
import com.selsavex.zixun.SpanUtils;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.new_home.PayListResponse;
import com.library.quick.http.model.EmptyResponse;
import com.library.quick.http.model.ErrorResponse;
import com.cyvirel.quick.base_library.utils.java.DecimalUtils;
import com.cyvirel.quick.ui.rxjava.ActivityLifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * Confirms a payable amount for a customer and submits it, locking the buttons while the request
 * runs.
 */
public class PriceDialogFragment extends MyBaseDialogFragment implements ProgressListener {

    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_earnest)
    public TextView mTvEarnest;
    @BindView(R.id.tv_amount)
    public TextView mTvAmount;
    @BindView(R.id.btn_got_it)
    public Button mBtnGotIt;
    @BindView(R.id.btn_cancel)
    public Button mBtnCancel;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    /**
     * Passed to the request so it can be tied to lifecycle events; emits DESTROY when the view is
     * destroyed.
     */
    public final PublishSubject<ActivityLifeCycleEvent> mLifecycleSubject = PublishSubject.create();
    public String customerId;
    public PayListResponse.PrePayInfo payInfo;
    /**
     * payInfo is carried as JSON in the arguments and parsed back in initArgumentsData.
     */
    public static PriceDialogFragment newInstance(String customerId, PayListResponse.PrePayInfo payInfo) {
        PriceDialogFragment fragment = new PriceDialogFragment();
        Bundle args = new Bundle();
        args.putString("id_customer", customerId);
        args.putString("json_prepayinfo", JsonUtil.toJson(payInfo));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_price;
    }

    @Override
    public void initArgumentsData(Bundle savedInstanceState) {
        customerId = savedInstanceState.getString("id_customer");
        payInfo = JsonUtil.fromJson(savedInstanceState.getString("json_prepayinfo"), PayListResponse.PrePayInfo.class);
    }

    @Override
    public void initView(View contentView) {
        // Double.valueOf throws when the payable amount is null or not numeric; e.g. "1200" is
        // formatted once and reused in all three lines.
        String moneyTextWithUnit = DecimalUtils.formatDecimal(Double.valueOf(payInfo.getPayable_amount()), DecimalUtils.DecimalFormatEnum.FORMAT_1);
        String text = ResourceUtils.getString(R.string.t1, payInfo.getPayable_phase(), moneyTextWithUnit);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first match of the amount text inside the sentence is coloured red.
        SpanUtils.setColor(builder, moneyTextWithUnit, R.color.red_B72525);
        mTvContent.setText(builder);

        // 订金余额
        String earnest = DecimalUtils.formatDecimal(Double.valueOf(payInfo.getPayable_amount()), DecimalUtils.DecimalFormatEnum.FORMAT_1);
        SpannableStringBuilder builderFront = new SpannableStringBuilder("订金余额："
                +earnest+
                "元");
        SpanUtils.setColor(builderFront, earnest, R.color.red_B72525);
        mTvEarnest.setText(builderFront);

        // 扣款金额
        String money = moneyTextWithUnit;
        SpannableStringBuilder builderId = new SpannableStringBuilder("扣款金额："
                +money+
                "元");
        SpanUtils.setColor(builderId, money, R.color.red_B72525);
        mTvAmount.setText(builderId);
    }


    @Override
    public void initViewInjection(View contentView) {
        super.initViewInjection(contentView);

        // Back and outside taps cannot close the dialog; only the buttons can.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void setRequestControll(ProgressListener.RequestController controller) {
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroyView();
    }


    @OnClick({ R.id.btn_got_it, R.id.btn_cancel })
    public void onClick(View view) {
        if (view.getId() == R.id.btn_got_it) {
            submitBilling();
        } else if (view.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public void onEndProgress() {
        mProgressBar.setVisibility(View.GONE);
        mBtnGotIt.setEnabled(true);
        mBtnCancel.setEnabled(true);
    }

    @Override
    public void onStartProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mBtnGotIt.setEnabled(false);
        mBtnCancel.setEnabled(false);
    }

    public  ActionCallback<String> mAction;
    public PriceDialogFragment setAction(ActionCallback<String> action) {
        mAction = action;

        return this;
    }

    public void submitBilling() {

        // On success or error the dialog is dismissed and any server message toasted; the action
        // callback fires only on success, with null.
        ResultSubscriber<EmptyResponse> subscriber = new ResultSubscriber<EmptyResponse>(this) {
            @Override
            public void _onNext(EmptyResponse responseModel) {
                PriceDialogFragment.this.dismiss();
                if(!TextUtils.isEmpty(responseModel.getMessage())){
                    ToastUtils3.show(responseModel.getMessage());
                }

                if (mAction != null) {
                    mAction.onCall(null);
                }
            }

            @Override
            public void _onCompleted() {
                super._onCompleted();            }

            @Override
            public void _onError(ErrorResponse exception) {
                super._onError(exception);
                PriceDialogFragment.this.dismiss();
                if(!TextUtils.isEmpty(exception.getMessage())) {
                    ToastUtils3.show(exception.getMessage());
                }

            }
        };
        // Request parameters are the customer id and payment phase taken from the arguments.
        HttpManager.request(RequestBuilder.build(customerId, payInfo.getPayable_phase()), subscriber, mLifecycleSubject);
    }
}
