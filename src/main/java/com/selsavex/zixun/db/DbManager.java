package com.selsavex.zixun.db;

import android.content.Context;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.LastUsedCityInfo;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

/**
 * Holds the ORM helper for the local database, which stores city and last-used-city records.
 */
public class DbManager {

	public static DbManager instance;

	private static SimpleOrmSQLiteHelper helper;

	public DbManager(Context context) {
		// Bumping the version number (5) is how the helper learns that the table set changed.
		helper = new SimpleOrmSQLiteHelper(context, "zxtt.db", 5, new Class[] { CityInfo.class, LastUsedCityInfo.class });

		// Opens the writable database once and closes it, so tables are set up during init.
		helper.getCurrentDatabase(true).close();

	}

	public static void init(Context context) {
		instance = new DbManager(context);
	}

	/**
	 * Lazily initialises with the application context if init was never called.
	 */
	public static SimpleOrmSQLiteHelper getHelper() {
		if (instance != null) {
			return helper;
		}
		init(MyApp.getInstance());
		return helper;
	}
}
