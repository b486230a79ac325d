package com.selsavex.zixun.ui.post.video;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.selsavex.zixun.widget.video.TCLogView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 带日志浮层的视频视图，日志默认隐藏。
 */
public class TCVideoView extends TXCloudVideoView {
    public TCLogView logView;
    public TCVideoView(Context context) {
        this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The overlay is created here, so logView is never null for either constructor and the
        // overrides below need no null check.
        logView = new TCLogView(context);
        addView(logView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Hidden until disableLog(false) is called.
        logView.setVisibility(GONE);
    }

    @Override
    public void clearLog() {
        logView.clearLog();
    }
    @Override
    public void disableLog(boolean disable) {
        // Passing true hides the overlay and false shows it; the log view itself is kept either
        // way.
        if (disable) {
            logView.setVisibility(GONE);
        } else {
            logView.setVisibility(VISIBLE);
        }
    }
    @Override
    public void setLogText(Bundle netBundle, Bundle eventBundle, int isNet) {
        logView.setLogText(netBundle, eventBundle, isNet);
    }
}
