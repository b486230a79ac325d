package com.selsavex.zixun.widget.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HideShowScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    private int maxCount;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Hide only fires while controls are visible, so repeated scrolls don't call onHide twice;
        // show may fire again because it has no such check.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        // Shows the controls when the last item is fully visible. This needs a
        // LinearLayoutManager, and a maxCount of 0 or less turns the check off.
        if (maxCount > 0 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == maxCount - 1) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only scrolling in the direction that would change state adds to the distance, so
        // scrolling the other way never cancels progress already made toward the threshold.
        if (controlsVisible && dy > 0 || !controlsVisible && dy < 0)
            scrolledDistance += dy;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When a scroll ends with the controls hidden, they are always brought back.
        if(!controlsVisible && newState == RecyclerView.SCROLL_STATE_IDLE) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
    }

    public abstract void onHide();

    public abstract void onShow();

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

}
