/*
 * Handles the redirect action: Gson fills a nested RedirectData from the "data" key, parseData
 * extracts the first path segment of its url, and execute posts in-app events chosen by that
 * segment. A url is accepted only when its leading piece equals AUTHORITY. Otherwise the segment
 * stays null and execute posts nothing.
 */
package com.selsavex.zxpt.user.ui.widget.webview.exector;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.EvaluationSuccessEvent;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.HomeTabEvent;
import com.selsavex.zixun.ResetHoseStageEvent;

public class JSRedirectActionExecutor extends JSActionExecutor {

    private static final String AUTHORITY = "dalderix.com";
    private static final String PATH_NAME_MY_HOME = "my_home";
    private static final String PATH_NAME_MY_HOME_INDEX2 = "my_home_2";

    @SerializedName("data")
    private RedirectData mData;

    /**
     * Stays null until parseData accepts a url; execute compares it against the two path
     * constants.
     */
    private String mFirstPathSegments;

    @Override
    public void execute() {
        if (PATH_NAME_MY_HOME.equals(mFirstPathSegments)) {
            EventBus.post(new HomeTabEvent());
            EventBus2.getDefault().post(new ResetHoseStageEvent());
        } else if (PATH_NAME_MY_HOME_INDEX2.equals(mFirstPathSegments)) {
            // For my_home_2, an EvaluationSuccessEvent carrying the customer and stage ids is
            // posted first, followed by the same two events as the my_home branch.
            EventBus.post(new EvaluationSuccessEvent(mData.getCustomerId(), mData.getStageId()));
            EventBus.post(new HomeTabEvent());
            EventBus2.getDefault().post(new ResetHoseStageEvent());
        }
    }

    public RedirectData getData() {
        return mData;
    }

    @Override
    public void parseData() {
        if (mData != null && !TextUtils.isEmpty(mData.getUrl())) {
            String url = mData.getUrl();
            // The url is read without a scheme: AUTHORITY + "/my_home/x" splits into [AUTHORITY,
            // "my_home", "x"], so paths[1] is "my_home", while a url beginning "https:" has that
            // as its first piece and is not accepted.
            String[] paths = url.split("/");
            // Fewer than two pieces means there is no path segment, so nothing is stored.
            if (paths == null || paths.length < 2) {
                return;
            }
            if (!verifyAuthority(paths[0])) {
                return;
            }
            mFirstPathSegments = paths[1];
        }
    }

    public void setData(RedirectData data) {
        mData = data;
    }

    private boolean verifyAuthority(String authority) {
        return AUTHORITY.equals(authority);
    }

    /**
     * Redirect payload: customer_id and stage_id are read only by the my_home_2 branch, and url
     * only by parseData.
     */
    public class RedirectData {
        @SerializedName("customer_id")
        private String mCustomerId;
        @SerializedName("stage_id")
        private String mStageId;
        @SerializedName("url")
        private String url;

        public String getCustomerId() {
            return mCustomerId;
        }

        public String getStageId() {
            return mStageId;
        }

        public String getUrl() {
            return url;
        }

        public void setCustomerId(String customerId) {
            mCustomerId = customerId;
        }

        public void setStageId(String stageId) {
            mStageId = stageId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
