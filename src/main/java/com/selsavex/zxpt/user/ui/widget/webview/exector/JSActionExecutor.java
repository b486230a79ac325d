/*
 * Base for actions invoked from page JavaScript; Gson fills its fields from the call JSON, and the
 * bridge calls parseData, then setNativeCallJscript, then execute.
 */
package com.selsavex.zxpt.user.ui.widget.webview.exector;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.ui.widget.webview.AndroidJSBridge;

public abstract class JSActionExecutor {

    @SerializedName("callback")
    private String mCallBack;

    public AndroidJSBridge.NativeCallJscript mNativeCallJscript;

    public String getCallBack() {
        return mCallBack;
    }

    public void setCallBack(String callback) {
        this.mCallBack = callback;
    }

    public abstract void execute();

    /**
     * Hook that is empty by default and runs before execute, for deriving state from the
     * deserialized fields.
     */
    public void parseData() {
    }

    public void setNativeCallJscript(AndroidJSBridge.NativeCallJscript nativeCallJscript) {
        this.mNativeCallJscript = nativeCallJscript;
    }
}
