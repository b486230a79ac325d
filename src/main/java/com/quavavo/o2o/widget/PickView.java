/*
 * Holds a list of strings and the selected index, which setValues and setSelectedPosition change
 * directly. onDraw paints up to five rows centred on the selection. onTouchEvent turns vertical
 * finger travel into whole-row steps, clamps them to the list and reports each real change to the
 * one listener.
 */
package com.quavavo.o2o.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of values: the selected value in the middle, its neighbours above and below; a drag
 * up or down moves the selection one value per row height and tells the listener.
 */
public class PickView extends View {

    public interface OnValueChangedListener {
        void onValueChanged(PickView view, ArrayList<String> values, int oldValue, int newValue);
    }

    private ArrayList<String> values = new ArrayList<>();
    /**
     * Index into values; it is 0 after setValues, so with an empty list it points at nothing and
     * onDraw draws nothing.
     */
    private int selected = 0;
    private OnValueChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Y of the last counted step rather than of the last event, so travel shorter than a row
     * carries over to later moves.
     */
    private float lastY;

    public PickView(Context context) {
        this(context, null);
    }

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValues(ArrayList<String> values) {
        // Keeps the caller's list itself, so later changes to that list show at the next draw.
        this.values = values;
        selected = 0;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        // An out-of-range position is ignored, and this path never calls the listener.
        if (position >= 0 && position < values.size()) {
            selected = position;
            invalidate();
        }
    }

    private float rowHeight() {
        // Five rows fill the view once it has a height; before layout a row is 40dp.
        return getHeight() > 0 ? getHeight() / 5f : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            int i = selected + offset;
            if (i < 0 || i >= values.size()) {
                continue;
            }
            boolean center = offset == 0;
            paint.setTextSize(row * (center ? 0.55f : 0.4f));
            paint.setColor(center ? 0xFF333333 : 0xFFAAAAAA);
            // Subtracting the midpoint of ascent and descent puts the text's visual centre, not
            // its baseline, on the row centre.
            canvas.drawText(values.get(i), cx, cy + offset * row - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float row = rowHeight();
                // Upward travel gives positive steps, that is, a later value. With a 40px row,
                // lastY 200 and y 110: 90 / 40 = 2.25, so two steps, lastY becomes 120 and 10px
                // carry over.
                int steps = (int) ((lastY - event.getY()) / row);
                if (steps != 0) {
                    int old = selected;
                    int next = Math.max(0, Math.min(values.size() - 1, selected + steps));
                    // lastY moves even when the clamp absorbed the steps, so dragging past an end
                    // does not build up travel.
                    lastY -= steps * row;
                    if (next != old) {
                        selected = next;
                        invalidate();
                        if (listener != null) {
                            listener.onValueChanged(this, values, old, next);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
