/*
 * One POST per call, with the four values as strings under fixed keys; the view is told on
 * success, and a failure is shown as a toast.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;

import java.util.HashMap;
import java.util.Map;

/** Sends an application for a free design: the service, the applicant's name, phone and city. */
public class ApplyFreeDesignPresenter extends BasePresenter2<FreeDesignView> {

    public void submitFreeDesign(String service, String name, String phone, String location) {
        Map<String, String> body = new HashMap<>();
        body.put("service_name", service);
        body.put("name", name);
        body.put("phone", phone);
        body.put("location", location);
        // The reply is read as EmptyResponse, so only success or failure matters.
        request(RequestBuilder.post("/zxpt/free_design/apply", body, EmptyResponse.class),
                result -> mView.showReqFreeDesignSuccess(), error -> ToastUtils3.show(PagePresenter.errorMessage(error)));
    }
}
