package com.quavavo.o2o.ui.tuangou;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKGeocoderAddressComponent;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.util.BitmapUtil;
import com.quavavo.o2o.common.log.Logger;

public class TuanGouActAdressRoutepActivity extends HeadActivity implements View.OnClickListener {

    private CrashApplication app;

    /**
     * MapView 是地图主控件
     */
    private MyLocationMapView mapView = null;
    private MapController mapController = null;
    private RadioButton driveButton, busButton, walkButton;
    private View backView;
    private TextView leftText;

    private LocationClient locationClient;
    private GeoPoint currentPoint = null;
    // 定位图层
    private LocationData locationData = null;
    public LocationReceiver locationListener = new LocationReceiver();
    private CurrentLocationOverlay locationOverlay = null;
    private PopupOverlay popupOverlay = null;
    private TextView popupText = null;
    private View popupView = null;
    private String destination;
    private MKSearch search;
    private String city;
    private GeoPoint endPoint= null;
    private MKPlanNode startNode;
    private MKPlanNode endNode;
    /**
     * 是否首次定位
     */
    boolean firstFix = true;

    class MapEventListener implements MKGeneralListener {

        @Override
        public void onGetNetworkState(int iError) {
            // Only codes 2 and 3 show a message. Any other network state is ignored.
            if (iError == 2) {
                Toast.makeText(CrashApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
            }
            else if (iError == 3) {
                Toast.makeText(CrashApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
                    Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Any non-zero code marks the key as unauthorized on the shared application object.
            // Only code 0 sets it to true.
            if (iError != 0) {
                Toast.makeText(CrashApplication.getInstance().getApplicationContext(),
                    "请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: " + iError,
                    Toast.LENGTH_LONG).show();
                CrashApplication.getInstance().keyAuthorized = false;
            }
            else {
                CrashApplication.getInstance().keyAuthorized = true;
                Toast.makeText(CrashApplication.getInstance().getApplicationContext(), "key认证成功", Toast.LENGTH_LONG)
                    .show();
            }
        }
    }

    /**
     * 定位图层，点击时弹出“我的位置”
     */
    public class CurrentLocationOverlay extends MyLocationOverlay {

        public CurrentLocationOverlay(MapView mapView) {
            super(mapView);
        }

        @Override
        protected boolean dispatchTap() {
            popupText.setBackgroundResource(R.drawable.popup);
            popupText.setText("我的位置");
            // The popup is anchored at the last location stored in locationData, using the same E6
            // scaling as the listener.
            popupOverlay.showPopup(BitmapUtil.viewToBitmap(popupText),
                new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6)), 8);
            return true;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is dropped, so firstFix stays true until a real fix arrives.
            if (location == null) {
                return;
            }
            locationData.latitude = location.getLatitude();
            locationData.longitude = location.getLongitude();
            // Degrees are scaled to the integer micro-degrees (E6) that GeoPoint takes, and the
            // cast truncates. For example, 31.2304 becomes 31230400.
            GeoPoint targetPoint = new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6));
            // The reverse-geocode result arrives in onGetAddrResult, which fills city. The bus
            // search needs city.
            search.reverseGeocode(targetPoint );

