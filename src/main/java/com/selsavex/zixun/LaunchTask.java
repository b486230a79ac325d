/*
 * An IntentService runs onHandleIntent on its own worker thread, so the blocking execute() call is
 * allowed there. The ads are saved only when the reply is an HTTP success, has a body and carries
 * the SUCCESS status. Any network or runtime failure is only logged, and nothing is saved.
 */
package com.selsavex.zixun;

import android.app.IntentService;
import android.content.Intent;

import com.selsavex.zixun.model.AdEntity;

import java.io.IOException;

import retrofit2.Response;

/**
 * The start-up's background work, started by the splash screen once the user agreed to the privacy
 * policy: fetches the splash ads and keeps them for the next starts.
 */
public class LaunchTask extends IntentService {

    public LaunchTask() {
        super("LaunchTask");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Response<AdEntity> response = ApiClient.get().getSplashAds().execute();
            AdEntity ads = response.body();
            if (response.isSuccessful() && ads != null && AdEntity.SUCCESS.equals(ads.getStatus())) {
                DataManage.saveSplashAds(ads);
            }
        } catch (IOException | RuntimeException e) {
            Logger.d("LaunchTask: " + e.getMessage());
        }
    }
}
