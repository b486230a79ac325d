/*
 * Static facade over the app's persisted state: most values go through SettingsManager key/value
 * storage, larger JSON payloads through ImageFileUtils files with bundled assets as fallback, and
 * selected values are AES-encrypted with a key taken from the device. Identity values are linked:
 * setId always recomputes the sign, setSessionId also pushes the session to ApiClient's sign-in
 * manager, and isLoggedIn depends only on the stored session id. logout chains a server call with
 * clearing these values and cookies and then notifying listeners. City names, the question draft
 * and other encrypted entries share getCipherKey, so they only decrypt with the same device key.
 */
package com.selsavex.zixun.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavex.common.qopenengine.SignUtils;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.RefreshEvent4;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.model.user.CollectEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.model.wenda.ReplierCategoryListEntity;
import com.selsavex.zixun.widget.ZXWebView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.common.util.DeviceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class AppSettings {

    /**
     * Width and height are stored as decimal strings (setScreenWidth(1080) stores "1080"), so
     * callers parse the returned value themselves.
     */
    public static String getScreenWidth() {
        return SettingsManager.getString("screen_width");
    }

    public static String getScreenHeight() {
        return SettingsManager.getString("screen_height");
    }

    public static void setScreenWidth(int width) {
        SettingsManager.put("screen_width", String.valueOf(width));
    }

    public static void setScreenHeight(int height) {
        SettingsManager.put("screen_height", String.valueOf(height));
    }

    public static void setWriteReplyEnabled(boolean status) {
        SettingsManager.putBoolean2("writereply",status);
    }

    /**
     * Defaults to true when the key was never written, unlike getBooleanPref, which defaults to
     * false.
     */
    public static boolean isWriteReplyEnabled() {
        return SettingsManager.getBoolean("writereply", true);
    }

    public static void saveAdEntityJson(Context context, String json) {
        ImageFileUtils.writeFile(context, json, "ad_entity.json");
    }

    /**
     * Returns null when the cached file is missing or empty; there is no bundled fallback here,
     * unlike the channel list and replier categories.
     */
    public static AdEntity.AdItem loadAdEntity(Context context) {
        String json = ImageFileUtils.readFile(context, "ad_entity.json");
        AdEntity.AdItem adItem = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
          adItem =   NBSGsonInstrumentation.fromJson(gson, json, AdEntity.AdItem.class);
        }
        return adItem;
    }

    /**
     * The downloaded copy in app storage wins; when it is empty, the bundled asset with the same
     * file name is parsed instead. The TypeToken keeps the generic element type, so Gson builds
     * ChannelEntity objects rather than maps.
     */
    public static List<ChannelEntity> loadChannelList(Context context) {
        String json = ImageFileUtils.readFile(context, "channel_list.json");
        Type listType = new TypeToken<List<ChannelEntity>>(){}.getType();
        List<ChannelEntity> channelEntities ;
        Gson gson ;
        if(!TextUtils.isEmpty(json)) {
            gson = new Gson();
            channelEntities =   NBSGsonInstrumentation.fromJson(gson, json, listType);
        }else {
            json = ImageFileUtils.readAssetFile( context, "channel_list.json");


            gson = new Gson();
            channelEntities =   NBSGsonInstrumentation.fromJson(gson, json, listType);
        }
        return channelEntities;
    }

    /**
     * Writes the Gson form that loadReplierCategories reads back, overwriting the previous file.
     */
    public static void saveReplierCategories(Context context, ReplierCategoryListEntity replierCategories) {
        Gson gson = new Gson();
        ImageFileUtils.writeFile(context, NBSGsonInstrumentation.toJson(gson, replierCategories), "replier_categories.json");
    }

    public static ReplierCategoryListEntity loadReplierCategories(Context context) {
        String json = ImageFileUtils.readFile(context, "replier_categories.json");

        // An empty or missing stored file falls back to the bundled asset of the same name, so a
        // first launch still gets categories.
        if(TextUtils.isEmpty(json)) {
            json = ImageFileUtils.readAssetFile(context, "replier_categories.json");
        }

        Gson gson = new Gson();
        return NBSGsonInstrumentation.fromJson(gson, json, ReplierCategoryListEntity.class);
    }

    /**
     * Clears by storing an empty string rather than by removing the key.
     */
    public static void clearAdInfo() {
        SettingsManager.put("ad_info", "");
    }

    /**
     * Prefers the list stored as JSON under CollectEntity. The bundled collects.json asset is
     * parsed only when that yields no entries, so the result is empty only if both sources are
     * empty. The initial capacity of 5 is only a sizing hint.
     */
    public static List<CollectEntity> getCollectEntities() {
        List<CollectEntity> collectEntities = new ArrayList<>(5);
        String v = SettingsManager.getString("CollectEntity");

        if(!TextUtils.isEmpty(v)) {
            List<CollectEntity> collects = JSON.parseArray(v, CollectEntity.class);
            if (collects != null && collects.size()>0) {
                collectEntities.addAll(collects);
            }
        }

        if(collectEntities.size() == 0) {
            BufferedReader reader = null;
            try {
                // Lines are joined without separators, which is harmless for JSON because newlines
                // are only whitespace there. An IOException is printed and leaves the list as it
                // was.
                reader = new BufferedReader(new InputStreamReader(MyApp.getAppContext().getAssets().open("collects.json")));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                String json = builder.toString();
                List<CollectEntity> collects = JSON.parseArray(json, CollectEntity.class);
                if (collects != null && collects.size()>0) {
                    collectEntities.addAll(collects);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs in finally so the reader is closed on both the success and the exception
                // path.
                IoUtils.closeQuietly(reader);
            }
        }

        if(collectEntities.size() > 0) {
            Log.d("DataManage", "CollectEntity:" + v);
            saveCollectEntities(v);
        }

        return collectEntities;
    }

    public static void saveCollectEntities(String value) {
        SettingsManager.put("CollectEntity", value);
    }

    /**
     * Synchronized on the class lock like setSign and setId, so a reader never sees a new id
     * paired with the old sign.
     */
    public static synchronized String getSign() {
        String v = SettingsManager.getString("sign","");
        return v;
    }

    /**
     * An empty id clears the sign. Otherwise the sign is SignUtils.sign over a fixed prefix
     * concatenated with the id.
     */
    public static synchronized void setSign(String id) {

        if(TextUtils.isEmpty(id)){
            SettingsManager.put("sign","");
        }else{
            String sign = SignUtils.sign("qjzxtt" + id);
            SettingsManager.put("sign", sign);
        }

    }

    public static synchronized String getId() {
        return SettingsManager.getString("id","");
    }

    /**
     * Always recomputes the sign from the new id while still holding the class lock, so id and
     * sign change together.
     */
    public static synchronized void setId(String id) {
        SettingsManager.put("id", id);
        setSign(id);
    }

    /**
     * Read-through cache: the device identifier is fetched from DeviceUtils only while the stored
     * value is empty, then persisted. If DeviceUtils returns empty, the lookup repeats on the next
     * call.
     */
    public static String getImei() {
        String imei = SettingsManager.getString("imei","");
        if(TextUtils.isEmpty(imei)){
            imei = DeviceUtils.getImei(MyApp.getAppContext());
            SettingsManager.put("imei", imei);
        }
        return imei;
    }

    /**
     * fromCache=false skips the stored value, always re-reads ChannelUtils and overwrites the
     * cache. With true, the cache is used unless it is empty.
     */
    public static String getChannel(boolean fromCache) {
        String value;

        if (fromCache) {
            value = SettingsManager.getString("channel", "");
        } else {
            value = null;
        }

        if (TextUtils.isEmpty(value)) {
            value = ChannelUtils.getChannel();
            SettingsManager.put("channel", value);
        }
        return value;
    }

    /**
     * Key for every AesUtils call in this class, fetched from the device on each call; values
     * encrypted under one device key cannot be read with another.
     */
    public static String getCipherKey() {
        return DeviceUtils.getDeviceKey(MyApp.getAppContext());
    }

    public static String getDeviceSerial() {
        return DeviceUtils.getDeviceSerial();
    }

    public static synchronized void clearSession() {
        setSessionId("");
    }

    /**
     * Updates storage and the in-memory sign-in manager together, so requests made after this call
     * use the same session. clearSession goes through here with an empty id.
     */
    public static synchronized void setSessionId(String sessionId) {
        SettingsManager.put("session_id",sessionId);
        ApiClient.getSignInManager().setSessionId(sessionId);
    }

    public static synchronized String getSessionId() {
        return SettingsManager.getString("session_id","");
    }

    public static void setMobile(String mobile) {
        SettingsManager.put("mobile",mobile);
    }

    public static synchronized String getMobile() {
        return SettingsManager.getString("mobile","");
    }

    /**
     * Built fresh from individual keys on each call. saveUserInfo writes the same keys, and "id"
     * is the same key that setId uses.
     */
    public static synchronized UserEntity getUserInfo() {
        UserEntity userEntity = new UserEntity();
        userEntity.setId(SettingsManager.getString("id"));
        userEntity.setMobile(SettingsManager.getString("mobile"));
        userEntity.setLogin_name(SettingsManager.getString("login_name"));
        userEntity.setMobile_status(SettingsManager.getString("mobile_status"));
        userEntity.setAbsolute_face_image_url(SettingsManager.getString("absolute_face_image_url"));
        userEntity.setNike_name(SettingsManager.getString("nike_name"));
        userEntity.setIdentity(SettingsManager.getString("identity"));
        return userEntity;
    }

    /**
     * Writes all seven fields in one putAll. Values from the getters are put as returned, and
     * identity is converted with String.valueOf.
     */
    public static synchronized void saveUserInfo(UserEntity userEntity) {

       Map<String, String> map = new HashMap<>(7);
        map.put("id", userEntity.getId());
        map.put("mobile", userEntity.getMobile());
        map.put("login_name", userEntity.getLogin_name());
        map.put("mobile_status", userEntity.getMobile_status());
        map.put("absolute_face_image_url", userEntity.getAbsolute_face_image_url());
        map.put("nike_name", userEntity.getNike_name());
        map.put("identity", String.valueOf(userEntity.getIdentity()));
        SettingsManager.putAll(map);
    }

    /**
     * A stored MobileRegex overrides the built-in pattern given as the default.
     */
    public static  String getMobileRegex() {
        return SettingsManager.getString("MobileRegex", "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[[^1-4],\\D]))\\d{8}$");

    }

    /**
     * Logged in means only that a non-empty session id is stored; the id and sign are not checked.
     */
    public static boolean isLoggedIn(){
        if (!TextUtils.isEmpty(getSessionId()) ) {
            return true;
        }

        return false;
    }


    /**
     * Asks the server to log out and runs the local sign-out only inside onResponse. Retrofit
     * calls onResponse for any HTTP reply, and the response is not inspected here.
     */
    public static void logout(final ZXWebView.LogoutInterface closeCallback) {
        final Callback loginResult = new Callback<BaseEntity>() {

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

                // Replaces the stored profile with one holding only the mobile number, so the
                // number survives logout while id, names and avatar are overwritten.
                UserEntity en = new UserEntity();
                en.setMobile(AppSettings.getMobile());
                saveUserInfo(en);

                setSessionId("");
                setSign("");
                ApiClient.getSignInManager().setSessionId("");

                CookieManager cookieManager = CookieManager.getInstance();

                cookieManager.setAcceptCookie(true);
                // removeAllCookies and flush exist from Lollipop on; earlier versions use the
                // synchronous removeAllCookie. The callback passes its Boolean result to an empty
                // handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeAllCookies(new ValueCallback() {
                        public void handleResult(Boolean aBoolean) {

                        }

                        @Override public void onReceiveValue(Object value) {
                            handleResult((Boolean) value);
                        }
                    });
                    cookieManager.flush();
                } else {
                    cookieManager.removeAllCookie();
                }

                // Listeners learn of the logout through a local broadcast carrying exit=true and
                // two EventBus events. These are sent before the optional callback closes the
                // calling screen.
                Intent intent = new Intent("com.selsavex.zixiu.user_login");
                intent.putExtra("exit", true);
                LocalBroadcastManager.getInstance(MyApp.getAppContext()).sendBroadcast(intent);
                EventBus.getInstance().post(new SwitchEvent().setEnabled(false));
                EventBus.getInstance().post(new RefreshEvent4(false));

                if(closeCallback!=null){
                    closeCallback.closeActivity();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        };
        ApiProvider.getApiService().logoutUser().enqueue(loginResult);
    }

    public static String getCacheDir() {
        return ImageFileUtils.getCacheDirPath();
    }

    public static String getHotSearchKeyword() {
        return SettingsManager.getString("keyHotSearch");
    }

    public static void setHotSearchKeyword(String keyword) {
        SettingsManager.put("keyHotSearch", keyword);
    }

    public static String getSearchHistory() {
        return SettingsManager.getString("keySearchHistory");
    }

    public static void setSearchHistory(String history) {
        SettingsManager.put("keySearchHistory", history);
    }

    public static void setCid(String cid) {
        SettingsManager.put("cid", cid);
    }

    public static String getCid() {
        return SettingsManager.getString("cid");
    }

    public static void setBooleanPref(String key, boolean value) {
        SettingsManager.putBoolean2(key, value);
    }

    public static boolean getBooleanPref(String key) {
        return SettingsManager.getBoolean(key, false);
    }

    /**
     * Each non-null value is encrypted with the device key and stored under its own key. Null
     * values are skipped, leaving any earlier value for that key in place.
     */
    public static void saveEncryptedMap(HashMap<String, String> map) {
        for(Map.Entry<String,String> item: map.entrySet() ) {
            String value = item.getValue();
            if(value!=null) {
                SettingsManager.put(item.getKey(), AesUtils.encrypt(value, getCipherKey()));
            }
        }
    }

    /**
     * Decrypts the value that CityManager.saveLastUsedCity stores. An empty result or any
     * decryption exception falls back to the fixed default pinyin.
     */
    public static String getCityPinyin() {
        try{
            String result = AesUtils.decrypt(SettingsManager.getString("CITY_PINYIN",""), getCipherKey());

            if (!TextUtils.isEmpty(result)) {
                return result;
            } else {
                return "shanghai";
            }

        } catch (Exception ex) {
            return "shanghai";
        }
    }

    /** The selected city as the home channels address it (its pinyin). */
    public static String getCityCode() {
        return getCityPinyin();
    }

    /** Whether the home page has been recorded as loaded (setHomeLoaded). */
    public static boolean hasHomeLoaded() {
        return SettingsManager.getBoolean("home_loaded", false);
    }

    public static void setHomeLoaded(boolean loaded) {
        SettingsManager.putBoolean2("home_loaded", loaded);
    }

    /**
     * Same scheme as getCityPinyin, reading the encrypted CITY_NAME and falling back to the fixed
     * default name on empty or on error.
     */
    public static String getCityName() {
        try {
            String result = AesUtils.decrypt(SettingsManager.getString("CITY_NAME", ""), getCipherKey());
            if (!TextUtils.isEmpty(result)) {
                return result;
            } else {
                return "上海";
            }

        } catch (Exception ex) {
            return "上海";
        }
    }

    /**
     * Unlike the city getters, decryption failures are not caught here and reach the caller.
     */
    public static String getDecryptedPref(String prefName) {
        return AesUtils.decrypt(SettingsManager.getString(prefName, ""), getCipherKey());
    }

    /**
     * The draft is serialized with Gson and then encrypted, so getQuestionDraft must decrypt
     * before parsing.
     */
    public static void saveQuestionDraft(QuestionWritingEntity entity) {
        Gson gson = new Gson();
        SettingsManager.put("write_question", AesUtils.encrypt(NBSGsonInstrumentation.toJson(gson, entity), getCipherKey()));
    }

    public static QuestionWritingEntity getQuestionDraft() {
        String value = SettingsManager.getString("write_question", "");

        value = AesUtils.decrypt(value, getCipherKey());

        Gson gson = new Gson();
        return NBSGsonInstrumentation.fromJson(gson, value, QuestionWritingEntity.class);
    }

    /**
     * Clears by storing the encryption of an empty string, not by removing the key.
     */
    public static void clearQuestionDraft() {
        SettingsManager.put("write_question", AesUtils.encrypt("", getCipherKey()));
    }

    public static void setTimeStamp(long timeStamp) {
        SettingsManager.putLong("time_stamp", timeStamp);
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public static long getTimeStamp() {
        return SettingsManager.getLong("time_stamp", 0);
    }

    public static void setShowGuide(boolean show) {
        SettingsManager.putBoolean2("show_guide", show);
    }

    public static boolean isShowGuide() {
        return SettingsManager.getBoolean("show_guide", false);
    }

    /**
     * The first call, or any call whose todayDate differs from the stored value, stores it and
     * returns true. Repeating the stored key returns false. Only equality is tested, so any string
     * works as the key.
     */
    public static boolean markSignInDaily(String todayDate) {
        String value = SettingsManager.getString("sign_in_daily", "");
        if (TextUtils.isEmpty(value)) {
            SettingsManager.put("sign_in_daily", todayDate);
           return true;
        } else {
            if (value.equals(todayDate)) {
                return false;
            }
            SettingsManager.put("sign_in_daily", todayDate);
            return true;
        }

    }

    /**
     * One-shot flag: the first call returns true and stores false, and every later call returns
     * false.
     */
    public static boolean consumeFirstOpenMeitu() {
        boolean isFirstTime = SettingsManager.getBoolean("is_first_open_meitu_list", true);
        if (isFirstTime) {
            SettingsManager.putBoolean2("is_first_open_meitu_list", false);
            return true;
        } else {
            return false;
        }
    }

    public static void setHasBrowsed(boolean browsed) {
        SettingsManager.putBoolean2("has_browse", browsed);
    }

    public static boolean hasBrowsed() {
        return SettingsManager.getBoolean("has_browse", false);
    }

    public static void setDailyTimeStamp(long timeStamp) {
        SettingsManager.putLong("daily_time_stamp", timeStamp);
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public static long getDailyTimeStamp() {
        return SettingsManager.getLong("daily_time_stamp", 0);
    }
}
