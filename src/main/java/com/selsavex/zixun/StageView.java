package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceUnconfimResultModel;
import com.selsavex.zxpt.user.model.json.new_home.PayListResponse;
import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;
import com.selsavex.zxpt.user.model.json.new_home.SupervisionCheckResponse;

/** A stage of the customer's project: its content, and the steps (pay, accept, insure ...) on it. */
public interface StageView extends LoadingView, PageView {

    /** Before the stage is completed: how many nodes the customer has not accepted yet. */
    void unConfirmStageCount(AcceptanceUnconfimResultModel model);

    /** The acceptance (and the settlement of the phase it frees) is done. */
    void checkPayableSettle(Clearable data);

    /** The payment page of the supervision fee to go on to. */
    void checkSupervisionResult(SupervisionCheckResponse data);

    /** Before the step named activityRemark: whether a personal funds account must be opened. */
    void checkPersonalFundsAccount(PersonalFundsCheckModel data, String activityRemark);

    /** How the payable phase is paid: a bill to make, a deposit to deduct, or the cashier page. */
    void checkBillingResult(PayListResponse data, String payablePhase);
}
