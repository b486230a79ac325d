package com.selsavex.zixun.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.event.result.ButtonEvent;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.UserEntity;

public class LoginManager {

    private static LoginManager instance;

    private LoginManager(){

    }

    public static LoginManager getInstance(){
        synchronized (LoginManager.class){
            if(instance == null){
                instance = new LoginManager();
            }
        }
        return instance;
    }

    /**
     * 登录成功时，首次保存登录信息
     */
    public void saveLoginInfo(LoginEntity response){
        // Throws if response or its user info is null; it is not guarded here.
        AppSettings.setId(response.getUserInfo().getUserId());
        AppSettings.setSessionId(response.getSessionId());
        UserEntity user = new UserEntity();
        user.setId(response.getUserInfo().getUserId());
        user.setAbsolute_face_image_url(response.getUserInfo().getPhotoUrl());
        user.setMobile(response.getUserInfo().getPhone());
        user.setLogin_name(response.getUserInfo().getUserName());
        user.setNike_name(response.getUserInfo().getNickName());
        user.setMobile_status("1");
        user.setIdentity(String.valueOf(response.getUserInfo().getIdentity()));
        AppSettings.saveUserInfo(user);
        // Receivers listen on this exact action string; "exit" false marks a login, not a logout.
        Intent intent = new Intent("com.selsavex.zixiu.user_login");
        //本地广播
        intent.putExtra("exit", false);
        LocalBroadcastManager.getInstance(MyApp.getAppContext()).sendBroadcast(intent);
        EventBus.getInstance().post(new SwitchEvent().setEnabled(true));
        EventBus.getInstance().post(new ButtonEvent());
    }

    /**
     * Unlike saveLoginInfo, empty id or session values keep the stored ones and no events are
     * sent, though the saved user still takes the empty id.
     */
    public static synchronized void updateLoginInfo(LoginEntity response){
        if(!TextUtils.isEmpty(response.getUserInfo().getUserId())){
            AppSettings.setId(response.getUserInfo().getUserId());
        }

        if(!TextUtils.isEmpty(response.getSessionId())){
            AppSettings.setSessionId(response.getSessionId());
        }
        UserEntity user = new UserEntity();
        user.setId(response.getUserInfo().getUserId());
        user.setAbsolute_face_image_url(response.getUserInfo().getPhotoUrl());
        user.setMobile(response.getUserInfo().getPhone());
        user.setLogin_name(response.getUserInfo().getUserName());
        user.setNike_name(response.getUserInfo().getNickName());
        user.setMobile_status("1");
        user.setIdentity(String.valueOf(response.getUserInfo().getIdentity()));
        AppSettings.saveUserInfo(user);
    }

}
