package com.segment.analytics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dictionary of extra context to attach to the current request.
 * <p/>
 * If you'd like to provide information about the user who's performing actions, rather than the
 * actual device, you can use a {@link Traits} object for this info.
 */

//general + application + device + network + location  + traits

public class JiaAnalyticsContext extends AnalyticsContext {

  

  /**
   * Synchronized so concurrent callers build contexts one at a time. Sections are merged flat into
   * one map, so a later put overwrites an earlier entry that has the same key. Traits go in last.
   */
  static synchronized AnalyticsContext create(Context context, Traits traits,String jsessionId) {

    JiaAnalyticsContext analyticsContext =
        new JiaAnalyticsContext(new Utils.NullableConcurrentHashMap<String, Object>());
    analyticsContext.setSessionId(jsessionId);
    analyticsContext.putGeneral(context);
    analyticsContext.putLocation(context);
    analyticsContext.putDevice(context);
    analyticsContext.putApp(context);
    analyticsContext.putNetwork(context);
    analyticsContext.setTraits(traits);
    return analyticsContext;
  }


  /**
   * Both UDID_KEY and IMEI_KEY receive the same device id value.
   */
  void putGeneral(Context context) {

    Map<String, Object> general = Utils.createMap();
    String mac = Utils.getMacAddress(context);
    general.put(IP_KEY, Utils.getHostIp());
    general.put(UDID_KEY, Utils.getDeviceId(context));
    general.put(IMEI_KEY, Utils.getDeviceId(context));
    general.put(MAC_ADDRESS_KEY, mac);
    putAll(general);

  }
  /**
   * Without a fix, LOCATION_LBS_KEY is set to an empty string instead of a map, so readers must
   * handle both types.
   */
  void putLocation(Context context) {

    Map<String, Object> loctionMap = Utils.createMap();
    double[] location=getlocation(context);
    // A fix at exactly 0 latitude or 0 longitude is treated as no fix.
    if(location[0]!=0&&location[1]!=0) {
       
      Map<String, Object> locationLBSMap=Utils.createMap();

      locationLBSMap.put(LOCATION_LATITUDE_KEY, location[0]);
      locationLBSMap.put(LOCATION_LONGITUDE_KEY, location[1]);
      locationLBSMap.put(LOCATION_SPEED_KEY, location[2]);
      loctionMap.put(LOCATION_LBS_KEY,locationLBSMap);
   
    }else{
      loctionMap.put(LOCATION_LBS_KEY,"");



    }
  
    putAll(loctionMap);

  }
  /**
   * If the package lookup fails, no app entries are added at all.
   */
  @Override
  void putApp(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      PackageInfo info = packageManager.getPackageInfo(packageName, 0);
      Map<String, Object> app = Utils.createMap();
      app.put(APP_NAME_KEY, info.applicationInfo.loadLabel(packageManager));
      app.put(APP_VERSION_KEY, info.versionName);
     
      putAll(app);
    } catch (PackageManager.NameNotFoundException ignored) {
    }
  }
    /**
     * OS_KEY holds the numeric SDK level, while OS_VERSION_KEY holds the release string. Screen
     * size is written as width x height in pixels, for example "1080x1920".
     */
    @Override
    public void putDevice(Context context) {


    //device+screen
      Map<String, Object> device = Utils.createMap();
      device.put(DEVICE_MODEL_KEY, Build.MODEL);
      device.put(DEVICE_TYPE_KEY, Build.DEVICE);
      device.put(USER_AGENT_KEY, System.getProperty("http.agent"));
      device.put(OS_VERSION_KEY, Build.VERSION.RELEASE);
      device.put(OS_KEY, Build.VERSION.SDK_INT);

      // Display
      Display display =
          ((WindowManager) Utils.getSystemService(context, "window")).getDefaultDisplay();
      DisplayMetrics displayMetrics = new DisplayMetrics();
      display.getMetrics(displayMetrics);
      device.put(SCREEN_SIZE_KEY, displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
      device.put(SCREEN_PIX_KEY, displayMetrics.densityDpi);
      putAll(device);

  }
  @Override void putNetwork(Context context) {
    //网络接入类型  运营商
    Map<String, Object> network = Utils.createMap();
    // Network type is left out entirely when the permission is not held.
    if( Utils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)){
      network.put(NETWORK_TYPE_KEY,Utils.getNetWorkType(context));
    }
    TelephonyManager telephonyManager =
        (TelephonyManager) Utils.getSystemService(context, "phone");
    if(telephonyManager!=null){
  
    String operator = telephonyManager.getNetworkOperatorName();
    network.put(ISP_INFO_KEY,operator);
    }else{
      network.put(ISP_INFO_KEY,"unknown");

    }
   putAll(network);
  


  }
/**
 * Returns {latitude, longitude, speed}, all 0 when there is no permission or no last GPS fix.
 * Speed is never filled in, so it is always 0.
 */
private static double[] getlocation(Context context){
  double latitude=0.0;
  double longitude= 0.0;

  // latitude, longitude, speed (speed stays 0)
  double[] loclocation=new double[3];
  if(Utils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)){
    // 获取位置管理服务
    LocationManager locationManager; 
    String serviceName = Context.LOCATION_SERVICE; 
    locationManager = (LocationManager) context.getSystemService(serviceName); 
     String provider = LocationManager.GPS_PROVIDER; 
    Location location = locationManager.getLastKnownLocation(provider); 
    if(location!=null){
     
      latitude = location.getLatitude();
       longitude = location.getLongitude();
      loclocation[0]=latitude;
      loclocation[1]=longitude;

    }
  
    }
    return loclocation;



}
  /**
   * A null or empty id leaves any existing session id unchanged.
   */
  public void setSessionId(String jsessionId){
    if (Utils.isNullOrEmpty(jsessionId)) {
      
      return;
    }
    if (get(SESSION_ID_KEY) != null) {
      remove(SESSION_ID_KEY);
    }
    put(SESSION_ID_KEY, jsessionId);


  }

  

  private JiaAnalyticsContext(Map<String, Object> context) {
    super(context);
   
  }

  /**
   * Snapshot copy, so later changes to this context do not reach payloads already built.
   */
  @Override public JiaAnalyticsContext unmodifiableCopy() {
    Map<String, Object> copy = new LinkedHashMap<>(this);
    return new JiaAnalyticsContext(Collections.unmodifiableMap(copy));
  }
}
