package com.quavavo.o2o.react;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactFragmentActivity;
import com.facebook.react.ReactNativeHost;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.message.msgUtil.MsgJustHandler;

public class ReactMainActivity extends ReactFragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = this.getIntent();
    String action = intent.getAction();
    if (Intent.ACTION_VIEW.equals(action)) {
      Uri data = intent.getData();
      if (null != data) {
        String targetUrl = data.toString();
        if (!TextUtils.isEmpty(targetUrl)) {
          HandleUtil.handUri(this, targetUrl);
        }
      }
    }
    String target = intent.getStringExtra("target_scene");
    if (!TextUtils.isEmpty(target)) {
      HandleUtil.handUri(this, target);
    }
    MsgJustHandler.handler(this, this.getIntent());
  }

  @Override
  protected String getMainComponentName() {
    return "main";
  }

  @Override
  protected com.facebook.react.ReactActivityDelegate createReactActivityDelegate() {
    return new com.facebook.react.ReactActivityDelegate(this, getMainComponentName()) {
      @Override
      protected ReactNativeHost getReactNativeHost() {
        return ReactHostHolder.getInstance(getApplication()).getReactNativeHost();
      }
    };
  }
}
