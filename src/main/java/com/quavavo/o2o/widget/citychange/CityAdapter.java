package com.quavavo.o2o.widget.citychange;

import com.quavavo.o2o.widget.time.WheelAdapter;

import java.util.List;

/**
 * City Adapter
 */
public class CityAdapter implements WheelAdapter {

    // The city names values
    private List<ItemBean> items;

    // Maximum length of text to return. -1 to return text of any length
    private int length;

    /**
     * Constructor
     *
     * @param items the city names values
     * @param length the maximum length of text to return
     */
    public CityAdapter(List<ItemBean> items, int length) {
        this.items = items;
        this.length = length;
    }

    /**
     * Constructor
     *
     * @param items the city names values
     */
    public CityAdapter(List<ItemBean> items) {
        this(items, -1);
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index < items.size()) {
            // getTitle() is converted with toString, so a null title will throw here.
            return items.get(index).getTitle().toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        // This value is passed through unchanged and is not applied to the text in this class. The
        // value -1 means no limit.
        return length;
    }

}
