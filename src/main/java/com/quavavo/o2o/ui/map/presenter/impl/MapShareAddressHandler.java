package com.quavavo.o2o.ui.map.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.IGeocoderSearch;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.entity.SimpleAddress;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.impl.GaodeGeocoderSearch;
import com.quavavo.o2o.ui.map.MapDiscreteness.geocoder.impl.SimpleGeocodeSearchListene;
import com.quavavo.o2o.ui.map.MapDiscreteness.location.ILocationClient;
import com.quavavo.o2o.ui.map.MapDiscreteness.location.SimpleLocationListene;
import com.quavavo.o2o.ui.map.MapDiscreteness.location.impl.GaodeLocationClient;
import com.quavavo.o2o.ui.map.event.PositionEvent;
import com.quavavo.o2o.ui.map.presenter.IMapShareAddressHandler;
import com.quavavo.o2o.ui.map.utils.CloseUtil;
import com.quavavo.o2o.ui.map.view.IMapShareAddressView;

import java.util.concurrent.atomic.AtomicInteger;

public class MapShareAddressHandler implements AMap.OnMapScreenShotListener, LocationSource, IMapShareAddressHandler {
    private final String TAG = "MapShareAddressHandler";
    private final long requestId;
    /**
     * Zoom level used when centring on the device location.
     */
    private final float level = 17.0f;
    private Context context;
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    private ILocationClient mlocationClient;
    /**
     * Counts share steps; reset to 0 at the start of each share.
     */
    private AtomicInteger integer = new AtomicInteger(0);
    private String address;
    private LatLng mLatLng;
    private Bitmap screenBitmap;
    private AMap aMap;
    private IMapShareAddressView view;
    private IGeocoderSearch geocoderSearch;
    private Location location;

    public MapShareAddressHandler(IMapShareAddressView view, Context context) {
        this.view = view;
        this.context = context;
        this.aMap = view.getAMap();
        // Defaults to 0 when the intent has no "requestId"; it is echoed in every PositionEvent.
        requestId = view.getIntent().getLongExtra("requestId", 0);
        setUpMap();
        // Loading stays visible until the first location result.
        view.showLoding(true);
    }

    private void setUpMap() {
        // 自定义定位点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.point4));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置我的位置为可触发
        aMap.setMyLocationEnabled(true);
        geocoderSearch = new GaodeGeocoderSearch(context);
        geocoderSearch.registerGeocoderSearchListene(new SimpleGeocodeSearchListene() {

            @Override
            public void onRegeocodeSearched(SimpleAddress result, boolean resultSuc, int rCode) {
                // On failure the address from an earlier share is kept and shared again.
                if (resultSuc && result != null) {
                    address = result.getAddress();
                }
                shareMyAddress(address, mLatLng, screenBitmap);
                Log.i(TAG, "根据经度得到地理位置:" + resultSuc + " 地址为：" + address);
            }

        });
    }

    @Override
    public void onDestory() {
        this.context = null;
        aMap = null;
        if (screenBitmap != null) {
            screenBitmap.recycle();
        }
        this.screenBitmap = null;
        CloseUtil.onDestory(mlocationClient);
        // Also stops and releases the location client.
        deactivate();
        view = null;
    }

    @Override
    public void goBack() {
        view.goBack();
    }

    @Override
    public void goMe() {
        // Recentres on the last fix; without one it restarts location only while a client exists,
        // otherwise it does nothing.
        if (location != null) {
            aMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), level));
        } else if (mlocationClient != null) {
            mlocationClient.startLocation();
            view.showLoding(true);
        }
    }

    @Override
    public void shareAddress() {
        view.showLoding(true);
        // Reset before requesting the screenshot so its callback counts toward this share.
        integer.set(0);
        aMap.getMapScreenShot(this);
        // The shared point is the camera centre, not the device location.
        mLatLng = aMap.getCameraPosition().target;
        geocoderSearch.getAddress(mLatLng.latitude, mLatLng.longitude);
        // This call is the first of the three steps and never shares by itself.
        shareMyAddress(address, mLatLng, screenBitmap);
        Log.i(TAG, "分享地理位置:" + mLatLng + " 开始");
    }

    // Shares only on the third call: after the start, the geocoding result and the screenshot
    private void shareMyAddress(String address, LatLng latlng, Bitmap bitmap) {
        if (integer.getAndIncrement() >= 2) {
            view.showLoding(false);
            view.shareMyPosition(new PositionEvent(latlng.latitude, latlng.longitude, address, bitmap, requestId));
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        this.onLocationChangedListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new GaodeLocationClient(context);
            mlocationClient.registerLocationListene(new SimpleLocationListene() {

                @Override
                public void onLocation(boolean succuss, int errorCode, String errorMsg, double latitude,
                        double longigure) {
                    view.showLoding(false);
                    if (succuss) {
                        // One Location object is reused and updated for every fix.
                        if (location == null)
                            location = new Location("qj");
                        location.setLatitude(latitude);
                        location.setLongitude(longigure);
                        location.setTime(System.currentTimeMillis());
                        // The camera zooms only while AMap holds a listener, that is between
                        // activate and deactivate.
                        if (onLocationChangedListener != null) {
                            onLocationChangedListener.onLocationChanged(location);
                            aMap.animateCamera(CameraUpdateFactory.zoomTo(level));
                        }
                        view.showHint("定位成功");
                    } else {
                        view.showHint("定位失败");
                    }
                }

            });
            //开始定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        onLocationChangedListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestory();
        }
        mlocationClient = null;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {// 截图完成
        screenBitmap = bitmap;
        shareMyAddress(address, mLatLng, screenBitmap);
        Log.i(TAG, "截图完成");
    }

}
