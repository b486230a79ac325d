/*
 * Shows the replier's portrait, and each of three amount views asks for a reward of that amount.
 * The amount goes with the userId argument to PayFeePresenter.getPayFee. A successful reply holds
 * the WeChat payment fields, which pay() copies into a PayReq and sends through the WeChat SDK
 * before closing the dialog.
 */
package com.selsavex.zixun.ui.wenda;

import android.view.View;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.wenda.PayFeeParamEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseDialogFragment;
import com.quavavo.o2o.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Rewards a replier (arguments "userId" and "photo"): the user picks an amount, the server gives
 * the WeChat payment for it, and WeChat pays it. Without WeChat installed nothing is paid.
 */
public class RewardDialogFragment extends BaseDialogFragment<PayFeePresenter> implements ReplyContract.View2 {

    /**
     * Paired by index with AMOUNTS, so text_view2 rewards 5. The loop walks AMOUNT_IDS and reads
     * AMOUNTS at the same index, so AMOUNTS must be at least as long.
     */
    private static final int[] AMOUNT_IDS = {R.id.text_view1, R.id.text_view2, R.id.text_view3};
    private static final int[] AMOUNTS = {2, 5, 10};

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward;
    }

    @Override
    protected void initViews() {
        setCancelable(true);
        View root = getView();
        ((JiaSimpleDraweeView) root.findViewById(R.id.portrait)).setImageUrl(getArguments().getString("photo"));
        root.findViewById(R.id.close_icon).setOnClickListener(v -> dismiss());
        for (int i = 0; i < AMOUNT_IDS.length; i++) {
            // Copied into a final local, so each listener keeps its own amount and not the loop
            // index.
            final int amount = AMOUNTS[i];
            root.findViewById(AMOUNT_IDS[i]).setOnClickListener(v -> reward(amount));
        }
    }

    @Override
    protected void initData() {
        presenter = new PayFeePresenter(this);
    }

    private void reward(int amount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getArguments().getString("userId"));
        params.put("amount", amount);
        presenter.getPayFee(params, new TaskSource.ResultCallback<PayFeeParamEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(PayFeeParamEntity result) {
                pay(result);
            }

            // A failed fee request leaves the dialog open with no message, so the user can pick
            // again.
            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    private void pay(PayFeeParamEntity payment) {
        // The WeChat app id comes from the server's payment data, not from a constant, and the
        // same id is registered and placed on the request.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), payment.getAppId());
        if (!api.isWXAppInstalled()) {
            ToastUtils3.show(getString(R.string.wechat_not_installed));
            return;
        }
        api.registerApp(payment.getAppId());
        PayReq request = new PayReq();
        request.appId = payment.getAppId();
        request.partnerId = payment.getPartnerId();
        request.prepayId = payment.getPrepayId();
        request.nonceStr = payment.getNonceStr();
        request.timeStamp = payment.getTimeStamp();
        request.packageValue = payment.getPackageValue();
        request.sign = payment.getSign();
        api.sendReq(request);
        // The dialog closes right after the request is handed to WeChat. The payment's outcome is
        // not awaited here.
        dismiss();
    }
}
