/*
 * Wraps the screen's layout in a FrameLayout with a full-size layer on top that covers the content
 * for the loading, empty, failed or custom state. getLayoutView builds the pair once and returns
 * the same root on later calls. Every show method goes through showLayer, which swaps the layer's
 * single child and click handler, and dismissPageLoading hides and empties the layer. Retry taps
 * call load on the presenter when it is a PagePresenter, and the presenter's data reaches the
 * subclass through showPageView.
 */
package com.selsavex.zxpt.user.ui.fragment.common;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsavex.zixun.PagePresenter;
import com.selsavex.zixun.PageView;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

/**
 * A screen of one page of data: its layout lies under a page-wide layer that shows the page
 * loading, empty (with {@link #getEmptyPageStr}), failed (tap to load again) or a view of the
 * screen's own; the presenter's answer goes to {@link #showPageView}.
 */
public abstract class PageNetworkFragment extends NetworkFragment implements PageView {

    private FrameLayout mPageRoot;
    private FrameLayout mPageLayer;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Built only on the first call; later calls reuse the kept root, and container and
        // attachToRoot are not used.
        if (mPageRoot == null) {
            mPageRoot = new FrameLayout(inflater.getContext());
            mPageRoot.addView(inflater.inflate(getLayoutViewId(), mPageRoot, false));
            mPageLayer = new FrameLayout(inflater.getContext());
            mPageLayer.setId(R.id.page_loading_layer);
            mPageLayer.setBackgroundColor(ResourceUtils.getColor(R.color.zxpt_page_bg));
            // Clickable, so taps on a showing layer do not reach the content underneath.
            mPageLayer.setClickable(true);
            mPageLayer.setVisibility(View.GONE);
            mPageRoot.addView(mPageLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mPageRoot;
    }

    /**
     * Declared abstract again so each screen must handle the presenter's data.
     */
    @Override
    public abstract void showPageView(Object data);

    /**
     * Override to change the text of the empty layer.
     */
    public String getEmptyPageStr() {
        return ResourceUtils.getString(R.string.page_empty);
    }

    private void showLayer(View content) {
        // Does nothing before getLayoutView has built the layer.
        if (mPageLayer == null) {
            return;
        }
        // Clears the previous state's view and retry click, so e.g. a loading spinner never keeps
        // a failed page's retry handler.
        mPageLayer.removeAllViews();
        mPageLayer.setOnClickListener(null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mPageLayer.addView(content, params);
        mPageLayer.setVisibility(View.VISIBLE);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setId(R.id.tv_page_loading);
        view.setText(text);
        view.setTextColor(ResourceUtils.getColor(R.color.zxpt_text_sub));
        return view;
    }

    @Override
    public void showPageLoading() {
        showLayer(new ProgressBar(getContext()));
    }

    @Override
    public void dismissPageLoading() {
        if (mPageLayer != null) {
            mPageLayer.setVisibility(View.GONE);
            mPageLayer.removeAllViews();
        }
    }

    @Override
    public void showPageLoadingViewEmpty() {
        showLayer(text(getEmptyPageStr()));
    }

    @Override
    public void showPageLoadingFailed(String message) {
        showLayer(text(message + "\n" + ResourceUtils.getString(R.string.page_retry)));
        // Set after showLayer, which clears listeners; with a presenter that is not a
        // PagePresenter the tap does nothing.
        mPageLayer.setOnClickListener(v -> {
            if (mBasePresenter instanceof PagePresenter) {
                ((PagePresenter) mBasePresenter).load();
            }
        });
    }

    /** Covers the page with the message and an action that loads the page again. */
    public void showPageFailed(String message, String action) {
        showLayer(text(message + "\n" + action));
        // Unlike showPageLoadingFailed, the action text comes from the caller and the tap goes
        // through loadPageData, which subclasses can override.
        mPageLayer.setOnClickListener(v -> loadPageData());
    }

    /** Loads the page (again) through the screen's presenter. */
    public void loadPageData() {
        if (mBasePresenter instanceof PagePresenter) {
            ((PagePresenter) mBasePresenter).load();
        }
    }

    /** Covers the page with the screen's own view, e.g. an empty page that says more. */
    public void showPageLoadingCustomView(View view) {
        showLayer(view);
    }
}
