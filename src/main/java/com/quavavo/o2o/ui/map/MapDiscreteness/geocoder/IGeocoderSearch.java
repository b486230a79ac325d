package com.quavavo.o2o.ui.map.MapDiscreteness.geocoder;

import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity.SimpleAddress;

import java.util.List;

/**
 * 逆地理编码接口，能实现地址和位置之间的反解析
 */

public interface IGeocoderSearch {


    /**
     * 获取地址
     * @param laniutue
     * @param longitude
     */
    void getAddress(double laniutue,double longitude);

    /**
     * 注册监听
     * @param gsl
     */
    void registerGeocoderSearchListene(GeocoderSearchListene gsl);

    /**
     * 实时逆地址解析监听
     */
    interface GeocoderSearchListene {
        //位置编译返回值
        void onGeocodeSearched(SimpleAddress geocodeResult, boolean able, int rCode);
        //逆地址返回值
        void onRegeocodeSearched(SimpleAddress regeocodeResult, boolean able, int rCode);
        //批量解析地址
        void onGeocodeSearched(List<SimpleAddress> geocodeResults, boolean able, int rCode);

    }

}
