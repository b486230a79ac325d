package com.selsavex.zixun.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView that fires a ClickableSpan under the finger without needing
 * LinkMovementMethod.
 */
public class ClickAbleSpannerTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean res = false;
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // The spans are read from a Spannable wrapper of the current text so plain CharSequences
        // can be searched too.
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to text layout coordinates: remove padding, then add scroll
            // offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            // getLayout() can be null before the first layout pass; then this throws.
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            // Returning true on DOWN over a span claims the gesture so UP is delivered; the click
            // itself fires only on UP.
            if (link.length != 0) {
                res = true;
                if (action == MotionEvent.ACTION_UP)
                    link[0].onClick(widget);
            }
        }
        return res;
    }
}
