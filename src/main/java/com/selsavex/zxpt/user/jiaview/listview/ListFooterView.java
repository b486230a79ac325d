package com.selsavex.zxpt.user.jiaview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zxpt.user.R;

/**
 * Footer row built from the list_footer layout.
 */
@Instrumented
public class ListFooterView extends RelativeLayout {

    public ListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListFooterView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            // Attaching to this view makes the layout's views its children, so findViewById below
            // finds them.
            inflater.inflate(R.layout.list_footer, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.list_footer, this);
        }
        mProgressBar = (ProgressBar) findViewById(R.id.pb_footer);
        mTextView = (TextView) findViewById(R.id.tv_footer);
    }

    private ProgressBar mProgressBar;
    private TextView mTextView;

    public void showLoading() {
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText(R.string.list_footer_loading);
    }

    public void showNoMoreData() {
        mProgressBar.setVisibility(GONE);
        mTextView.setText(R.string.list_footer_no_more);
    }

}
