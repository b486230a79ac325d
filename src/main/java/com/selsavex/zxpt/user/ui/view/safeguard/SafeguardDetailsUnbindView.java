package com.selsavex.zxpt.user.ui.view.safeguard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zxpt.user.R;

/**
 * Vertical layout whose bind button forwards taps to an optional listener.
 */
@Instrumented
public class SafeguardDetailsUnbindView extends LinearLayout implements View.OnClickListener {

    private OnBindViewClickListener mOnBindViewClickListener;

    public SafeguardDetailsUnbindView(Context context) {
        super(context);
        init(context);
    }

    public SafeguardDetailsUnbindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.safeguard_details_unbind_view, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.safeguard_details_unbind_view, this);
        }
        // Orientation is set after inflation; the inflated children are laid out vertically.
        setOrientation(LinearLayout.VERTICAL);
        findViewById(R.id.tv_bind_safeguard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SafeguardDetailsUnbindView.class);
        // Only the bind button has this view as its click listener, but the id check keeps other
        // sources from firing it.
        if (v.getId() == R.id.tv_bind_safeguard) {
            // Taps before a listener is set are ignored.
            if (mOnBindViewClickListener != null) {
                mOnBindViewClickListener.onBindViewClick();
            }
        }
        MethodInfo.onClickEventEnd();
    }

    public void setOnBindViewClickListener(OnBindViewClickListener listener) {
        mOnBindViewClickListener = listener;
    }

    public interface OnBindViewClickListener {
        void onBindViewClick();
    }

}
