package com.selsavex.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * Footer row that inflates list_footer into itself and keeps its progress bar and text view.
 */
public class ListFooterView extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView footerText;

    public ListFooterView(Context context) {
        super(context);
        initView(context);
    }

    public ListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views directly to this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.list_footer, this);
        progressBar = (ProgressBar) findViewById(R.id.pb_footer);
        footerText = (TextView) findViewById(R.id.tv_footer);
    }
}
