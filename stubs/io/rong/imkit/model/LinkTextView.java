package io.rong.imkit.model;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for the RongCloud IMKit SDK's message text view (IM UI SDK, not on Maven Central): a TextView whose link taps
 * go to an OnLinkClickListener first (a true answer consumes the tap).
 */
public class LinkTextView extends TextView {

    public interface OnLinkClickListener {
        boolean onLinkClick(String link);
    }

    private OnLinkClickListener linkClickListener;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public OnLinkClickListener getOnLinkClickListener() {
        return linkClickListener;
    }

    /** Movement method that hands a tapped URLSpan to the view's link listener. */
    public static class LinkTextViewMovementMethod extends LinkMovementMethod {
        private static LinkTextViewMovementMethod instance;

        public static LinkTextViewMovementMethod getInstance() {
            if (instance == null) {
                instance = new LinkTextViewMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && widget instanceof LinkTextView) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
                OnLinkClickListener l = ((LinkTextView) widget).linkClickListener;
                if (links.length != 0 && l != null && l.onLinkClick(links[0].getURL())) {
                    return true;
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
