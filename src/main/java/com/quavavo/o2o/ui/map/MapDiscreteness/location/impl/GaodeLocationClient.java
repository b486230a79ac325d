package com.quavavo.o2o.ui.map.MapDiscreteness.location.impl;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity.SimpleAddress;
import com.quavavo.o2o.ui.map.MapDiscreteness.location.ILocationClient;

/**
 * Wraps AMapLocationClient as a one-shot, high-accuracy ILocationClient.
 */
public class GaodeLocationClient implements AMapLocationListener, ILocationClient {
    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private LocationListene locationListene;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    public GaodeLocationClient(Context context) {
        this.context = context;
        initLocation();
    }

    /**
     * Every option is configured before setLocationOption hands them to the client.
     */
    private void initLocation() {
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        // Each startLocation call yields one fix, so callers restart it to get another.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationListener(this);
        // 主动扫描WiFi
        mLocationOption.setWifiActiveScan(true);
        // 高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void registerLocationListene(LocationListene listene) {
        this.locationListene = listene;
    }

    @Override
    public void startLocation() {
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    @Override
    public void stopLocation() {
        // Stops only a started client.
        if (mlocationClient != null && mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
        }
    }

    /**
     * The listener is cleared first so a late callback is ignored; after the client is nulled,
     * startLocation and stopLocation do nothing.
     */
    @Override
    public void onDestory() {
        locationListene = null;
        if (mlocationClient != null) {
            stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != locationListene) {
            // Success needs a non-null location with error code 0.
            boolean resultSuc = aMapLocation != null && aMapLocation.getErrorCode() == 0;
            int errorCode = -1;
            String errorMsg = null;
            String address = null;
            String province = null;
            String city = null;
            String cityCode = null;
            String district = null;
            String street = null;
            String streetNum = null;
            String adCode = null;
            // For a null location the callbacks get error code -1, coordinates 0,0 and a null
            // address.
            double latitude = 0;
            double longigure = 0;
            SimpleAddress simpleAddress = null;
            // A SimpleAddress is built for any non-null location, including failed ones, so check
            // succuss before using it.
            if (aMapLocation != null) {
                errorCode = aMapLocation.getErrorCode();
                errorMsg = aMapLocation.getErrorInfo();
                address = aMapLocation.getAddress(); // 地址
                province = aMapLocation.getProvince();// 省份
                city = aMapLocation.getCity();// 城市
                cityCode = aMapLocation.getCityCode(); //城市编码
                district = aMapLocation.getDistrict(); // 区或者县
                street = aMapLocation.getStreet(); // 街道
                streetNum = aMapLocation.getStreetNum(); // 门牌号
                adCode = aMapLocation.getAdCode();
                latitude = aMapLocation.getLatitude();
                longigure = aMapLocation.getLongitude();
                simpleAddress = new SimpleAddress();
                simpleAddress.setAddress(address).setProvince(province).setCity(city).setCityCode(cityCode)
                        .setDistrict(district).setStreet(street).setStreetNum(streetNum).setLatiture(latitude)
                        .setLongiture(longigure).setAdCode(adCode);
            }
            Log.d(TAG, "高徳定位:" + resultSuc + " 纬度:" + latitude + " 经度:" + longigure + " 错误码:" + errorCode
                    + " 错误信息:" + errorMsg);
            // Coordinates are delivered before the address.
            if (locationListene != null) {
                // 只返回经纬度
                locationListene.onLocation(resultSuc, errorCode, errorMsg, latitude, longigure);
            }
            // Checked again because the first callback may clear the listener, for example through
            // onDestory.
            if (null != locationListene) {
                locationListene.onLocation(resultSuc, errorCode, errorMsg, simpleAddress);
            }
        }
    }

}
