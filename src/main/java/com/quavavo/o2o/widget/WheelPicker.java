/*
 * Keeps the adapter, the selected index current and a pixel dragOffset. onTouchEvent moves the
 * offset with the finger and turns each half row of it into a change of current. onDraw paints the
 * rows shifted by that offset between two fixed lines. Release zeroes the offset and reports
 * current to the listener.
 */
package com.quavavo.o2o.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of texts: five rows show, the middle one is the selected item between two indicator
 * lines; dragging turns the wheel, and on release it settles on the nearest item and reports it.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ROWS = 5;

    public interface Adapter {
        int getCount();

        String getText(int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private Adapter adapter;
    private OnItemSelectedListener listener;
    private int current;
    /**
     * Pixels the rows are shifted from rest; the move loops keep it within half a row, except past
     * either end.
     */
    private float dragOffset;
    private float lastY;
    private int indicatorWidth = 1;
    /**
     * Protected so a subclass can replace it; onMeasure and onDraw read it on every call.
     */
    protected float textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        dragOffset = 0;
        invalidate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemPosition(int position) {
        // Clamped to the adapter's range; with no adapter, or an empty one, it becomes 0, and no
        // listener is called.
        current = adapter == null ? 0 : Math.max(0, Math.min(position, adapter.getCount() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return current;
    }

    /** The width, in pixels, of the two lines around the selected row. */
    public void setvIndicator(int width) {
        indicatorWidth = width;
        invalidate();
    }

    private float rowHeight() {
        // Once laid out, the height split into five rows; before that, two text heights.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of twice the text size, so 48px text wants 480px, which resolveSize
        // then fits to the parent's spec.
        int height = resolveSize((int) (textSize * 2 * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStrokeWidth(indicatorWidth);
        // The lines sit half a row above and below the middle, framing the centre row, and are
        // drawn even with no adapter.
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, paint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, paint);
        if (adapter == null) {
            return;
        }
        paint.setTextSize(textSize);
        // Runs from -3 to 3, one row past each visible edge, so a row sliding in during a drag is
        // already drawn.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int position = current + i;
            if (position < 0 || position >= adapter.getCount()) {
                continue;
            }
            String text = adapter.getText(position);
            if (text == null) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Adding textSize / 3 lowers the baseline so the glyphs sit roughly centred on the row
            // line.
            float y = middle + i * row + dragOffset + textSize / 3;
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming the down event means the rest of that gesture is not delivered here.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // A finger moving down raises dragOffset and steps back to earlier items. With a
                // 60px row and offset 70: 70 > 30, so current drops by one and the offset becomes
                // 10. At item 0 the loop stops and the offset just keeps growing.
                while (dragOffset > row / 2 && current > 0) {
                    current--;
                    dragOffset -= row;
                }
                while (dragOffset < -row / 2 && current < adapter.getCount() - 1) {
                    current++;
                    dragOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the offset snaps the wheel onto current. The listener is called on every
                // release, whether or not the item changed, with the item's text as data.
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(this, adapter.getText(current), current);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
