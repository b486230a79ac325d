/*
 * The complaint's id and number come in through the constructor and key the page request. The
 * contract number and the complaint model are stored by requestContractInfo and bindComplaint, and
 * addRecord reads them. Both writes show a dialog, post, and reload the page on success; on
 * failure they close the dialog and toast the error text.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.my.MyComplaintModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Loads a complaint with its records; moves it to its next status (closed, accepted) and posts
 * the customer's records (text and pictures) on the complaint's contract, loading it again after.
 */
public class ComplaintDetailPresenter extends PagePresenter<ComplaintDetailView> {

    /**
     * Every picture part is labeled with this one wildcard type, whatever the file's real format.
     */
    private static final MediaType IMAGE = MediaType.parse("image/*");

    private final int mId;
    private final String mComplaintNo;
    private String mContractNumber;
    private MyComplaintModel mComplaint;

    public ComplaintDetailPresenter(int id, String complaintNo) {
        mId = id;
        mComplaintNo = complaintNo;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/complaint/detail", MyComplaintModel.class, "complaint_id", String.valueOf(mId),
                "complaint_no", mComplaintNo);
    }

    /** The contract the complaint's records are posted on. */
    public void requestContractInfo(String contractNumber) {
        // Only stores the number; no request is made here.
        mContractNumber = contractNumber;
    }

    public void bindComplaint(MyComplaintModel complaint) {
        mComplaint = complaint;
    }

    public void changeStatus(String status, String nextStatus, String customerId, String complaintNo) {
        Map<String, Object> body = new HashMap<>();
        // The id comes from this presenter, but the complaint number is the argument passed in,
        // not mComplaintNo.
        body.put("complaint_id", mId);
        body.put("complaint_status", status);
        body.put("next_status", nextStatus);
        body.put("customer_id", customerId);
        body.put("complaint_no", complaintNo);
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.post("/zxpt/complaint/status", body, EmptyResponse.class), result -> {
            mView.dismissRequestDialog();
            load();
        }, this::onError);
    }

    public void addRecord(String content, List<String> files) {
        // The contract number and customer id are taken from what requestContractInfo and
        // bindComplaint stored; until those run, String.valueOf sends the text null in those
        // parts.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("complaint_id", String.valueOf(mId))
                .addFormDataPart("complaint_no", String.valueOf(mComplaintNo))
                .addFormDataPart("contract_number", String.valueOf(mContractNumber))
                .addFormDataPart("customer_id", String.valueOf(mComplaint == null ? null : mComplaint.getCustomer_id()))
                .addFormDataPart("content", content == null ? "" : content);
        // A null list sends the record with no image parts. Otherwise each file becomes one images
        // part under its own file name, and OkHttp reads the file only when the body is written.
        if (files != null) {
            for (String path : files) {
                File file = new File(path);
                form.addFormDataPart("images", file.getName(), RequestBody.create(IMAGE, file));
            }
        }
        mView.showCompressDialog();
        request(RequestBuilder.upload("/zxpt/complaint/record", form.build(), EmptyResponse.class), result -> {
            mView.hideCompressDialog();
            mView.dismissDialog();
            load();
        }, error -> {
            mView.hideCompressDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }

    private void onError(Throwable error) {
        mView.dismissRequestDialog();
        ToastUtils3.show(errorMessage(error));
    }
}
