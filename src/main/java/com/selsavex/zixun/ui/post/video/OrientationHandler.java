package com.selsavex.zixun.ui.post.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Turns the raw rotation degrees sent by OrientationListener into a coarse orientation code from 1
 * to 4.
 */
public class OrientationHandler extends Handler {

    /**
     * 处理后的旋转的角度所对应的枚举
     */
    private int orientation;

    private Activity activity;

    public OrientationHandler(Activity activity) {
        this.activity = activity;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void handleMessage(Message msg) {
        // 888 is the message code OrientationListener sends; other messages leave the orientation
        // untouched.
        if (msg.what == 888) {
            int rotation = msg.arg1;
            // Exact boundaries such as 45, 135, 0 and the -1 "unknown" value match no branch, so
            // the previous orientation is kept.
            if (rotation > 45 && rotation < 135) {
                orientation = 1;
            } else if (rotation > 135 && rotation < 225) {
                orientation = 2;
            } else if (rotation > 225 && rotation < 315) {
                orientation = 3;
            } else if ((rotation > 315 && rotation < 360)
                    || (rotation > 0 && rotation < 45)) {
                orientation = 4;
            }
        }
        super.handleMessage(msg);
    }
}
