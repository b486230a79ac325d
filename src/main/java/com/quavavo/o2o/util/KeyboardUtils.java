package com.quavavo.o2o.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 虚拟键盘工具
 */
public class KeyboardUtils {

    /**
     * 弹出虚拟键盘
     */
    public static void showKeyboard(final Activity activity, final EditText edMoney) {
        if (activity != null)
            try {

                // Shows the keyboard 500 ms later on a Timer thread. Cancelling inside run() ends
                // that thread after the single use.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edMoney, 0);
                        timer.cancel();
                    }
                }, 500);


            } catch (RuntimeException localRuntimeException) {
            }
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null)
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                // Nothing is hidden when no view has focus, because there is no window token to
                // pass.
                if (imm != null && activity.getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (RuntimeException localRuntimeException) {
            }
    }
}
