package com.quavavo.o2o.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quavavo.o2o.R;

/**
 * A pull-to-refresh list whose rows swipe open to the left to show what lies behind them (a
 * delete button). A row holds its front view under the id {@code front}; a swipe left moves the
 * front view aside by the row's width less the left offset, a tap on an open row or a swipe right
 * closes it.
 */
public class XListView extends RefreshListView {

    public static final int SWIPE_MODE_LEFT = 3;

    private int swipeMode = SWIPE_MODE_LEFT;
    private int swipeActionLeft;
    private int offsetLeft;
    private int offset;
    private long animationTime;
    private boolean openOnLongPress;
    private BaseSwipeListViewListener swipeListener = new BaseSwipeListViewListener();
    private int openPosition = -1;
    private float downX;
    private float downY;
    private final int touchSlop;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    /** How much of the row stays in view when it is open. */
    public void setOffsetLeft(int offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setOffSet(int offset) {
        this.offset = offset;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
        this.openOnLongPress = openOnLongPress;
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        swipeListener = listener == null ? new BaseSwipeListViewListener() : listener;
    }

    /** Opens the row at position (closing any other open row). */
    public void openAnimate(int position) {
        if (openPosition != -1 && openPosition != position) {
            closeAnimate(openPosition);
        }
        View front = front(position);
        if (front != null) {
            front.animate().translationX(-(front.getWidth() - offsetLeft)).setDuration(animationTime);
            openPosition = position;
            swipeListener.onOpened(position, false);
        }
    }

    public void closeAnimate(int position) {
        View front = front(position);
        if (front != null) {
            front.animate().translationX(0).setDuration(animationTime);
        }
        if (openPosition == position) {
            openPosition = -1;
        }
        swipeListener.onClosed(position, true);
    }

    public void closeOpenedItems() {
        if (openPosition != -1) {
            closeAnimate(openPosition);
        }
    }

    public int getOpenPosition() {
        return openPosition;
    }

    private View front(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        return row == null ? null : row.findViewById(R.id.front);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeMode == SWIPE_MODE_LEFT) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        int position = pointToPosition((int) downX, (int) downY);
                        if (position != INVALID_POSITION) {
                            if (dx < 0) {
                                openAnimate(position);
                            } else {
                                closeAnimate(position);
                            }
                            return true;
                        }
                    } else if (Math.abs(dx) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop
                            && openPosition != -1
                            && pointToPosition((int) downX, (int) downY) == openPosition) {
                        closeAnimate(openPosition);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
