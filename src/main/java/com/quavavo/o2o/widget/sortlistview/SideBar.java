/*
 * Draws SECTIONS in equal vertical slots and handles every touch itself. The finger's y picks a
 * slot, and a new slot is reported once to the listener and shown in the text view. Lifting or
 * cancelling clears the highlight and hides that view.
 */
package com.quavavo.o2o.widget.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of a sorted list: touching or sliding over a letter reports its
 * section and shows the letter in the given text view until the finger lifts.
 */
public class SideBar extends View {
    /** The hot cities at the top of the list, A to Z, then the names that start with no letter. */
    public static final String[] SECTIONS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnSectionChangeListener {
        void onSectionChanged(String section);
    }

    private OnSectionChangeListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted section; -1 when no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnSectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer slots: 570px over 28 sections gives 20px each, and the 10px left over stay empty
        // at the bottom.
        int singleHeight = height / SECTIONS.length;
        // Letters fill 80% of the slot or of the width, whichever is smaller, so a narrow bar
        // shrinks them.
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < SECTIONS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E5383B") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(SECTIONS[i]) / 2f;
            // Baseline at the bottom of slot i.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(SECTIONS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A y of 250 in a 560px bar gives 250 / 560 * 28 = 12.5, truncated to 12, which is L. A y
        // slightly above the top truncates to 0; further above it goes negative and fails the
        // range check.
        int section = (int) (event.getY() / getHeight() * SECTIONS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Only a change of slot reports, so sliding within one letter calls the listener
                // once.
                if (section != choose && section >= 0 && section < SECTIONS.length) {
                    if (listener != null) {
                        listener.onSectionChanged(SECTIONS[section]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(SECTIONS[section]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = section;
                }
                break;
        }
        invalidate();
        // Overriding dispatchTouchEvent and returning true takes every event before onTouchEvent
        // or any touch listener would see it.
        return true;
    }
}
