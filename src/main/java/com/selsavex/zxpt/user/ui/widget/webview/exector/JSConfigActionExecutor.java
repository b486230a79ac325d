/*
 * Executor deserialized when a bridge call's action is config.
 */
package com.selsavex.zxpt.user.ui.widget.webview.exector;

public class JSConfigActionExecutor extends JSActionExecutor {

    @Override
    public void execute() {
    }
}
