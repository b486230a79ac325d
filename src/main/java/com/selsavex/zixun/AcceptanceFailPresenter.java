/*
 * Collects and sends a stage rejection. The setters fill one shared request body with the
 * customer, stage and payable-phase fields, and a PickedImages helper keeps the chosen pictures.
 * submit checks the reason, waits for the pictures to upload, then posts the body with the reason
 * and the photo URLs. On success the loading dialog closes and the page finishes; on failure the
 * dialog closes and the error message is shown as a toast.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.library.quick.http.model.EmptyResponse;

import java.util.HashMap;
import java.util.Map;

/** Sends that the customer does not accept the stage: the reason and the pictures (uploaded first). */
public class AcceptanceFailPresenter extends BasePresenter2<AcceptanceFailView> {

    /**
     * Holds the picked pictures, capped at the fail fragment's IMAGE_MAX_COUNT.
     */
    private final PickedImages mImages = new PickedImages(this,
            com.selsavex.zxpt.user.ui.fragment.acceptance_record.AcceptanceFailFragment.IMAGE_MAX_COUNT);
    /**
     * One map is reused by every setter and by submit, so a second submit overwrites reason and
     * photos in place.
     */
    private final Map<String, Object> mBody = new HashMap<>();

    public void setCustomerId(String customerId) {
        mBody.put("customer_id", customerId);
    }

    public void setStageId(String stageId) {
        mBody.put("stage_id", stageId);
    }

    public void setStageName(String stageName) {
        mBody.put("stage_name", stageName);
    }

    public void setPayablePhase(String payablePhase) {
        mBody.put("payable_phase", payablePhase);
    }

    public void setUserPayablePhase(String userPayablePhase) {
        mBody.put("user_payable_phase", userPayablePhase);
    }

    public void setImageFilePicker(ImageFilePicker picker) {
        mImages.setImageFilePicker(picker);
    }

    public void onPickImage() {
        mImages.pick();
    }

    public void onRemovePickedImage(String path) {
        mImages.remove(path);
    }

    public void submit(CharSequence reason) {
        // A reason of only spaces counts as empty, so "   " shows the toast and nothing is
        // uploaded or posted.
        if (TextUtils.isEmpty(reason) || TextUtils.isEmpty(reason.toString().trim())) {
            ToastUtils3.show(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.acceptance_fail_t0));
            return;
        }
        mImages.upload(urls -> {
            mBody.put("reason", reason.toString().trim());
            mBody.put("photos", urls);
            mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
            request(RequestBuilder.post("/zxpt/acceptance/reject", mBody, EmptyResponse.class), result -> {
                mView.dismissRequestDialog();
                mView.finishPage();
            }, error -> {
                mView.dismissRequestDialog();
                ToastUtils3.show(PagePresenter.errorMessage(error));
            });
        });
    }
}
