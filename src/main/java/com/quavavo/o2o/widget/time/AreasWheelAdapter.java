/*
 * Wraps a list of Areas and reads it on every call rather than copying it; a null list acts as
 * empty.
 */
package com.quavavo.o2o.widget.time;

import com.quavavo.o2o.model.main.Areas;

import java.util.List;

/**
 * The areas of a level (provinces, a province's cities, a city's districts) on an address wheel,
 * by name.
 */
public class AreasWheelAdapter implements WheelAdapter {
    private final List<Areas> areas;

    public AreasWheelAdapter(List<Areas> areas) {
        this.areas = areas;
    }

    @Override
    public int getItemsCount() {
        return areas == null ? 0 : areas.size();
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes give null, which WheelView and WheelPicker skip when drawing.
        return index >= 0 && index < getItemsCount() ? areas.get(index).getName() : null;
    }

    @Override
    public int getMaximumLength() {
        // Longest name in chars; null names count as 0, and an empty list gives 0.
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String name = areas.get(i).getName();
            max = Math.max(max, name == null ? 0 : name.length());
        }
        return max;
    }
}
