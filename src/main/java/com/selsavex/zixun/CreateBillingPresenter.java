/*
 * The page request loads the bill for the stored customer and payable phase. loadBillingInfo
 * updates both and reloads. payBilling posts the bill id and amount, then either opens the cashier
 * with the returned bill or, on a 401 failure, asks the view to sign in again.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.ErrorResponse;
import com.selsavex.zxpt.user.model.json.billing.CreateBillingModel;
import com.selsavex.zxpt.user.model.json.billing.InitBillingModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Loads the bill of the customer's payable phase (what is payable, received and still due) and
 * makes the bill of the amount the customer pays now; an answer 401 means the session ended.
 */
public class CreateBillingPresenter extends PagePresenter<CreateBillingView> {

    private String mCustomerId;
    private String mPayablePhase;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public void setPayablePhase(String payablePhase) {
        mPayablePhase = payablePhase;
    }

    @Override
    public void start() {
        // the screen loads the bill each time it shows (loadBillingInfo in onResume)
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/billing/init", InitBillingModel.class, "customer_id", mCustomerId,
                "payable_phase", mPayablePhase);
    }

    public void loadBillingInfo(String customerId, String payablePhase) {
        mCustomerId = customerId;
        mPayablePhase = payablePhase;
        // The fields are set first because createPageRequest reads them when the request is built.
        load();
    }

    public void payBilling(String billingId, String amount) {
        Map<String, String> body = new HashMap<>();
        body.put("billing_id", billingId);
        body.put("billing_amount", amount);
        // The customer id comes from the last setCustomerId or loadBillingInfo call.
        body.put("customer_id", mCustomerId);
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.post("/zxpt/billing/pay", body, CreateBillingModel.class), model -> {
            // Both the success and the error path close the loading dialog first.
            mView.dismissRequestDialog();
            mView.gotoQuavavoPay(model);
        }, error -> {
            mView.dismissRequestDialog();
            // Only a server failure answering 401 counts as an ended session; other codes and
            // network errors show a toast.
            if (error instanceof ErrorResponse.Failure && ((ErrorResponse.Failure) error).getResponse().getCode() == 401) {
                mView.needLogin();
            } else {
                ToastUtils3.show(errorMessage(error));
            }
        });
    }
}
