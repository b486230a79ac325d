/*
 * The page request sends the fields set by init and setStageId, and the supervision flag picks its
 * path. Both submit methods share confirm and differ only in the path they post to. confirm hands
 * the answer to the view's funds account check.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.agrrement.ThirdPartyAgreementModel;
import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Loads the customer's three-party (or supervision) agreement, downloads its PDF, and confirms it;
 * the answer to the confirmation tells whether a personal funds account must be opened.
 */
public class ThirdPartyAgreementPresenter extends PagePresenter<ThirdPartyAgreementView> {

    private String mCustomerId;
    private boolean mSupervision;
    private String mAddress;
    private String mSessionId;
    private String mStageId;

    public void init(String customerId, boolean supervision, String address, String sessionId) {
        mCustomerId = customerId;
        mSupervision = supervision;
        mAddress = address;
        mSessionId = sessionId;
    }

    public void setStageId(String stageId) {
        mStageId = stageId;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get(mSupervision ? "/zxpt/agreement/supervision" : "/zxpt/agreement/third_party",
                ThirdPartyAgreementModel.class, "customer_id", mCustomerId, "stage_id", mStageId,
                "customer_address", mAddress, "session_id", mSessionId);
    }

    public void downloadContract(String url, File file) {
        // A failed download still calls showPdf, with null, so the view has to handle a missing
        // file.
        request(RequestBuilder.download(url, file), mView::showPdf, error -> mView.showPdf(null));
    }

    public void submitAgreement(String customerId) {
        confirm("/zxpt/agreement/third_party/confirm", customerId);
    }

    public void submitSupervision(String customerId) {
        confirm("/zxpt/agreement/supervision/confirm", customerId);
    }

    private void confirm(String path, String customerId) {
        Map<String, String> body = new HashMap<>();
        // The customer id comes from the argument, not from init, while the stage id comes from
        // setStageId.
        body.put("customer_id", customerId);
        body.put("stage_id", mStageId);
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        // The loading dialog is closed on both outcomes. A failure is only toasted, and the view
        // hears nothing of it.
        request(RequestBuilder.post(path, body, PersonalFundsCheckModel.class), model -> {
            mView.dismissRequestDialog();
            mView.checkPersonalFundsAccount(model);
        }, error -> {
            mView.dismissRequestDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }
}
