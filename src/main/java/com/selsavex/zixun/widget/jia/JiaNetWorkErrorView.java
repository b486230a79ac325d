package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.quavavo.o2o.R;

/**
 * Error page that shows a refresh button and passes its clicks on to one listener.
 */
@Instrumented
public class JiaNetWorkErrorView extends LinearLayout {


    private OnRefreshClickListener mListener;

    public JiaNetWorkErrorView(Context context) {
        super(context);
        initViews();
    }

    public JiaNetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JiaNetWorkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view;
        // LayoutInflater.from always returns a LayoutInflater, so only the instrumented inflate
        // branch can run.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.layout_network_error_page, this);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.layout_network_error_page, this);
        }
        View refresh = view.findViewById(R.id.refresh);
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and end calls bracket the listener so the click is measured as a
                // whole.
                MethodInfo.onClickEventEnter(v, JiaNetWorkErrorView.class);
                // Without a listener, clicks do nothing.
                if (null != mListener) {
                    mListener.refreshClick();
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and null turns clicks off.
     */
    public void setOnRefreshClickListener(OnRefreshClickListener listener) {
        mListener = listener;
    }

    public interface OnRefreshClickListener {
        void refreshClick();
    }
}
