/*
 * Watches the list's touches with a GestureDetector and, on a single tap, asks the
 * StickyHeaderDecoration which header lies under the tap's y. A hit reports the header view, its
 * position and the adapter's header id to the listener. It then plays the click sound and
 * intercepts the gesture. Misses and all other touches pass through to the list.
 */
package com.selsavex.zxpt.user.ui.widget.recycleview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsavex.zixun.StickyHeaderDecoration;

/** Tells a listener which sticky group header of a list was tapped. */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    private final RecyclerView mRecyclerView;
    private final StickyHeaderDecoration mDecoration;
    private final GestureDetector mTapDetector;
    private OnHeaderClickListener mOnHeaderClickListener;

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyHeaderDecoration decoration) {
        mRecyclerView = recyclerView;
        mDecoration = decoration;
        mTapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = mDecoration.findHeaderPositionUnder(mRecyclerView, e.getY());
                // A negative position means no header is under the tap.
                if (position < 0 || mOnHeaderClickListener == null) {
                    return false;
                }
                View header = mDecoration.getHeaderView(mRecyclerView, position);
                mOnHeaderClickListener.onHeaderClick(header, position,
                        ((UltimateViewAdapter) mRecyclerView.getAdapter()).generateHeaderId(position));
                mRecyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                return true;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // With no listener set, touches are never intercepted and the detector is not fed.
        return mOnHeaderClickListener != null && mTapDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
