/*
 * Maps a URI to a menu group using regex keys from the remote "menu" config, which is parsed
 * lazily into a static map on first use. Each key is matched against the host, an optional ":port"
 * and the path.
 */
package com.quavavo.o2o.ui.common;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.remoteconfig.RemoteConfigManager;
import com.quavavo.o2o.model.DynamicMenuGroup;

import java.util.HashMap;

public class DynamicMenuProvider {
    private static HashMap<String,DynamicMenuGroup> menus = new HashMap<>();
    public static DynamicMenuGroup getMenu(Uri uri){
        // Parsing is retried on every call while the map is empty, for example when the config is
        // missing or its first entry fails to parse.
        if(menus.isEmpty()){
            String config = RemoteConfigManager.getConfig("menu");
            if(!TextUtils.isEmpty(config)){
                try{
                    JSONObject jobj = JSON.parseObject(config);
                    for(String key:jobj.keySet()){
                        menus.put(key,JSON.parseObject(jobj.getString(key),DynamicMenuGroup.class));
                    }
                }catch (Exception exp){
                    Log.e("DMP",exp.getMessage(),exp);
                }
            }
        }
        // For example, host a.b with no port and path /x gives "a.b/x", and port 8080 gives
        // "a.b:8080/x". The first matching key in HashMap order wins, and no match returns null.
        String urlKey = String.format("%s%s%s",uri.getHost(),uri.getPort()==-1?"":":"+uri.getPort(),uri.getPath());
        for(String key:menus.keySet()){
            if(urlKey.matches(key)){
                return menus.get(key);
            }
        }
        return null;
    }
}
