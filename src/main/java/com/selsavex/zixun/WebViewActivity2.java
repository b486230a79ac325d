/*
 * Collects the device, channel, version and passed user agent into one map, sends it through
 * ApiClient's updateDevice and finishes without waiting; only a successful HTTP answer records the
 * reported flag.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.os.Bundle;

import com.selsavex.zixun.model.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The install report: started once with the WebView's user agent (extra "UA"), it sends the device,
 * channel and version with that user agent to the server and closes at once. When the server has
 * taken it, the flag __APP__INSTALL__REPORTED__ is set, so later starts skip the report.
 */
public class WebViewActivity2 extends Activity {

    /**
     * Package-visible, so other code in this package can read the same key from ReadStatusStore.
     */
    static final String KEY_REPORTED = "__APP__INSTALL__REPORTED__";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the starter put no "UA" extra; the map then carries a null user_agent.
        String userAgent = getIntent().getStringExtra("UA");
        Map<String, String> params = new HashMap<>();
        params.put("device_type", "android");
        params.put("device_id", DataManage.getDeviceId());
        params.put("app_channel", AppChannelUtils.getChannel());
        params.put("app_version", Ext.getsInstance().getVersion());
        params.put("user_agent", userAgent);
        ApiClient.get().updateDevice(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    // A network failure or a non-2xx answer leaves the flag unset, so the report
                    // is sent again on the next start.
                    ReadStatusStore.putBoolean(KEY_REPORTED, true);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
            }
        });
        // Runs right after enqueue: the request and its callback go on by themselves after the
        // screen closes.
        finish();
    }
}
