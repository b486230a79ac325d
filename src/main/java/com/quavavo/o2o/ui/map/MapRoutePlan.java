package com.quavavo.o2o.ui.map;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.ui.map.overlayutil.DrivingRouteOverlay;
import com.quavavo.o2o.ui.map.overlayutil.OverlayManager;
import com.quavavo.o2o.ui.map.overlayutil.TransitRouteOverlay;
import com.quavavo.o2o.ui.map.overlayutil.WalkingRouteOverlay;
import com.quavavo.o2o.util.LoadingDialog;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

//地图路线 规划
public class MapRoutePlan extends HeadActivity implements View.OnClickListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    @LayoutView(R.id.backView)
    private View backView;
    @LayoutView(R.id.mapView)
    private MapView mMapView;
    @LayoutView(R.id.rb_drice)
    private RadioButton rbDrice;
    @LayoutView(R.id.rb_bus)
    private RadioButton rbBus;
    @LayoutView(R.id.rb_walk)
    private RadioButton rbWalk;
    private BaiduMap mBaiduMap;
    private String wapLocation;
    private LoadingDialog dialog;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private boolean isFirstLoc = true;
    private Activity activity;
    private String city;

    int nodeIndex = -1;
    RouteLine route = null;
    OverlayManager routeOverlay = null;
    RoutePlanSearch mSearch = null;
    PlanNode stNode = null;
    PlanNode enNode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_address_route);
        activity = this;
        LayoutViewHelper.initLayout(this);
        initView();
        fillData();
    }

    /**
     * wapLocation is read as "first,second" and the two values are passed to LatLng in that order,
     * which is latitude then longitude. For example, "31.2,121.4" becomes LatLng(31.2, 121.4). A
     * non-numeric part throws NumberFormatException, and with fewer than two parts enNode stays
     * null.
     */
    private void fillData() {
        wapLocation = getIntent().getStringExtra("wapLocation");
        if (!TextUtils.isEmpty(wapLocation)) {
            String[] split = wapLocation.split(",");
            if (split != null && split.length > 1) {
                double x = Double.parseDouble(split[0]);
                double y = Double.parseDouble(split[1]);
                enNode = PlanNode.withLocation(new LatLng(x, y));
            }
        }
    }

    private void initView() {
        backView.setOnClickListener(this);
        rbDrice.setOnClickListener(this);
        rbBus.setOnClickListener(this);
        rbWalk.setOnClickListener(this);
        rbDrice.setSelected(true);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(this);
        // The search listener must be registered before any search is started, or results would be
        // lost.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Location updates arrive every 1000 ms. Only the first one sets the start node, and later
        // ones just move the location marker and may fill in city.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the map is destroyed. After mMapView is set to null, the
        // listener ignores any late callbacks.
        mLocClient.stop();
        mSearch.destroy();
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.backView) {
            finish();
        } else {
            // Each button must wait for both route ends: the start comes from the first location
            // fix and the end from the intent.
            if (stNode == null) {
                Toaster.show("正在定位您的当前位置");
                return;
            }
            if (enNode == null) {
                Toaster.show("目的地无效");
                return;
            }
            // The previous route overlay is cleared before the new search result is drawn.
            mBaiduMap.clear();
            switch (v.getId()) {
                case R.id.rb_drice:
                    rbWalk.setSelected(false);
                    rbBus.setSelected(false);
                    rbDrice.setSelected(true);
                    mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                    showLoading(true);
                    break;
                case R.id.rb_bus:
                    rbWalk.setSelected(false);
                    rbBus.setSelected(true);
                    rbDrice.setSelected(false);
                    // A transit search needs a city. It stays empty until a location fix reports
                    // one.
                    if (!TextUtils.isEmpty(city)) {
                        mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city(city).to(enNode));
                        showLoading(true);
                    } else {
                        Toaster.show("公交线路规划失败");
                        showLoading(false);
                    }
                    break;
                case R.id.rb_walk:
                    rbWalk.setSelected(true);
                    rbBus.setSelected(false);
                    rbDrice.setSelected(false);
                    mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                    showLoading(true);
                    break;
            }
        }
    }

    /**
     * The dialog is created lazily and dropped when it is dismissed. A later show then builds a
     * new one.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            if (dialog == null) {
                dialog = new LoadingDialog(this, "");
                dialog.setCancelable(false);
            }
            if (!dialog.isShowing()) dialog.show();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        showLoading(false);
        // Every error shows the toast. AMBIGUOUS_ROURE_ADDR and null then stop here, and other
        // errors fall through with no route drawn.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toaster.show("抱歉，未找到结果");
        }
        if (walkingRouteResult == null || walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {

            nodeIndex = -1;
            // Only the first route line is drawn. nodeIndex is reset to -1 for each new route.
            route = walkingRouteResult.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
            // The overlay becomes the marker click listener, so clicks on the route markers go to
            // the current route.
            mBaiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData((WalkingRouteLine) walkingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        showLoading(false);
        if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toaster.show("抱歉，未找到结果");
        }
        if (transitRouteResult == null || transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        // Same handling as the walking result, using the transit overlay.
        if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            nodeIndex = -1;
            route = transitRouteResult.getRouteLines().get(0);
            TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData((TransitRouteLine) transitRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        showLoading(false);
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toaster.show("抱歉，未找到结果");
        }
        if (drivingRouteResult == null || drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        // Same handling as the walking result, using the driving overlay.
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            nodeIndex = -1;
            route = drivingRouteResult.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData((DrivingRouteLine) drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Later fixes fill in city only while it is still empty.
            if (TextUtils.isEmpty(city)) {
                city = location.getCity();
            }

            // Runs once, on the first fix: it sets the start node, centres the map and overwrites
            // city even if the result is empty.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                stNode = PlanNode.withLocation(ll);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
                city = location.getCity();
                if (enNode != null) {
                    // When a destination is known, a driving route is planned automatically 300 ms
                    // after the first fix. The radio buttons start with driving selected to match.
                    mMapView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                            Toaster.show("开始规划路线");
                            showLoading(true);
                        }
                    }, 300L);

                }
            }
        }
    }
}
