package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Stand-in for the SimpleRatingBar library's rating bar: the platform RatingBar, reporting changes
 * through the library's listener type.
 */
public class BaseRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        // The attributes go to the platform RatingBar, which reads its own android attributes; the
        // library's srb_ attributes, such as star count and drawables, are not read here.
        super(context, attrs);
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (mListener != null) {
                    mListener.onRatingChange(BaseRatingBar.this, rating);
                }
            }
        });
    }

    /** Whether the user may change the rating by touch. */
    public void setTouchable(boolean touchable) {
        setIsIndicator(!touchable);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }
}
