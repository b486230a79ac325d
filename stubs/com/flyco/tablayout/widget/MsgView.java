package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for FlycoTabLayout's badge view (UI widget library; the project used a modified copy):
 * a small rounded text view for an unread count or a dot, with its own fill and stroke.
 */
public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = Color.parseColor("#FF4D4D");
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom badge attributes in attrs are not read in this stub, unlike FlycoTabLayout's MsgView,
     * which takes its fill, stroke and corner settings from XML.
     */
    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setIncludeFontPadding(false);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        applyBackground();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }

    private void applyBackground() {
        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }
}
