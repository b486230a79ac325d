package com.quavavo.o2o.ui.map;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.OttoBus;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.ui.map.event.PositionEvent;
import com.quavavo.o2o.util.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user pick a point on a Baidu map and posts it as a PositionEvent with a snapshot; the
 * activity closes only once both the snapshot and a reverse-geocode result are in.
 */
public class MapShareAddress extends HeadActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LatLng meLl; //自己的位置
    private LatLng nowLl; //现在的位置
    private LoadingDialog dialog;
    private Uri bitUri;

    // 定位相关
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private GeoCoder mSearch = null;
    private boolean isFinish = false;
    /**
     * True only after the latest reverse-geocode reply has arrived; each new request sets it
     * false, so sendMyPosition waits for the current answer.
     */
    private boolean apiResult = false;
    private long requestId;
    /**
     * Only the first location fix centres the map and fills meLl; later fixes just move the
     * location marker.
     */
    boolean isFirstLoc = true;// 是否首次定位

    private String nowAddress = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_me_addres);
        // Defaults to 0 when the caller passes no id; it is echoed back unchanged in the
        // PositionEvent.
        requestId = getIntent().getLongExtra("requestId", 0);
        // The non-cancellable dialog stays up until the first location fix arrives.
        showLoading(true);
        initBar();
        initView();
    }

    private void initView() {
        titleBar.setText("选择您的位置");
        titleBack.setOnClickListener(this);
        titleComplete.setText("完成");
        titleComplete.setVisibility(View.VISIBLE);
        titleComplete.setOnClickListener(this);
        findViewById(R.id.iv_me).setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        // Fixes keep arriving every second while the activity lives, but after the first one only
        // the marker moves.
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        mLocClient.setLocOption(option);
        mLocClient.start();
        //地理编码
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        MapStatus mapStatus = mBaiduMap.getMapStatus();
                        nowLl = mapStatus.target;
                        // On finger lift the map centre becomes the chosen point and is
                        // reverse-geocoded, so nowAddress tracks the map centre.
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(nowLl));
                        apiResult = false;
                        break;
                }
            }
        });
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            if (dialog == null) {
                // Built lazily and dropped on dismiss, so every showLoading(true) after a hide
                // makes a new dialog.
                dialog = new LoadingDialog(this, "");
                dialog.setCancelable(false);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The snapshot callback and the geocode reply both call sendMyPosition; whichever
            // comes last finds both flags set and sends.
            case R.id.title_complete:
                isFinish = true;
                showLoading(true);
                getMapScreen();
                // When no address is known yet, no new request is made, and sending relies on one
                // already in flight.
                if (!TextUtils.isEmpty(nowAddress)){//请求地址列表
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(nowLl));
                    apiResult = false;
                }
                break;
            case R.id.iv_me:
                setMapPosition(meLl);
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Set before the error checks, so even a failed lookup counts as an answer for sending.
        apiResult = true;
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || TextUtils.isEmpty(result.getAddress())) {
            // On failure this label stands in for the address and a send is still tried, so a
            // pending Done tap completes.
            nowAddress = "未知地理位置";
            Toaster.show("未知地理位置");
            sendMyPosition();
            return;
        }
        try {
            // Recentres on the geocoded point, which can differ a little from the touched target.
            mBaiduMap.clear();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            nowAddress = result.getAddress();
            Toaster.show(nowAddress);
            sendMyPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setMapPosition(LatLng mapPosition) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mapPosition);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                // Both the user's own position and the chosen point start at the first fix.
                meLl = nowLl = new LatLng(location.getLatitude(), location.getLongitude());
                setMapPosition(meLl);
                showLoading(false);
                isFirstLoc = false;
                Address address = location.getAddress();
                // Uses the address the location SDK sent when there is one; otherwise it falls
                // back to one reverse-geocode lookup.
                if (address != null && !TextUtils.isEmpty(address.address)) {
                    nowAddress = address.address;
                    Toaster.show(nowAddress);
                } else {
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(nowLl));
                    apiResult = false;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    private void getMapScreen() {
        mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // Named by millisecond time, so two snapshots in the same millisecond would share
                // a file.
                File file = new File(dataManager.getmImageDir(), System.currentTimeMillis() + ".png");
                FileOutputStream out;
                try {
                    out = new FileOutputStream(file);
                    // The stream is closed only when compression succeeds.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        out.flush();
                        out.close();
                    }
                    // The Uri is set even if writing failed, so bitUri may point to an empty or
                    // partial file.
                    bitUri = Uri.fromFile(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success or failure so a snapshot error never blocks sending.
                    sendMyPosition();
                }
            }
        });
    }

    //发送位置
    private void sendMyPosition() {
        // Both the Done tap and a geocode reply are needed; whichever call comes first returns
        // here.
        if (!isFinish || !apiResult) {
            return;
        }
        // Cleared so that the second of the two callers cannot post the event again.
        isFinish = false;
        showLoading(false);
        if (nowLl == null) {
            Toaster.show("获取经纬度失败");
            return;
        }
        if (TextUtils.isEmpty(nowAddress)) {
            nowAddress = "未知地理位置";
        }
        // A missing thumbnail is reported but does not stop sending; the event carries a null Uri.
        if (bitUri == null) {
            Toaster.show("获取地理缩略图失败");
        }
        PositionEvent positionEvent = new PositionEvent(nowLl.latitude, nowLl.longitude, nowAddress, bitUri, requestId);
        OttoBus.getBus().post(positionEvent);
        getActivity().finish();
    }
}
