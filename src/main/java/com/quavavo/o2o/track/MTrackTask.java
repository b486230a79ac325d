package com.quavavo.o2o.track;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.JsonWriter;
import android.view.Display;
import android.view.WindowManager;

import com.selsavex.network.microvolley.AuthFailureError;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.StringRequest;
import com.selsavex.network.microvolley.VolleyError;
import com.selsavex.common.qopenengine.IOUtil;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.LocateManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.remoteconfig.RemoteConfigManager;
import com.quavavo.o2o.common.util.MD5Util;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.util.AppUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.security.Key;
import java.security.MessageDigest;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONException;
import org.json.JSONObject;

public class MTrackTask implements BackgroundTaskService.BTSRunnable {
    static {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    public static String getCpuName() {
        FileReader file = null;

        try {
            file = new FileReader("/proc/cpuinfo");

            BufferedReader reader = new BufferedReader(file);
            String line = reader.readLine();

            while (null != line) {
                String[] props = line.split("\\s*:\\s*", 2);
                if (props.length > 1) {
                    if ("Hardware".equals(props[0].trim())) {
                        return props[1];
                    }
                }

                line = reader.readLine();
            }
        } catch (Exception exp) {
            Log.e("MTT", exp.getMessage(), exp);
        } finally {
            IOUtil.safeClose(file);
        }

        return "";
    }

    public static long getMemSize() {
        FileReader file = null;
        String memInfo = null;
        try {
            file = new FileReader("/proc/meminfo");

            BufferedReader reader = new BufferedReader(file);
            String line = reader.readLine();

            while (null != line) {
                String[] props = line.split("\\s*:\\s*", 2);
                if (props.length > 1) {
                    if ("MemTotal".equals(props[0].trim())) {
                        memInfo = props[1];
                        break;
                    }
                }

                line = reader.readLine();
            }
        } catch (Exception exp) {
            Log.e("MTT", exp.getMessage(), exp);
        } finally {
            IOUtil.safeClose(file);
        }

        if (!TextUtils.isEmpty(memInfo)) {
            try {
                String[] tmp = memInfo.split("\\s+");

                long result = Long.parseLong(tmp[0]);
                if (tmp.length > 1) {
                    if (tmp[1].matches("^(k|K).*")) {
                        result = result * 1024;
                    } else if (tmp[1].matches("^(m|M).*")) {
                        result = result * 1048576;
                    } else if (tmp[1].matches("^(g|G).*")) {
                        result = result * 1073741824;
                    }

                    if (tmp[1].matches(".[^b]*b$")) {
                        return result / 8;
                    }
                }
                return result;
            } catch (Exception exp) {
                Log.e("MTT", exp.getMessage(), exp);
            }
        }

        return 0;
    }

    public String getWifiMAC(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String wifiMac = "02:00:00:00:00:00";
        if (null != info) {
            wifiMac = info.getMacAddress();
            if (TextUtils.isEmpty(wifiMac)) {
                wifiMac = "02:00:00:00:00:00";
            }
        }

        return wifiMac;
    }

    public String getBluetoothMAC(Context context) {
        String bluetoothMac = "02:00:00:00:00:00";

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            BluetoothAdapter bAdapt = BluetoothAdapter.getDefaultAdapter();
            if (bAdapt != null) {
                bluetoothMac = bAdapt.getAddress();
            }
        }

        return bluetoothMac;
    }

    public long getExternalStorageSize() {
        File baseDir = Environment.getExternalStorageDirectory();

        StatFs sf = new StatFs(baseDir.getPath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return sf.getTotalBytes();
        } else {
            return ((long) sf.getBlockSize()) * sf.getBlockCount();
        }
    }

    public String getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dp = wm.getDefaultDisplay();

