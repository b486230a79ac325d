package com.selsavex.zixun.widget.video;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video view that overlays a full-size log panel, hidden until disableLog(false).
 */
public class TCVideoView extends TXCloudVideoView {
    private TCLogView mTXLogView;

    public TCVideoView(Context context) {
        this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTXLogView = new TCLogView(context);
        addView(mTXLogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTXLogView.setVisibility(GONE);
    }

    /**
     * Log display here is only toggled by visibility of the overlay.
     */
    @Override
    public void disableLog(boolean disable) {
        if (disable) {
            mTXLogView.setVisibility(GONE);
        } else {
            mTXLogView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void clearLog() {
        mTXLogView.clearLog();
    }

    /**
     * Status bundles are handed straight to the overlay for display.
     */
    @Override
    public void setLogText(Bundle status, Bundle netStatus, int appCmd) {
        mTXLogView.setLogText(status, netStatus, appCmd);
    }
}
