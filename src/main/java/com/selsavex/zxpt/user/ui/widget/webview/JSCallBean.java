/*
 * Carries one bridge call message: Gson fills the action from the "action" key, and the full raw
 * JSON is stored separately through setJsonStr. getJSActionExecutor chooses an executor class by
 * action and deserializes that same raw JSON into it, so each executor reads its own extra keys
 * from the message.
 */
package com.selsavex.zxpt.user.ui.widget.webview;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zxpt.user.ui.widget.webview.exector.JSActionExecutor;
import com.selsavex.zxpt.user.ui.widget.webview.exector.JSConfigActionExecutor;
import com.selsavex.zxpt.user.ui.widget.webview.exector.JSFinishWebPageExecutor;
import com.selsavex.zxpt.user.ui.widget.webview.exector.JSRedirectActionExecutor;

public class JSCallBean {

    private static final String ACTION_NAME_CONFIG_NAME = "config";
    private static final String ACTION_NAME_REDIRECT = "redirect";
    private static final String ACTION_NAME_FINISH = "finish";

    @SerializedName("action")
    private String mAction;

    /**
     * Raw message JSON; it must be set before getJSActionExecutor, which parses it a second time.
     */
    private String mJsonStr;

    /**
     * 获取动作的执行者
     *
     * @return 执行者
     */
    public JSActionExecutor getJSActionExecutor() {
        // Matching is exact and case-sensitive: action "redirect" builds a
        // JSRedirectActionExecutor from the whole message, while "Redirect" or a null action falls
        // through to null.
        if (ACTION_NAME_CONFIG_NAME.equals(getAction())) {
            return JsonUtils.fromJson(mJsonStr, JSConfigActionExecutor.class);
        } else if (ACTION_NAME_REDIRECT.equals(getAction())) {
            return JsonUtils.fromJson(mJsonStr, JSRedirectActionExecutor.class);
        } else if (ACTION_NAME_FINISH.equals(getAction())) {
            return JsonUtils.fromJson(mJsonStr, JSFinishWebPageExecutor.class);
        } else {
            return null;
        }
    }

    public String getAction() {
        return mAction;
    }

    public String getJsonStr() {
        return mJsonStr;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setJsonStr(String jsonStr) {
        mJsonStr = jsonStr;
    }
}
