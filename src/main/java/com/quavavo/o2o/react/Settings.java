package com.quavavo.o2o.react;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.quavavo.o2o.common.log.Log;

public class Settings {

    private SharedPreferences keyManger;

    private static Settings settings;

    private Settings(Context context) {
        keyManger = context.getSharedPreferences("quavavo_react_settings",
                Context.MODE_PRIVATE);
    }

    public synchronized static void init(Context context) {
        if (null == settings) {
            settings = new Settings(context);
        }
    }

    public synchronized static void reset() {
        if (null != settings) {
            settings = null;
        }
    }

    public synchronized static String read(String key, String defValue) {
        validateInit();
        String result = settings.keyManger.getString(key, null);
        return TextUtils.isEmpty(result) ? defValue : decrypted(result, defValue);
    }


    private static String decrypted(String msg, String defaultValue) {
        String result = defaultValue;
        if (!TextUtils.isEmpty(msg)) {
            String msgDecrypted = Xor.decrypt(msg, "");
            if (!TextUtils.isEmpty(msgDecrypted)) {
                result = msgDecrypted;
            }
        }
        return result;
    }

    private static void validateInit() {
        if (null == settings) {
            throw new RuntimeException("Settings Must Init Before Use.");
        }
    }


    private static class Xor {

        /**
         * 解密
         *
         * @param s   解密前的字串
         * @param key 密钥字串
         * @return 解密后的结果
         */
        static String decrypt(String s, String key) {
            if (s == null) {
                return null;
            } else if (s.length() < 1 || key == null || key.length() < 1) {
                return s;
            }
            try {
                byte[] keys = key.getBytes();
                byte[] msg = Base64.decode(s, Base64.DEFAULT);
                for (int i = 0; i < msg.length; i++) {
                    msg[i] ^= keys[i % keys.length];
                }
                return new String(msg);
            } catch (Throwable e) {
                Log.e("Settings", e.getMessage(), e);
            }
            return null;
        }
    }
}
