package com.quavavo.o2o.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A list that refreshes when pulled down at its top and loads more when it reaches its end
 * (or its footer is tapped).
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The footer: a line that says whether more can be loaded. */
    public static class Footer extends LinearLayout {
        private final TextView mHintView;

        public Footer(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            mHintView = new TextView(context);
            mHintView.setText("查看更多");
            addView(mHintView);
        }

        public TextView getmHintView() {
            return mHintView;
        }
    }

    private OnRefreshListener listener;
    private Footer mFooterView;
    private TextView mHeaderTime;
    private boolean mPullLoadEnable = false;
    private boolean mPullRefreshEnable = true;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private float downY = -1;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderTime = new TextView(context);
        mHeaderTime.setGravity(Gravity.CENTER);
        mHeaderTime.setVisibility(GONE);
        addHeaderView(mHeaderTime, null, false);
        mFooterView = new Footer(context);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startLoadMore();
            }
        });
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getFooterViewsCount() == 0) {
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
        setFooterViewInvisible(!mPullLoadEnable);
    }

    public void setXListViewListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        setFooterViewInvisible(!enable);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setFooterViewInvisible(boolean invisible) {
        mFooterView.setVisibility(invisible ? GONE : VISIBLE);
        mFooterView.getmHintView().setVisibility(invisible ? GONE : VISIBLE);
    }

    public Footer getmFooterView() {
        return mFooterView;
    }

    public boolean ismPullRefreshing() {
        return mPullRefreshing;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderTime.setVisibility(GONE);
    }

    public void stopLoadMore() {
        mPullLoading = false;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    private void startLoadMore() {
        if (mPullLoadEnable && !mPullLoading && listener != null) {
            mPullLoading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
                downY = -1;
                // Pulled down by more than 60dp at the list's top: refresh.
                if (mPullRefreshEnable && getFirstVisiblePosition() == 0 && pulled > 60 * getResources().getDisplayMetrics().density
                        && !mPullRefreshing && listener != null) {
                    mPullRefreshing = true;
                    mHeaderTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                    mHeaderTime.setVisibility(VISIBLE);
                    listener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