            currentPoint = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
            // 如果不显示定位精度圈，将accuracy赋值为0即可
            locationData.accuracy = location.getRadius();
            // 此处可以设置 locData的方向信息, 如果定位 SDK 未返回方向信息，用户可以自己实现罗盘功能添加方向信息。
            locationData.direction = location.getDerect();
            // 更新定位数据
            locationOverlay.setData(locationData);
            // 更新图层数据执行刷新后生效
            mapView.refresh();
            // 首次定位时，移动到定位点
            if (firstFix) {
                // 移动地图到定位点
                mapController.animateTo(new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6)));
                locationOverlay.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
            }
            // 路径规划
            if (firstFix){
                startNode.pt = currentPoint;
                // The automatic first search uses policy 0, while the drive button uses policy 2.
                search.setDrivingPolicy(0);
                search.drivingSearch(null, startNode, null, endNode);
            }
            // This is cleared only after both firstFix blocks have run. Clearing it earlier would
            // skip the first route search.
            firstFix = false;
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    class SearchResultListener implements MKSearchListener{
        @Override
        public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
        }

        @Override
        public void onGetBusDetailResult(MKBusLineResult result, int iError) {
            // A bus-line result is drawn only when the error code is 0 and the result is non-null.
            // Otherwise the user sees a message.
            if (iError != 0 || result == null) {
                Toast.makeText(TuanGouActAdressRoutepActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mapView != null){
                RouteOverlay routeOverlay = new RouteOverlay(TuanGouActAdressRoutepActivity.this, mapView);
                routeOverlay.setData(result.getBusRoute());
                // Clearing the overlays also removes locationOverlay, which initMap added, so the
                // my-location layer disappears once a route is drawn.
                mapView.getOverlays().clear();
                mapView.getOverlays().add(routeOverlay);
                mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
                mapView.refresh();
                mapView.getController().animateTo(result.getBusRoute().getStart());
            }
        }

        @Override
        public void onGetDrivingRouteResult(MKDrivingRouteResult result,
                                            int iError) {
            // Only the first route of the first plan is drawn, and the map is zoomed to fit that
            // route's span.
            if(result!= null&&mapView != null){
                RouteOverlay routeOverlay = new RouteOverlay(TuanGouActAdressRoutepActivity.this, mapView);
//        	 此处仅展示一个方案作为示例
                routeOverlay.setData(result.getPlan(0).getRoute(0));
                mapView.getOverlays().clear();
                mapView.getOverlays().add(routeOverlay);
                mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
                mapView.refresh();
            }
        }

        @Override
        public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
            // A null transit result clears the map instead of leaving an old route on screen.
            if (res == null) {
                mapView.getOverlays().clear();
                mapView.refresh();
                return;
            }
            TransitOverlay routeOverlay = new TransitOverlay(TuanGouActAdressRoutepActivity.this, mapView);
//            	此处仅展示一个方案作为示例
            routeOverlay.setData(res.getPlan(0));
            mapView.getOverlays().clear();
            mapView.getOverlays().add(routeOverlay);
            mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
            mapView.refresh();
        }

        @Override
        public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
            if(res!=null){
                RouteOverlay routeOverlay = new RouteOverlay(TuanGouActAdressRoutepActivity.this, mapView);
                mapView.getOverlays().clear();
//        	 此处仅展示一个方案作为示例
                routeOverlay.setData(res.getPlan(0).getRoute(0));
                mapView.getOverlays().add(routeOverlay);
                mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
                mapView.refresh();
            }
        }

        @Override
        public void onGetAddrResult(MKAddrInfo res, int error) {
            // A non-zero error shows its code and leaves city unchanged.
            if (error != 0) {
                String str = String.format("错误号：%d", error);
                Toast.makeText(TuanGouActAdressRoutepActivity.this, str, Toast.LENGTH_SHORT).show();
                return;
            }
            // 1: 反向地理编码结果
            if (res.type == 1) {
                MKGeocoderAddressComponent html = res.addressComponents;
                city = html.city;
            }
        }

        @Override
        public void onGetPoiDetailSearchResult(int type, int iError) {

        }

        @Override
        public void onGetShareUrlResult(MKShareUrlResult result, int type,
                                        int error) {

        }

        @Override
        public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
        }
    }

    private void initViews(){
        backView = findViewById(R.id.backView);
        leftText = (TextView) findViewById(R.id.ivLeft);
        backView.setOnClickListener(this);
        driveButton = (RadioButton) findViewById(R.id.rb_drice);
        driveButton.setOnClickListener(this);
        busButton = (RadioButton) findViewById(R.id.rb_bus);
        busButton.setOnClickListener(this);
        walkButton = (RadioButton) findViewById(R.id.rb_walk);
        walkButton.setOnClickListener(this);
        // Driving is preselected to match the automatic driving search run on the first fix.
        driveButton.setSelected(true);
    }

    private void initMap() {
        mapView = (MyLocationMapView) findViewById(R.id.mapView);
        mapController = mapView.getController();
        // 设置缩放级别及地图是否响应点击
        mapView.getController().setZoom(14);
        mapView.getController().enableClick(true);
        mapView.setBuiltInZoomControls(true);
        // 创建 弹出泡泡图层
        initPopup();
        // 定位初始化
        locationClient = new LocationClient(this);
        locationData = new LocationData();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinates are requested as bd09ll so they match the map's coordinate system.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a location update every 1000 ms, so onReceiveLocation fires repeatedly until
        // the client is stopped in onDestroy.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
        // 定位图层初始化
        locationOverlay = new CurrentLocationOverlay(mapView);
        // 设置定位数据
        locationOverlay.setData(locationData);
        // 添加定位图层
        mapView.getOverlays().add(locationOverlay);
        // The compass is enabled after the overlay is added to the map.
        locationOverlay.enableCompass();
        // 修改定位数据后刷新图层生效
        mapView.refresh();

        search = new MKSearch();
        // This needs app.mapManager, which onCreate creates before it calls initMap.
        search.init(app.mapManager, new SearchResultListener());
        startNode = new MKPlanNode();
        // currentPoint is still null at this point. onReceiveLocation sets startNode.pt on the
        // first fix.
        startNode.pt = currentPoint;
        endNode =new MKPlanNode();
        // destination comes from the "wapLocation" intent extra. When it is empty, endNode.pt
        // stays unset.
        if (!com.quavavo.o2o.util.ObjectUtil.isEmpty(destination)) {
            String[] pts = destination.split(",");
            double lat = Double.parseDouble(pts[0]);
            double lng = Double.parseDouble(pts[1]);
            // The destination is "latitude,longitude", as the web page's map link gives it.
            endPoint= new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6));
            endNode.pt = endPoint;
        }



    }

    /***
     * 修改定位图层（CurrentLocationOverlay）的图标并刷新地图.
     *
     * @param drawable
     *         定位图标
     *
     */

    public void setMarker(Drawable drawable) {
        locationOverlay.setMarker(drawable);
        mapView.refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rb_walk:
                walkButton.setSelected(true);
                busButton.setSelected(false);
                driveButton.setSelected(false);
                search.walkingSearch(null, startNode, null, endNode);
                break;
            case R.id.rb_bus:
                walkButton.setSelected(false);
                busButton.setSelected(true);
                driveButton.setSelected(false);
                search.transitSearch(city, startNode, endNode);
                break;
            case R.id.rb_drice:
                walkButton.setSelected(false);
                busButton.setSelected(false);
                driveButton.setSelected(true);
                search.setDrivingPolicy(2);
                search.drivingSearch(null, startNode, null, endNode);
                break;
            case R.id.backView:
                finish();
                break;
        }
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destination=getIntent().getStringExtra("wapLocation");
        // requestWindowFeature must be called before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 请在使用地图组件前初始化mapActivity
        app = (CrashApplication) this.getApplication();
        // The map manager lives on the application object, so it is created and initialised only
        // once and shared by every activity that uses the map.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(getApplicationContext());
            app.mapManager.init(new MapEventListener());
        }
        // The layout has to be set before initViews and initMap, because both use findViewById.
        this.setContentView(R.layout.activity_address_route);
        initViews();
        // 地图初始化
        initMap();
        setTitle("定位功能");
    }

    @Override
    protected void onDestroy() {
        // The search is torn down first. Then the listener is unregistered before the client
        // stops, so no location callback reaches a destroyed mapView.
        search.destory();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (mapView != null) {
            mapView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own pause, matching the reverse order used
        // in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its state into the same Bundle after super, and
        // onRestoreInstanceState reads it back in the same order.
        mapView.onSaveInstanceState(outState);
    }

    public void requestLocation() {
        // Asks the client for an immediate location. The result arrives through locationListener,
        // the same as periodic updates.
        locationClient.requestLocation();
    }

    public void initPopup() {
        popupView = getLayoutInflater().inflate(R.layout.custom_text_view, null);
        popupText = (TextView) popupView.findViewById(R.id.textcache);

        // 泡泡点击响应回调
        PopupClickListener popupListener = new PopupClickListener() {
            @Override
            public void onClickedPopup(int index) {
                Logger.debug("click", "clickapoapo");
            }
        };
        popupOverlay = new PopupOverlay(mapView, popupListener);
        // 将弹出框设置为所在地图的弹出框
        MyLocationMapView.popupOverlay = popupOverlay;
    }
}
