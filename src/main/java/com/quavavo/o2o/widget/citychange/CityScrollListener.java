package com.quavavo.o2o.widget.citychange;

/**
 * Wheel scrolling listener interface.
 */
public interface CityScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param city
     *            the city view whose state has changed.
     */
    public abstract void onScrollingStarted(CityItemView city);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param city
     *            the city view whose state has changed.
     */
    public abstract void onScrollingFinished(CityItemView city);

}
