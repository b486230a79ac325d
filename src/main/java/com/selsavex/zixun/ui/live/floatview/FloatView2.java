package com.selsavex.zixun.ui.live.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ConnectStateEvent;
import com.selsavex.zixun.EventBus2;
import com.quavavo.o2o.R;

/**
 * Floating mic-connection panel. It shows either the remote video surface or an avatar with a
 * name.
 */
@Instrumented
public class FloatView2 extends FloatRootView implements View.OnClickListener{
    public SurfaceView surfaceView;
    public TextView cancelView;
    public TextView confirmingView;
    public FrameLayout frameLayout;
    public ImageView closeView;
    /**
     * Stays -1 until setConnectingVisibility is first called.
     */
    public int connectingVisibility = -1;
    public JiaSimpleDraweeView headView;
    public TextView nameView;
    public TextView audioStatusView;
    public TextView exchangeView;

    public FloatView2(Context context) {
        super(context, null);
        FrameLayout.inflate(context, R.layout.live_view_connect_microphone, this);
        cancelView = findViewById(R.id.tv_cancel);
        confirmingView = findViewById(R.id.tv_confirming);
        frameLayout = findViewById(R.id.frame_layout);
        closeView = findViewById(R.id.iv_close);
        headView = findViewById(R.id.iv_head);
        nameView = findViewById(R.id.tv_name);
        audioStatusView = findViewById(R.id.tv_audio_status);
        exchangeView = findViewById(R.id.tv_exchange);
        cancelView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        exchangeView.setOnClickListener(this);
    }

    public int getVisibilityForConnecting() {
        return connectingVisibility;
    }

    @Override
    public void onClick(View view) {
        // Every path must reach onClickEventEnd, so do not return early between the two calls.
        MethodInfo.onClickEventEnter(view, FloatView2.class);
        switch (view.getId()) {
            case R.id.tv_cancel:
                EventBus2.getInstance().post(new ConnectStateEvent(1));
                break;
            case R.id.iv_close:
                EventBus2.getInstance().post(new ConnectStateEvent(2));
                break;
            case R.id.tv_exchange:
                EventBus2.getInstance().post(new ConnectStateEvent(3));
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Returning true keeps MOVE and UP arriving for dragging. Buttons with their own listeners
     * still take their taps first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    break;

                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        return true;
    }

    public void setSurfaceView(SurfaceView sv) {
        if (sv == null) {
            return;
        }
        surfaceView = sv;
        // Puts the video surface above the window so it is not hidden behind this panel.
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        setConnectingVisibility(GONE);
        if (frameLayout.getParent() == null)
            addView(frameLayout);
        // The view throws if sv already has a parent.
        frameLayout.addView(sv);
        if (closeView != null)
            closeView.setImageResource(R.drawable.live_floating_view_close);
    }

    public void setConnectingVisibility(int visibility) {
        this.connectingVisibility = visibility;
        if (cancelView != null)
            cancelView.setVisibility(visibility);
        if (confirmingView != null)
            confirmingView.setVisibility(visibility);
    }

    public void removeSurface() {
        if (frameLayout != null && surfaceView != null) {
            frameLayout.removeView(surfaceView);
            // Detaches the whole container; setSurfaceView attaches it again.
            this.removeView(frameLayout);
        }
    }

    public void showConnecting(String url, String name) {
        if (exchangeView != null)
            exchangeView.setVisibility(GONE);
        // The close icon is set after showConnected so it overrides the icon chosen when video was
        // shown.
        showConnected(url, name);
        if (closeView != null)
            closeView.setImageResource(R.drawable.live_connect_close);
    }

    public void showExchange() {
        if (exchangeView != null)
            exchangeView.setVisibility(VISIBLE);
    }

    public void showConnected(String url, String name) {
        // The video surface is removed first so the avatar and name are visible instead.
        removeSurface();
        if (headView != null) {
            headView.setVisibility(VISIBLE);
            headView.setImageUrl(url);
        }
        if (nameView != null) {
            nameView.setVisibility(VISIBLE);
            nameView.setText(name);
        }
        if (audioStatusView != null) {
            audioStatusView.setVisibility(VISIBLE);
        }
    }
}
