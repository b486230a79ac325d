package com.quavavo.o2o.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.LoginInfo;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.HttpUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方，包括新浪，qq，微信
 */

public class SignInService {

    public String QQ="QQ";
    public String Weixin="Weixin";
    public String SINA="Sina";
    //验证登录成功后的信息
    public void validate(final Activity ctx, final DataManager dataManager, Object obj,String type, final boolean isfinish){
        try {
            JSONObject jo = new JSONObject();
            jo.put("app_id", 800);
            jo.put("td_user",obj);
            jo.put("td_type",""+type);
            jo.put("client_ip", HttpUtil.readIp(ctx));


            Log.d("validate", ""+jo.toString());
            // SAVED_PARAM is shared static state; it is created lazily and then overwritten, so it
            // always holds only the request body of the latest validate call.
            if (Constants.SAVED_PARAM == null) {
                Constants.SAVED_PARAM = new StringBuffer();
            }

            Constants.SAVED_PARAM.setLength(0);
            Constants.SAVED_PARAM.append(jo.toString());
            // The request JSON is built and sent inside one try; a JSONException while building it
            // skips the call and reaches the outer catch, which still finishes the activity when
            // isfinish is set.
            Service.encodeservice(ctx, dataManager, "user/third/info", jo.toString(), new DefaultListener() {

                @Override
                public void onResponse(JSONObject jsonObject) {
                    super.onResponse(jsonObject);
                    Log.d("validate", ""+jsonObject.toString());
                    try {
                        // The status code and user record sit inside msg_encrypted, while the
                        // session id is read from auth_info at the top level of the same response.
                        JSONObject data = jsonObject.getJSONObject("msg_encrypted");


                        int status=data.getInt("statusCode");
                        if(status== 200){
                            JSONObject queryuserinfo = data.getJSONObject("result");
                            // A result that prints as "null" is treated as no user; nothing is
                            // saved, no screen is opened, and only the finally block runs.
                            if(null!=queryuserinfo&&!"null".equalsIgnoreCase(queryuserinfo.toString())) {
                                LoginInfo pd = JSON.parseObject(queryuserinfo.toString(), LoginInfo.class);

                                JSONObject authInfo = jsonObject.getJSONObject("auth_info");
                                HashMap<String, String> dataHashMap=new HashMap<String,String>();
                                //成功之后，查询手机和在线状态
                                int tag=queryuserinfo.getInt("mobile_status");
                                switch (tag){
                                    case 1:
                                        //已经绑定
                                        dataHashMap.put("id",pd.getId());
                                        dataHashMap.put("mobile",pd.getMobile());
                                        dataHashMap.put("login_name",pd.getLogin_name());
                                        dataHashMap.put("face_image",pd.getAbsolute_face_image_url()+"");
                                        String sessionId = authInfo.getString("sessionid");
                                        dataHashMap.put("sessionid", sessionId);
                                        dataManager.saveTempData(dataHashMap);
                                        Intent intent= new Intent("exitLogin");
                                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                                        break;

                                    case 0:
                                    case 2:
                                            //没有绑定
                                        dataHashMap.put("sessionid", "");
                                        dataManager.saveTempData(dataHashMap);
                                        Intent intent1 = new Intent();
                                        String URL = "http://h5.m.homestore.example/user/bangmobile?uid=" + pd.getId();
                                        String canonicalUrl = UrlProvider.canonicalUrl(URL);
                                        intent1.setAction("com.quavavo.o2o.action.webbrower");
                                        intent1.putExtra("quavavo_webview_url", canonicalUrl);
                                            // RELOADING is set before the web activity starts so
                                            // the flag is already in place when that screen opens.
                                            Constants.RELOADING = true;
                                        ctx.startActivity(intent1);
                                        break;

                                    default:
                                                Log.e("SigninService", "未知手机状态 "+tag);
                                                Toast.makeText(ctx, "未知状态:"+tag, Toast.LENGTH_LONG).show();

                                }


                            }

                        }
                    } catch (JSONException e) {
                        Log.e("SigninService", ""+Log.getStackTraceString(e));
                        e.printStackTrace();
                    }finally {
                        try {
                        if (isfinish&&ctx!=null)
                                ctx.finish();
                    }catch (Throwable t){}
                    }

                }

                @Override
                public void onError(ErrorCode error) {
                    super.onError(error);
                    Log.e("S", error.getErrorDesc());
                    try {
                        if (isfinish&&ctx!=null)
                            ctx.finish();
                    }catch (Throwable t){}
                }
            },true);
        } catch (Exception e) {
            e.printStackTrace();
            if (isfinish&&ctx!=null)
                try {
                    ctx.finish();
                }catch (Throwable t){}
        }



    }

}
