package com.selsavex.zixun.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavavo.o2o.a.log.Logger;

import java.util.Map;

/**
 * 此类是用来存储值到SharedPreferences当中。
 */
public class SettingsManager {

	/**
	 * 最大缓存值为1/2Mb
	 */
	private static final int MAX_CACHE_SIZE = 1024 * 512;

	/**
	 * 缓存key/value用于加速读取
	 */
    private final android.support.v4.util.LruCache<String, String> memoryCache;
	/**
	 * Values stored through put are AES-encrypted; values from putAll are stored as given.
	 */
	private SharedPreferences prefs;

	private static SettingsManager instance;

	private SettingsManager(Context context) {
		prefs = context.getSharedPreferences(
				"zixun_settings",
				Context.MODE_PRIVATE);

		// The cache limit counts bytes, not entries: key bytes plus value bytes, up to 512 KB in
		// all.
		memoryCache = new android.support.v4.util.LruCache<String, String>(MAX_CACHE_SIZE) {

			@Override
			protected int sizeOf(String key, String value) {
				return calculateSize(key, value);
			}

			protected int calculateSize(String key, String value) {
				int keyLen = key.getBytes().length;
				// Concatenating with "" makes a null value count as the four bytes of "null"
				// instead of throwing.
				int valueLen = ("" + value).getBytes().length;
				return keyLen + valueLen;
			}

		};
	}

	/**
	 * Must run once before any other static call; later calls keep the first instance.
	 */
	public synchronized static void init(Context context) {
		if(instance == null){
			instance = new SettingsManager(context);
		}
	}

	/**
	 * 存储String类型值到SharedPreferences当中。
	 */
    public synchronized static void put(String key, String value) {
		checkInit();
		instance.putCached(key, value);
		SharedPreferences.Editor editor = instance.prefs.edit();
		// The cache keeps the plain value while preferences hold the encrypted one.
		editor.putString(key, SettingsManager.encryptValue(value));
		editor.apply();
		Logger.debug("Settings", "S:" + key);
	}

	/*
	 * 根据map批量写入
	 */
    public synchronized static void putAll(Map<String, String> map) {
		checkInit();
		if (map == null || map.isEmpty()) {
			return;
		}
		SharedPreferences.Editor editor = instance.prefs.edit();
		for (String key : map.keySet()) {
			String value = map.get(key);
			// Stored unencrypted; on a cold read getString will try to decrypt it and, when that
			// fails, return it as stored.
			editor.putString(key, value);
			instance.putCached(key, value);
		}

		editor.apply();
	}

	/**
	 * 根据key获取存储中的String类型对象。
	 */
	public synchronized static String getString(String key) {
		return getString(key, "");
	}

	/**
	 * 根据key获取存储中的String类型对象。
	 * @param defaultValue 指定默认值
	 */
	public synchronized static String getString(String key, String defaultValue) {
		checkInit();

		String value = instance.getCached(key);
		// An empty cached value counts as a miss, so empty strings are always read from
		// preferences.
		if (TextUtils.isEmpty(value)) {
			value = instance.prefs.getString(key, defaultValue);
			if (TextUtils.isEmpty(value)) {
				instance.removeCached(key);
				value = defaultValue;
			} else {
				// Anything stored through put comes back decrypted; a decrypted empty result
				// becomes defaultValue.
				value = SettingsManager.decryptValue(value, defaultValue);
				instance.putCached(key, value);
			}
		}
		return value;
	}

	/**
	 * 根据key获取存储中的long类型值。
	 * @param defaultValue 指定默认值
	 */
	public synchronized static long getLong(String key, long defaultValue) {
		checkInit();

		String value = instance.getCached(key);
		if (TextUtils.isEmpty(value)) {
			// Reads through getString so the value is decrypted; a value that is not a number
			// makes parseLong throw.
			value = SettingsManager.getString(key, null);
			if (TextUtils.isEmpty(value)) {
				instance.removeCached(key);
				return defaultValue;
			} else {
				instance.putCached(key, value);
			}
		}
		return Long.parseLong(value);
	}

	/**
	 * 存储long类型值到SharedPreferences当中。
	 */
	public synchronized static void putLong(String key, long value) {
		put(key, String.valueOf(value));
	}

	/**
	 * 根据key获取存储中的boolean类型值。
	 * @param defaultValue 指定默认值
	 */
	public synchronized static boolean getBoolean(String key,
			boolean defaultValue) {
		checkInit();

		String value = instance.getCached(key);
		if(TextUtils.isEmpty(value)){
			value = SettingsManager.getString(key, null);
			if(TextUtils.isEmpty(value)){
				instance.removeCached(key);
				return defaultValue;
			}else{
				instance.putCached(key, value);
			}
		}
		// Any value other than "true" (case ignored) reads as false.
		return Boolean.parseBoolean(value);
	}

	/**
	 * 存储boolean类型值到SharedPreferences当中。
	 */
	public synchronized static void putBoolean2(String key, boolean value) {
		put(key, String.valueOf(value));
	}

	/**
	 * 移除指定的KEY
	 *
	 */
	public synchronized static void remove(String key) {
		checkInit();

		SharedPreferences.Editor editor = instance.prefs.edit();
		editor.remove(key);
		editor.apply();
		instance.removeCached(key);
	}

	private static String encryptValue(String value) {
		return AesUtils.encrypt(value, "YOUR_SETTINGS_AES_KEY");
	}

	private static String decryptValue(String value, String defaultValue) {
		if(TextUtils.isEmpty(value)){
			return defaultValue;
		}
		value = AesUtils.decrypt(value, "YOUR_SETTINGS_AES_KEY");
		if(TextUtils.isEmpty(value)){
			return defaultValue;
		}
		return value;
	}

	private static void checkInit() {
		if (instance == null) {
			throw new RuntimeException("Settings Must Init Before Use.");
		}
	}

	/**
	 * An empty key returns "", which callers treat as a cache miss.
	 */
	private String getCached(String key) {
		synchronized (memoryCache) {
			if(!TextUtils.isEmpty(key)){
				return memoryCache.get(key);
			}
			return "";
		}
	}

	private void putCached(String key, String value) {
		if(TextUtils.isEmpty(key)){
			return;
		}
		synchronized (memoryCache) {
			// Empty values are never cached, so they cannot hide a stored value.
			if(TextUtils.isEmpty(value)){
				memoryCache.remove(key);
				return;
			}
			memoryCache.put(key, value);
		}
	}

	private void removeCached(String key) {
		synchronized (memoryCache) {
			if(!TextUtils.isEmpty(key)){
				memoryCache.remove(key);
			}
		}
	}

	/**
	 * These flags skip checkInit and encryption and read raw boolean preferences, so calling them
	 * before init throws NullPointerException.
	 */
	public static boolean isFirstOpen() {
		return instance.prefs.getBoolean("is_first_open", true);
	}

	public static void setFirstOpened() {
		instance.prefs.edit()
				.putBoolean("is_first_open", false)
				.apply();
	}

	public static boolean hasChosenUserLabel() {
		return instance.prefs.getBoolean("has_choose_user_label", false);
	}

	public static void setChosenUserLabel() {
		instance.prefs.edit().putBoolean("has_choose_user_label", true).apply();
	}
}
