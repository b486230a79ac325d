package per.wsj.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Stand-in for AndRatingBar (per.wsj.library; UI widget library, not on Maven Central): a star
 * rating bar the user sets by touch, with a settable star drawable and a listener for changes.
 */
public class AndRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }

    private OnRatingChangeListener listener;

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setIsIndicator(false);
        setStepSize(1f);
        super.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (listener != null) {
                listener.onRatingChanged(AndRatingBar.this, rating);
            }
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Draws the filled stars with the given drawable. */
    public void setStarDrawable(int resId) {
        Drawable star = getContext().getDrawable(resId);
        if (star != null) {
            setProgressDrawableTiled(star);
        }
    }
}
