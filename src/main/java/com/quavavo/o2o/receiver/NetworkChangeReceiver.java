package com.quavavo.o2o.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.common.log.Log;

/**
 * 网络变化广播
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

  private static final String TAG = NetworkChangeReceiver.class.getName();

  @Override
  public void onReceive(Context context, Intent intent) {

    Boolean wifiCon = null;
    Boolean mobilCon = null;
    try {
      ConnectivityManager cManager =
          (ConnectivityManager) context
              .getSystemService(context.CONNECTIVITY_SERVICE);
      NetworkInfo[] networkInfo = cManager.getAllNetworkInfo();
      for (NetworkInfo netWorkInfo : networkInfo) {
        int netType = netWorkInfo.getType();
        switch (netType) {
          case ConnectivityManager.TYPE_MOBILE:
            mobilCon = NetworkInfo.State.CONNECTED.equals(netWorkInfo.getState());
            break;
          case ConnectivityManager.TYPE_WIFI:
            wifiCon = NetworkInfo.State.CONNECTED.equals(netWorkInfo.getState());
            break;
          default:
            break;
        }
      }
      Log.i(TAG, "网络发生改变");
      if ((wifiCon != null && wifiCon) || (mobilCon != null && mobilCon)) {
        Log.i(TAG, "网络连接成功");
        MainActivity.isNotNet=false;
        // Reconnecting resets the no-network dialog counter. Losing the network leaves it
        // unchanged.
        MainActivity.notNetdialogNum=0;
      } else {
        Log.i(TAG, "网络中断");
        MainActivity.isNotNet=true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
