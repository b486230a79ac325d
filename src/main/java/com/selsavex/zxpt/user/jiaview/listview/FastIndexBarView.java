package com.selsavex.zxpt.user.jiaview.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

public class FastIndexBarView extends View {
    /**
     * Index into this array is computed from touch position, so its length sets both hit slots and
     * drawn rows.
     */
    public static final String[] LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public OnTouchingLetterChangedListener touchingLetterListener;
    public TextView textDialog;
    /**
     * -1 means no letter highlighted; set only while a finger is down.
     */
    public int selectedIndex = -1;
    public Paint paint;

    public FastIndexBarView(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * Consumes every event so the bar keeps receiving moves for the whole gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = this.selectedIndex;
        FastIndexBarView.OnTouchingLetterChangedListener listener = this.touchingLetterListener;
        // Maps y to an equal slot; e.g. height 520, y 100 gives 100/520*26 = 5, "F".
        int searchedIndex = (int) (y / (float) this.getHeight() * (float) LETTERS.length);
        if (action != MotionEvent.ACTION_UP) {
            // Fires only when the slot changes and is in range, so holding still or sliding past
            // the ends sends nothing new.
            if (oldSelectedIndex != searchedIndex && searchedIndex >= 0 && searchedIndex < LETTERS.length) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[searchedIndex]);
                }

                if (this.textDialog != null) {
                    this.textDialog.setText(LETTERS[searchedIndex]);
                    this.textDialog.setVisibility(VISIBLE);
                }

                this.selectedIndex = searchedIndex;
                this.invalidate();
            }
        } else {
            this.selectedIndex = -1;
            this.invalidate();
            if (this.textDialog != null) {
                this.textDialog.setVisibility(INVISIBLE);
            }
        }

        return true;
    }

    /**
     * Slots here must match the touch mapping in dispatchTouchEvent.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = this.getHeight();
        int width = this.getWidth();
        // Integer division; e.g. height 520 gives 20 px per letter.
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; ++i) {
            // Paint is reset at the end of each pass, so every attribute is set again here.
            this.paint.setColor(-7829368);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize(this.getResources().getDimension(R.dimen.index_bar_letter_text));

            if (i == this.selectedIndex) {
                this.paint.setColor(ResourceUtils.getColor(R.color.index_bar_letter_sel));
                this.paint.setFakeBoldText(true);
            }

            // Centres each letter horizontally by its own measured width.
            float xPos = (float) (width / 2) - this.paint.measureText(LETTERS[i]) / 2.0F;
            // Baseline sits at the bottom of slot i; e.g. i 2, slot 20 gives 60.
            float yPos = (float) (i * singleHeight + singleHeight);
            canvas.drawText(LETTERS[i], xPos, yPos, this.paint);
            // Stops the selected colour and bold leaking into later letters.
            this.paint.reset();
        }

    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.touchingLetterListener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public final void init(Context context) {
        // Flag 1 turns on anti-aliasing.
        this.paint = new Paint(1);
        Rect textBounds = new Rect();
    }

    public FastIndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
