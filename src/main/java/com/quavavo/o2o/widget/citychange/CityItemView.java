/*
 * Adapts a WheelAdapter to WheelPicker.Adapter, adds setCurrentItem and getCurrentItem over the
 * picker's position methods, and allows an optional pixel text size.
 */
package com.quavavo.o2o.widget.citychange;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.quavavo.o2o.widget.WheelPicker;
import com.quavavo.o2o.widget.time.WheelAdapter;

/**
 * The wheel of a city (or other entry) picker: a WheelPicker over a WheelAdapter, with its text
 * size in pixels in TEXT_SIZE.
 */
public class CityItemView extends WheelPicker {
    /**
     * Zero or less keeps WheelPicker's default; a positive value replaces textSize at each draw.
     */
    public int TEXT_SIZE;

    public CityItemView(Context context) {
        super(context);
    }

    public CityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final WheelAdapter adapter) {
        // The wrapper asks the given adapter on every call instead of copying its items, and null
        // texts are skipped by WheelPicker's drawing.
        setAdapter(new Adapter() {
            @Override
            public int getCount() {
                return adapter.getItemsCount();
            }

            @Override
            public String getText(int position) {
                return adapter.getItem(position);
            }
        });
    }

    public void setCurrentItem(int index) {
        setSelectedItemPosition(index);
    }

    public int getCurrentItem() {
        return getCurrentItemPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TEXT_SIZE > 0) {
            // Applied only here, so a measure before the first draw still bases the preferred
            // height on the default size.
            textSize = TEXT_SIZE;
        }
        super.onDraw(canvas);
    }
}
