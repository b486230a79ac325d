/*
 * Posts one process's share settings. Only on success does it close the hosting activity with
 * RESULT_OK; a failure just shows the error and keeps the screen open for another try.
 */
package com.selsavex.zixun;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.library.quick.http.model.EmptyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves what one process shows on the shared construction page: the customer's own comment and
 * the photos chosen for sharing; then the edit screen closes with RESULT_OK so the share list
 * loads again.
 */
public class ConstrShareEditPresenter extends BasePresenter2<BaseView> {

    /** photos may be null: no photo of the process is shared. */
    public void saveShare(int templateProcessId, ArrayList<String> photos, String comment) {
        Map<String, Object> body = new HashMap<>();
        body.put("project_template_process_id", templateProcessId);
        // Null photos become an empty list and a null comment becomes an empty string, so the body
        // always holds all three keys.
        body.put("photos", photos == null ? new ArrayList<String>() : photos);
        body.put("my_comment", comment == null ? "" : comment);
        request(RequestBuilder.post("/zxpt/construction/share/process", body, EmptyResponse.class),
                result -> {
                    ToastUtils3.show(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.constr_share_saved));
                    finishWithResult(mView);
                },
                error -> ToastUtils3.show(PagePresenter.errorMessage(error)));
    }

    /** Closes the screen the view (a fragment) is shown in, answering RESULT_OK. */
    static void finishWithResult(BaseView view) {
        // Does nothing unless the view is a fragment whose activity still exists and is not
        // already finishing, so a late answer after the user has left changes nothing.
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
