/*
 * Gathers a reason and pictures for freezing one payable phase, uploads the pictures through
 * PickedImages, then posts the freeze and closes the page on success. The customer id and phase
 * must be set before submitting, and the picker before picking.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.library.quick.http.model.EmptyResponse;

import java.util.HashMap;
import java.util.Map;

/** Freezes the payment of the customer's payable phase: the reason and the pictures (uploaded first). */
public class PaymentPresenter extends BasePresenter2<PaymentView> {

    private final PickedImages mImages = new PickedImages(this,
            com.selsavex.zxpt.user.ui.fragment.payment.PaymentFragment.IMAGE_MAX_COUNT);
    private String mCustomerId;
    private String mPayablePhase;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public void setPayablePhase(String payablePhase) {
        mPayablePhase = payablePhase;
    }

    public void setImageFilePicker(ImageFilePicker picker) {
        mImages.setImageFilePicker(picker);
    }

    public void pickImage() {
        mImages.pick();
    }

    public void removePickedImage(String path) {
        mImages.remove(path);
    }

    public void submit(CharSequence reason) {
        // An empty or whitespace-only reason stops here with a toast and uploads nothing.
        if (TextUtils.isEmpty(reason) || TextUtils.isEmpty(reason.toString().trim())) {
            ToastUtils3.show(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.payment_t2));
            return;
        }
        // Every submit uploads all the pictures again, so a retry after a failed freeze uploads
        // them once more; if the upload itself fails, no freeze is posted.
        mImages.upload(urls -> {
            Map<String, Object> body = new HashMap<>();
            body.put("customer_id", mCustomerId);
            body.put("payable_phase", mPayablePhase);
            body.put("reason", reason.toString().trim());
            // The URLs returned by the upload, not the local paths.
            body.put("photos", urls);
            mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
            request(RequestBuilder.post("/zxpt/payment/freeze", body, EmptyResponse.class), result -> {
                mView.dismissRequestDialog();
                mView.finishPage();
            }, error -> {
                mView.dismissRequestDialog();
                // On failure the page stays open with the form intact, ready for another try.
                ToastUtils3.show(PagePresenter.errorMessage(error));
            });
        });
    }
}
