/*
 * The presenter keeps the customer id, and every request sends it as customer_id, so setCustomerId
 * must run before the page loads or either action starts. submitPayment and checkPaymentStatus
 * each show a loading dialog, fetch one answer and hand it to the view. onError closes the dialog
 * and toasts the failure for both of them.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.contract.SupervisionPaymentModel;
import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;
import com.selsavex.zxpt.user.model.json.new_home.SupervisionCheckResponse;

import rx.Observable;

/**
 * Loads the supervision fee of the customer's contract (payable, paid, unpaid). Paying first asks
 * whether the customer must open a personal funds account; without that need, the bill of the fee
 * is made and its payment page handed to the screen.
 */
public class SupervisionPaymentPresenter extends PagePresenter<SupervisionPaymentView> {

    private String mCustomerId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/supervision/payment", SupervisionPaymentModel.class, "customer_id", mCustomerId);
    }

    public void submitPayment() {
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        // The check's answer goes to the view as it is, so the choice between opening an account
        // and going on to pay belongs to the view.
        request(RequestBuilder.get("/zxpt/funds_account/check", PersonalFundsCheckModel.class, "customer_id", mCustomerId),
                model -> {
                    mView.dismissRequestDialog();
                    mView.checkPersonalFundsAccount(model);
                }, this::onError);
    }

    public void checkPaymentStatus() {
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.get("/zxpt/supervision/billing", SupervisionCheckResponse.class, "customer_id", mCustomerId),
                response -> {
                    mView.dismissRequestDialog();
                    mView.checkSupervisionResult(response);
                }, this::onError);
    }

    /**
     * This is the shared failure path; the dialog must be dismissed here too, or it would stay up
     * after a failed request.
     */
    private void onError(Throwable error) {
        mView.dismissRequestDialog();
        ToastUtils3.show(errorMessage(error));
    }
}
