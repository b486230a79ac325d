package com.quavavo.o2o.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A paged list: the next page loads at its end; a pull at its top only stamps the time.
 */
public class MyXListView extends RefreshListView {

    public interface XListViewListener {
        void onLoadMore();
    }

    public MyXListView(Context context) {
        super(context);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXListViewListener(final XListViewListener listener) {
        setXListViewListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                stopRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }
}