        Point point = new Point();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dp.getRealSize(point);
        } else {
            Rect rect = new Rect();
            dp.getRectSize(rect);

            point.x = rect.width();
            point.y = rect.height();
        }


        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double width = Math.pow(point.x / dm.xdpi, 2);
        double height = Math.pow(point.y / dm.ydpi, 2);

        double screenInches = Math.sqrt(width + height);

        return String.format(Locale.getDefault(), "%dx%d(%.1f)", point.x, point.y, screenInches);
    }

    private String cpuABIs() {
        ArrayList<String> abis = new ArrayList<String>();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Collections.addAll(abis, Build.SUPPORTED_ABIS);
        } else {
            abis.add(Build.CPU_ABI);
            if(!TextUtils.isEmpty(android.os.Build.CPU_ABI2)) {
                abis.add(Build.CPU_ABI2);
            }
        }

        return TextUtils.join(",", abis);
    }

    @Override
    public void run(Context context, Bundle extra) {
        String config = RemoteConfigManager.getConfig("track");
        String trackMode = "START";
        String trackUrl = null;

        try {
            JSONObject cfgObj = new JSONObject(config);
            trackUrl = cfgObj.optString("url");
            trackMode = cfgObj.optString("mode");
        } catch (JSONException exp) {
            Log.e("MTT", exp.getMessage(), exp);
        }
        if ("OFF".equals(trackMode) || TextUtils.isEmpty(trackUrl)) {
            return;
        }

        StringWriter strWriter = new StringWriter();

        try {
            final double[] latLng = new double[2];
            LocateManager.getLocation(context, new LocateManager.OnGetLatLngListener() {
                @Override
                public void onResult(int status, double lat, double lng) {
                    if (status == 0) {
                        latLng[0] = lat;
                        latLng[1] = lng;
                    }

                    synchronized (syncObject) {
                        syncObject.notifyAll();
                    }
                }
            });

            // wait up to 15s for the location callback
            synchronized (syncObject) {
                try {
                    syncObject.wait(15 * 1000);
                } catch (InterruptedException exp) {
                    Log.e("AutoFeedbackTask", exp.getMessage(), exp);
                }
            }

            JsonWriter jsonWriter = new JsonWriter(strWriter);

            jsonWriter.beginObject();

            jsonWriter
                .name("device").beginObject()
                    .name("brand").value(Build.BRAND)
                    .name("device").value(Build.DEVICE)
                    .name("product").value(Build.PRODUCT)
                    .name("manufacturer").value(Build.MANUFACTURER)
                    .name("model").value(Build.MODEL)
                    .name("os").value("android" + "/" + Build.VERSION.SDK_INT)
                    .name("osName").value(Build.VERSION.RELEASE)
                    .name("imei").value(AppUtil.getDeviceId(context))
                    .name("network").value(NetUtil.getNetworkType(context))
                    .name("wifiMAC").value(getWifiMAC(context))
                    .name("bluetoothMAC").value(getBluetoothMAC(context))
                    .name("cpu").value(getCpuName())
                    .name("cpuABI").value(cpuABIs())
                    .name("mem").value(getMemSize())
                    .name("storage").value(getExternalStorageSize())
                    .name("screen").value(getScreenSize(context))
                .endObject();

            jsonWriter
                .name("app").beginObject()
                    .name("uid").value(DataManager.getCurrentUid())
                    .name("version").value("2.8.4")
                    .name("channel").value(AppUtil.getAppChannel(context))
                    .name("channelName").value(AppUtil.getAppChannelName(context))
                .endObject();

            jsonWriter
                .name("lat").value(String.format(Locale.getDefault(), "%.8f", latLng[0]))
                .name("lng").value(String.format(Locale.getDefault(), "%.8f", latLng[1]));

            jsonWriter.endObject();
        } catch (Exception exp) {
            Log.w("MTT", exp.getMessage(), exp);
        }

        final String msgKey;
        final String msg = strWriter.toString();

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        msgKey = MD5Util.encode(msg);

        if ("CHANGED".equals(trackMode)) {
            String lastKey = Settings.read("M_TRACK_LAST", "");

            if (TextUtils.equals(lastKey, msgKey)) {
                return;
            }
        }

        Uri url = Uri.parse(trackUrl);
        trackUrl = url.buildUpon()
            .appendQueryParameter("time", "" + System.currentTimeMillis())
            .appendQueryParameter("check", msgKey)
            .build()
            .toString();

        final byte[] enData = encode(msg, trackUrl);
        if (null == enData) {
            return;
        }

        // method 1: POST
        QOPENService.execute(new StringRequest(1, trackUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Settings.save("M_TRACK_LAST", msgKey);

                Log.d("MTT", "upload success");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("MTT", "upload failed " + error.getMessage());
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return Base64.encode(enData, Base64.DEFAULT);
            }
        });
    }

    private final Object syncObject = new Object();

    private byte[] encode(String data, String msgKey) {
        byte[] result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key = md5.digest(msgKey.getBytes());
            md5.reset();
            byte[] iv = md5.digest(key);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            Key sk = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParam = new IvParameterSpec(iv);

            cipher.init(Cipher.ENCRYPT_MODE, sk, ivParam);

            result = cipher.doFinal(data.getBytes());
        } catch (Exception exp) {
            Log.e("MTT", exp.getMessage(), exp);
        }

        return result;
    }
}
