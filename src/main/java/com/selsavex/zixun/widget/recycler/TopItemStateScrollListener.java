package com.selsavex.zixun.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * <p>Description: 列表顶部状态监听器</p>
 */
public class TopItemStateScrollListener extends RecyclerLoadingScrollListener {

    /**
     * Callback pair fired when the list's adapter position 0 scrolls out of or back into view.
     */
    public interface OnTopItemDisplayCallBack {
        void OnTopItemShow();

        void OnTopItemMiss();
    }

    private OnTopItemDisplayCallBack mCallBack;
    private boolean hasCallShow;
    //顶部Item是否可见状态
    private boolean topItemVisible = true;

    public TopItemStateScrollListener(OnLoadItems mLoadItems) {
        super(mLoadItems);
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = recyclerView.getChildCount();

        if (childCount <= 0) return;

        View firstVisibleItem = recyclerView.getChildAt(0);

        // Child 0 is the first attached view, so its adapter position tells whether the top item
        // is on screen. Nothing fires until a callback is set.
        if (recyclerView.getLayoutManager().getPosition(firstVisibleItem) != 0) {
            // Miss fires once per transition; topItemVisible starts true, so the first scroll away
            // from the top reports a miss.
            if (mCallBack != null && topItemVisible) {
                mCallBack.OnTopItemMiss();
                topItemVisible = false;
                hasCallShow = false;
            }
        } else {
            if (mCallBack != null) {
                // hasCallShow keeps Show from repeating on every scroll while at the top; it
                // starts false, so the first scroll at the top fires Show once.
                if (!hasCallShow) {
                    mCallBack.OnTopItemShow();
                    hasCallShow = true;
                }
                topItemVisible = true;
            }
        }
    }

    /**
     * 设置回调
     *
     * @param mCallBack
     */
    public void setOnTopItemDisplayCallBack(OnTopItemDisplayCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
}
