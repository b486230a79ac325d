package com.quavavo.o2o.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.log.Log;

/**
 * 经 XOR 处理后保存到 SharedPreferences 的配置
 */
public class Settings {


    private SharedPreferences keyManger;
    private static Settings settings;

    private Settings(Context context) {
        keyManger = context.getSharedPreferences("quavavo_xor_settings", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (null == settings)
            settings = new Settings(context);
    }

    public synchronized static void save(String key, String value) {
        validateInit();
        SharedPreferences.Editor editor = settings.keyManger.edit();
        editor.putString(key, encrypted(value));
        editor.apply();
        Log.d("Settings", key + "=" + value);
    }


    public synchronized static String read(String key) {
        return read(key, null);
    }

    public synchronized static String read(String key, String def) {
        validateInit();
        String value = settings.keyManger.getString(key, null);
        if (!TextUtils.isEmpty(value)) {
            value = decrypted(value, def);
        } else {
            value = def;
        }
        return value;
    }

    public synchronized static long readLong(String key, long def) {
        String value = read(key, null);
        if (!TextUtils.isEmpty(value)) {
            def = Long.parseLong(value);
        }
        return def;
    }

    public synchronized static void saveLong(String key, long value) {
        save(key, String.valueOf(value));
    }

    public synchronized static void remove(String key) {
        validateInit();
        SharedPreferences.Editor editor = settings.keyManger.edit();
        editor.remove(key);
        editor.apply();
    }

    // 文本或 key 为空时原样返回
    private static class Xor {
        static String decrypt(String text, String key) {
            if (text == null) {
                text = null;
            } else if (text.length() >= 1 && key != null && key.length() >= 1) {
                try {
                    byte[] keys = key.getBytes();
                    byte[] msgBytes = Base64.decode(text, Base64.DEFAULT);
                    for (int i = 0; i < msgBytes.length; i++) {
                        msgBytes[i] ^= keys[i % keys.length];
                    }
                    text = new String(msgBytes);
                } catch (Throwable e) {
                    Log.e("Settings", e.getMessage(), e);
                    text = null;
                }
            }
            return text;
        }

        static String encrypt(String msg, String key) {
            if (msg == null) {
                msg = null;
            } else if (msg.length() >= 1 && key != null && key.length() >= 1) {
                try {
                    byte[] keys = key.getBytes();
                    byte[] msgBytes = msg.getBytes();
                    for (int i = 0; i < msgBytes.length; i++) {
                        msgBytes[i] ^= keys[i % keys.length];
                    }
                    msg = Base64.encodeToString(msgBytes, 0, msgBytes.length, Base64.DEFAULT);
                } catch (Throwable e) {
                    Log.e("Settings", e.getMessage(), e);
                    msg = null;
                }
            }
            return msg;
        }
    }

    private static String encrypted(String msg) {
        return Xor.encrypt(msg, "");
    }

    private static String decrypted(String msg, String def) {
        if (!TextUtils.isEmpty(msg)) {
            String result = Xor.decrypt(msg, "");
            if (!TextUtils.isEmpty(result)) {
                def = result;
            }
        }

        return def;
    }

    private static void validateInit() {
        if (settings == null) {
            synchronized (Settings.class) {
                if (settings == null) {
                    init(CrashApplication.getInstance().getApplicationContext());
                }
            }
        }
    }
}
