/*
 * createPageRequest supplies the stage load. Every action goes through step, which shows a loading
 * dialog, runs the request, and dismisses the dialog; it then either hands the result to the
 * StageView or shows the error as a toast. The customer and stage ids are shared state:
 * setCustomerAndStage must fill them before the page loads or before any action that reads them.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceUnconfimResultModel;
import com.selsavex.zxpt.user.model.json.new_home.PayListResponse;
import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;
import com.selsavex.zxpt.user.model.json.new_home.SupervisionCheckResponse;
import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectInfo4StageModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads a stage of the customer's project, and runs its steps: paying (after the check for a
 * personal funds account), accepting or completing the stage, giving up the free insurance,
 * unfreezing a payment, settling early. A step that changes the stage loads it again.
 */
public class StagePresenter extends PagePresenter<StageView> {

    /**
     * Set only by setCustomerAndStage. Requests read these fields when they are built, so they
     * send null until that call has run.
     */
    private String mCustomerId;
    private String mStageId;
    /**
     * Holds the last phase given to handleEscrow. checkBillingStatus reads it, so calling
     * checkBillingStatus directly reuses that phase.
     */
    private String mPayablePhase;

    public void setCustomerAndStage(String customerId, String stageId) {
        mCustomerId = customerId;
        mStageId = stageId;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/project/stage", ProjectInfo4StageModel.class, "customer_id", mCustomerId,
                "stage_id", mStageId);
    }

    /** The step (its label) checks the personal funds account first. */
    public void requestAction(String action) {
        // The action label is not sent to the server; it is handed back with the check result so
        // the view knows which step to continue.
        step(RequestBuilder.get("/zxpt/funds_account/check", PersonalFundsCheckModel.class, "customer_id", mCustomerId),
                model -> mView.checkPersonalFundsAccount(model, action));
    }

    /** Puts the payable phase in escrow: how it is billed. */
    public void handleEscrow(String payablePhase) {
        mPayablePhase = payablePhase;
        checkBillingStatus(mCustomerId, mStageId);
    }

    public void checkBillingStatus(String customerId, String stageId) {
        // Copied before the request so the callback reports the phase that was sent, even if
        // handleEscrow changes the field while the request runs.
        String phase = mPayablePhase;
        step(RequestBuilder.get("/zxpt/billing/check", PayListResponse.class, "customer_id", customerId, "stage_id", stageId,
                "payable_phase", phase), result -> mView.checkBillingResult(result, phase));
    }

    /** Pays the supervision fee of the stage. */
    public void payNow() {
        step(RequestBuilder.get("/zxpt/supervision/billing", SupervisionCheckResponse.class, "customer_id", mCustomerId),
                mView::checkSupervisionResult);
    }

    public void completeStage(String customerId, String stageId) {
        // Only queries the count; the view decides from the result whether the completion goes on.
        step(RequestBuilder.get("/zxpt/acceptance/unconfirmed", AcceptanceUnconfimResultModel.class, "customer_id", customerId,
                "stage_id", stageId), mView::unConfirmStageCount);
    }

    public void confirmAcceptance(String customerId, String stageId, String stageName, String payablePhase, String userPayablePhase) {
        Map<String, String> body = new HashMap<>();
        body.put("customer_id", customerId);
        body.put("stage_id", stageId);
        body.put("stage_name", stageName);
        body.put("payable_phase", payablePhase);
        body.put("user_payable_phase", userPayablePhase);
        // Unlike the post helper, success here goes to the view instead of reloading the page.
        step(RequestBuilder.post("/zxpt/acceptance/confirm", body, com.selsavex.zxpt.user.model.json.EmptyModel.class), mView::checkPayableSettle);
    }

    public void abandonInsurance() {
        post("/zxpt/insurance/abandon", "customer_id", mCustomerId, "stage_id", mStageId);
    }

    public void unfreezePayment(String customerId, String payablePhase) {
        post("/zxpt/payment/unfreeze", "customer_id", customerId, "payable_phase", payablePhase);
    }

    public void confirmAdvanceSettlement() {
        post("/zxpt/settlement/advance", "customer_id", mCustomerId, "stage_id", mStageId);
    }

    private void post(String path, String... fields) {
        Map<String, String> body = new HashMap<>();
        // Fields are read as key-value pairs: ("a","1","b","2") gives {a=1, b=2}. A last key with
        // no value is dropped, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.put(fields[i], fields[i + 1]);
        }
        // Success reloads the stage through load so the page shows the change; the empty response
        // itself is not used.
        step(RequestBuilder.post(path, body, EmptyResponse.class), result -> load());
    }

    private <T> void step(Observable<T> request, Action1<T> onDone) {
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(request, result -> {
            // The dialog is dismissed first on both paths, so a step started from onDone never
            // finds the previous dialog still open.
            mView.dismissRequestDialog();
            onDone.call(result);
        }, error -> {
            mView.dismissRequestDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }
}
