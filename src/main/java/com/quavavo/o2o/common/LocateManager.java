/*
 * Finds the device's place in two steps. getLocation takes the newest last-known fix among the
 * enabled providers, without waiting for a new one, and answers synchronously on the caller's
 * thread. locate feeds that position to the signed "area/locate" request and turns the city and
 * area in the reply into a LocateResult. Every failure along the way reaches the listener once, as
 * false with a null result.
 */
package com.quavavo.o2o.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.model.Area;
import com.quavavo.o2o.common.model.City;
import com.quavavo.o2o.common.model.LocateResult;

import org.json.JSONObject;

/**
 * Where the device is: its last known position, and the city and site area the server finds
 * for it.
 */
public class LocateManager {

    public interface OnGetLatLngListener {
        /** errorCode 0: lat and lng hold the position. */
        void onResult(int errorCode, double lat, double lng);
    }

    public interface OnLocateListener {
        void onResult(boolean success, LocateResult result);
    }

    public static void getLocation(Context context, OnGetLatLngListener listener) {
        Location best = null;
        // Either fine or coarse permission is enough to read the providers.
        boolean allowed = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (allowed && lm != null) {
            try {
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    // The newest fix by timestamp wins, whichever provider gave it.
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            } catch (SecurityException e) {
                best = null;
            }
        }
        if (best != null) {
            listener.onResult(0, best.getLatitude(), best.getLongitude());
        } else {
            // -1 with zero coordinates means no fix, so callers must check errorCode before using
            // lat and lng.
            listener.onResult(-1, 0, 0);
        }
    }

    /** The position, then the server's city and area for it. */
    public static void locate(Context context, final OnLocateListener listener) {
        getLocation(context, new OnGetLatLngListener() {
            @Override
            public void onResult(int errorCode, double lat, double lng) {
                if (errorCode != 0) {
                    listener.onResult(false, null);
                    return;
                }
                JSONObject req = new JSONObject();
                // JSONObject.put throws for NaN or infinite doubles; that is reported as not
                // located.
                try {
                    req.put("lat", lat);
                    req.put("lng", lng);
                } catch (Exception e) {
                    listener.onResult(false, null);
                    return;
                }
                // No result class is given, so the reply is read from rawJsonObject rather than
                // from a typed result.
                QOPENService.callSignService("area/locate", req.toString(), null, new ApiResultListener<Object>() {
                    @Override
                    public void onResult(QOpenResult<Object> result) {
                        try {
                            if (result.success() && result.rawJsonObject != null) {
                                // The reply must nest result inside msg_plaintext; getJSONObject
                                // throws when either is missing, which lands in the catch below.
                                JSONObject body = result.rawJsonObject.getJSONObject("msg_plaintext").getJSONObject("result");
                                LocateResult locateResult = new LocateResult();
                                locateResult.city = JSON.parseObject(body.optString("city"), City.class);
                                locateResult.area = JSON.parseObject(body.optString("area"), Area.class);
                                listener.onResult(true, locateResult);
                                return;
                            }
                        } catch (Exception e) {
                            // reported as not located
                        }
                        // Reached on an unsuccessful call, a missing raw reply, or any parse
                        // failure.
                        listener.onResult(false, null);
                    }
                });
            }
        });
    }
}
