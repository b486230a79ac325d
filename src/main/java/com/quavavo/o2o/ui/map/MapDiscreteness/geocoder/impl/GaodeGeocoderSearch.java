package com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.impl;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.IGeocoderSearch;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity.SimpleAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts AMap GeocodeSearch callbacks to IGeocoderSearch, converting results to SimpleAddress for
 * a single registered listener.
 */
public class GaodeGeocoderSearch implements GeocodeSearch.OnGeocodeSearchListener, IGeocoderSearch {
    private GeocodeSearch geocoderSearch;
    private GeocoderSearchListene searchListene;

    public GaodeGeocoderSearch(Context context) {
        // Uses the application context rather than the passed one, so a short-lived context is not
        // kept by the search object.
        geocoderSearch = new GeocodeSearch(context.getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void getAddress(double lantitude, double longigure) {
        // Query within a range of 200 meters; the coordinates are AMap coordinates
        // (GeocodeSearch.AMAP), GeocodeSearch.GPS would mean GPS coordinates
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lantitude, longigure), 200, GeocodeSearch.AMAP);
        // Asynchronous: the result arrives later in onRegeocodeSearched on this object.
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void registerGeocoderSearchListene(GeocoderSearchListene searchListene) {
        // Replaces any earlier listener; passing null makes later results go unreported.
        this.searchListene = searchListene;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // With no listener registered the reverse-geocode result is dropped without being read.
        if (null != searchListene) {
            // Only rCode 1000 counts as success; any other code is passed through unchanged.
            boolean resultSuc = rCode == 1000;
            RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
            String address = null;
            String province = null;
            String city = null;
            String cityCode = null;
            String district = null;
            String street = null;
            String streetNum = null;
            String adCode = null;
            if (resultSuc && result != null) {
                address = regeocodeAddress.getFormatAddress(); // 完整地址
                province = regeocodeAddress.getProvince();// 省份
                city = regeocodeAddress.getCity(); // 城市
                cityCode = regeocodeAddress.getCityCode(); // 城市编码
                district = regeocodeAddress.getDistrict(); // 区域 地址
                // Street is always empty for reverse-geocoded addresses.
                street = "";
                streetNum = regeocodeAddress.getStreetNumber().toString(); // 门牌号
                adCode = regeocodeAddress.getAdCode(); // 地区编码
            }
            if (null != searchListene) {
                SimpleAddress simpleAddress = null;
                if (resultSuc && result != null) {
                    simpleAddress = new SimpleAddress();
                    simpleAddress.setAddress(address).setProvince(province).setCity(city).setCityCode(cityCode)
                            .setDistrict(district).setStreet(street).setStreetNum(streetNum).setAdCode(adCode);
                }
                // On failure the address is null, but resultSuc and rCode still reach the
                // listener.
                searchListene.onRegeocodeSearched(simpleAddress, resultSuc, rCode);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Unlike reverse geocoding, the list is built even when no listener is registered.
        boolean resultSuc = rCode == 1000;
        ArrayList<SimpleAddress> addresslist = null;
        if (resultSuc && result != null) {
            addresslist = new ArrayList<SimpleAddress>(5);
            List<GeocodeAddress> geocodeAddressList = result.getGeocodeAddressList();
            for (int i = 0; i < geocodeAddressList.size(); i++) {
                GeocodeAddress geocodeAddress = geocodeAddressList.get(i);
                SimpleAddress address = new SimpleAddress();
                address.setAddress(geocodeAddress.getFormatAddress()).setProvince(geocodeAddress.getProvince())
                        .setCity(geocodeAddress.getCity()).setDistrict(geocodeAddress.getDistrict())
                        .setAdCode(geocodeAddress.getAdcode())
                        .setLatiture(geocodeAddress.getLatLonPoint().getLatitude())
                        .setLongiture(geocodeAddress.getLatLonPoint().getLongitude());
                addresslist.add(address);
            }
        }
        // Both overloads fire, single-address first, with the same flags. An empty successful list
        // gives null to the first and an empty list to the second; a failure gives null to both.
        if (null != searchListene) {
            searchListene.onGeocodeSearched((addresslist != null && addresslist.size() > 0) ? addresslist.get(0) : null,
                    resultSuc, rCode);
            searchListene.onGeocodeSearched(addresslist, resultSuc, rCode);
        }
    }

}
