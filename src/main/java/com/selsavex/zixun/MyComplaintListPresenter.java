/*
 * Builds the page requests for a customer's complaint list and posts a complaint's status change.
 * The customer id must be set before the first page request, because every request reads it. A
 * status change shows a blocking dialog and posts the current and next status. On success it
 * dismisses the dialog and asks the view to reload; on failure it dismisses the dialog and toasts
 * the error text.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.my.MyComplaintListModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Pages of a customer's complaints; closing a complaint or accepting its rectification moves it to
 * the next status and loads the list again.
 */
public class MyComplaintListPresenter extends ListPagePresenter<MyComplaintListView> {

    private String mCustomerId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest(int page) {
        // Query fields are given as alternating name and value, with the page and the shared
        // PAGE_SIZE sent as strings.
        return RequestBuilder.get("/zxpt/complaint/list", MyComplaintListModel.class, "customer_id", mCustomerId,
                "page", String.valueOf(page), "page_size", String.valueOf(PAGE_SIZE));
    }

    /** The pages the list loaded after its first. */
    public ListModel getListModel() {
        // Worked example: a getPage() of 3 gives a count of 2.
        return new ListModel(getPage() - 1);
    }

    public void updateComplaintStatus(int complaintId, String status, String nextStatus, String customerId, String complaintNo) {
        Map<String, Object> body = new HashMap<>();
        body.put("complaint_id", complaintId);
        body.put("complaint_status", status);
        body.put("next_status", nextStatus);
        body.put("customer_id", customerId);
        body.put("complaint_no", complaintNo);
        // Both callbacks below dismiss this dialog, so it lasts exactly as long as the request.
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.post("/zxpt/complaint/status", body, com.library.quick.http.model.EmptyResponse.class), result -> {
            mView.dismissRequestDialog();
            mView.refresh();
        }, error -> {
            mView.dismissRequestDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }

    /** How many pages after the first the list holds. */
    public static final class ListModel {

        private final int mCount;

        ListModel(int count) {
            mCount = count;
        }

        public int getCount() {
            return mCount;
        }
    }
}
