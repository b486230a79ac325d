/*
 * Turns this view's size changes into keyboard events for one listener. Every change after the
 * first layout goes to keyBoardStatus. A shrink or growth in height also reports the difference.
 */
package com.selsavex.zxpt.user.ui.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A view that fills the window's height: when the soft keyboard shows, the window shrinks it, and
 * the listener learns by how much (and when it grows back).
 */
public class SoftKeyBoardSatusView extends LinearLayout {

    private SoftkeyBoardListener mListener;

    public SoftKeyBoardSatusView(Context context) {
        super(context);
    }

    public SoftKeyBoardSatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, when the view first gets its size and the keyboard has
        // not changed it.
        if (mListener == null || oldh == 0) {
            return;
        }
        mListener.keyBoardStatus(w, h, oldw, oldh);
        if (h < oldh) {
            // E.g. a height going from 1800 to 1100 reports 700; a change in width only reaches
            // keyBoardStatus alone.
            mListener.keyBoardVisable(oldh - h);
        } else if (h > oldh) {
            mListener.keyBoardInvisable(h - oldh);
        }
    }

    public interface SoftkeyBoardListener {
        void keyBoardStatus(int w, int h, int oldw, int oldh);

        void keyBoardVisable(int move);

        void keyBoardInvisable(int move);
    }
}
