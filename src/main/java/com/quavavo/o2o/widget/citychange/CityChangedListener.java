package com.quavavo.o2o.widget.citychange;

/**
 * The Interface CityChangedListener.
 */
public interface CityChangedListener {

    /**
     * method called when the city changes
     *
     * @param wheel
     *            the wheel view
     * @param oldValue
     *            the old wheel value
     * @param newValue
     *            the new wheel value
     */
    public void onChanged(CityItemView wheel, int oldValue, int newValue);
}
