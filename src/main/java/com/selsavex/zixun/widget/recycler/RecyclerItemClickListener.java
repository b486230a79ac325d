package com.selsavex.zixun.widget.recycler;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    GestureDetector mGestureDetector;
    private OnItemClickListener mListener;
    private boolean isEnable = true;

    public RecyclerItemClickListener(Context context,
                                     OnItemClickListener listener) {
        mListener = listener;
        // onSingleTapUp returning true is what makes onTouchEvent report a completed tap.
        mGestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        //惯性滚动中时拦截，第一下点击不做任何处理
        if(rv.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING){
            // Returning true here takes the whole gesture, so a tap that stops a fling never
            // becomes a click.
            return true;
        }
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && mListener != null && isEnable) {
            if(rv.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING){
                // A drag in progress never turns into a click.
                return false;
            }
            if (mGestureDetector.onTouchEvent(e)) {
                // The position may be NO_POSITION if the child is being removed.
                mListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }

        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public void setItemClickEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
