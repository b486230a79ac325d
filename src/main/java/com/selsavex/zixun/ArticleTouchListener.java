/*
 * Watches touches on the article list through a gesture detector that reports single taps. A tap
 * inside the area the decoration last drew for the comments link is consumed. It is then passed to
 * the decoration's callback.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a tap on the comments header's link, which the decoration draws outside any item, to the
 * decoration's callback; all other touches go on to the list.
 */
public class ArticleTouchListener implements RecyclerView.OnItemTouchListener {

    private final ArticleItemDecoration decoration;
    private final GestureDetector detector;

    public ArticleTouchListener(Context context, ArticleItemDecoration decoration) {
        this.decoration = decoration;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report the up event of a single
                // tap, which is the only gesture this listener acts on.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector.onTouchEvent(e) && decoration.isOnMoreLink(e.getX(), e.getY())) {
            decoration.getCallback().onMoreClick();
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
