package com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.impl;

import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.IGeocoderSearch;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity.SimpleAddress;

import java.util.List;

/**
 * No-op defaults so subclasses override only the callbacks they need; abstract, so it is only used
 * through a subclass.
 */
public abstract class SimpleGeocodeSearchListene implements IGeocoderSearch.GeocoderSearchListene {

    @Override
    public void onRegeocodeSearched(SimpleAddress result, boolean resultSuc, int rCode) {
    }

    @Override
    public void onGeocodeSearched(SimpleAddress result, boolean resultSuc, int rCode) {

    }

    @Override
    public void onGeocodeSearched(List<SimpleAddress> result, boolean resultSuc, int rCode) {


    }

}
