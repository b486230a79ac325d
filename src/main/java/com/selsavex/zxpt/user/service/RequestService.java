package com.selsavex.zxpt.user.service;

import android.app.IntentService;
import android.content.Intent;

import com.selsavex.zixun.AppContext;
import com.selsavex.zixun.RequestData;
import com.selsavex.zixun.RequestManager;

public class RequestService extends IntentService {

    /**
     * The extra key must match the one RequestData reads from the intent, or the action is lost.
     */
    public static Intent newRequestIntent(int requestAction) {
        Intent intent = new Intent(AppContext.getContext(), RequestService.class);
        intent.putExtra("intent.extra.REQUEST_ACTION", requestAction);
        return intent;
    }

    public RequestService() {
        super("RequestService");
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, so execute() may block
     * without stalling the UI.
     */
    @Override public void onHandleIntent(Intent intent) {
        RequestData requestData = new RequestData(intent);
        RequestManager.getInstance().execute(requestData);
    }
}
