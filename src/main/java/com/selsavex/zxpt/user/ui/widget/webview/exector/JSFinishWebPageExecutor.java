/*
 * Handles the finish action by posting a CloseWebViewEvent, the same event that
 * AndroidJSBridge.closeWebview posts.
 */
package com.selsavex.zxpt.user.ui.widget.webview.exector;

import com.selsavex.zixun.CloseWebViewEvent;
import com.selsavex.zixun.EventBus;

public class JSFinishWebPageExecutor extends JSActionExecutor {

    @Override
    public void execute() {
        EventBus.post(new CloseWebViewEvent());
    }
}
