/*
 * Builds the insurance page from one GET keyed by the customer and stage ids. Both ids must be set
 * before the page loads, because the request reads them when it is made. The loaded model picks
 * one state view, and then the shared page view runs. Submitting posts the same two ids with the
 * form fields and holds a loading dialog while the request runs. Success closes the page; failure
 * shows the error as a toast.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.pingan.PinganInfoModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Loads the customer's free insurance and shows it by its state (is_completed: 0 not applied, 1
 * issued, 2 given up, 3 applied for, 4 failed); applying sends the insured's details and closes
 * the page.
 */
public class PinganPresenter extends PagePresenter<PinganView> {

    private String mCustomerId;
    private String mStageId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public void setStageId(String stageId) {
        mStageId = stageId;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/insurance/info", PinganInfoModel.class, "customer_id", mCustomerId, "stage_id", mStageId);
    }

    @Override
    public void onPageLoaded(Object result) {
        PinganInfoModel model = (PinganInfoModel) result;
        // Only 1, 2 and 3 have views of their own; 0, 4 and any other value fall through to the
        // apply form.
        switch (model.getIsCompleted()) {
            case 1:
                mView.showInsureCompleted(model);
                break;
            case 2:
                mView.showUnReqInsure(model);
                break;
            case 3:
                mView.showReqInsuring(model);
                break;
            default:
                mView.showReqInsure(model);
                break;
        }
        mView.showPageView(model);
    }

    public void submitInsure(String name, String phone, String idNumber, String address) {
        Map<String, String> body = new HashMap<>();
        body.put("customer_id", mCustomerId);
        body.put("stage_id", mStageId);
        body.put("customer_name", name);
        body.put("phone", phone);
        body.put("id_number", idNumber);
        body.put("house_address", address);
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        // Both outcomes dismiss the dialog first, so it goes away whether the application succeeds
        // or fails.
        request(RequestBuilder.post("/zxpt/insurance/apply", body, EmptyResponse.class), result -> {
            mView.dismissRequestDialog();
            mView.closePage();
        }, error -> {
            mView.dismissRequestDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }
}
