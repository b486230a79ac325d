/*
 * Keeps one database helper for the whole process. init creates it once, and getInstance returns
 * null until init has run.
 */
package com.quavavo.o2o.util.db;

import android.content.Context;

import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.model.LastUsedCity;
import com.quavavo.o2o.model.main.Areas;
import com.quavavo.o2o.model.tuangou.SortModelBean;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

/**
 * The app's database: the city list, the cities last used and the country's areas.
 */
public class QuavavoDBHelper extends SimpleOrmSQLiteHelper {
    private static QuavavoDBHelper instance;

    private QuavavoDBHelper(Context context) {
        // Opens the file quavavo.db at version 2, with these four entity classes.
        super(context, "quavavo.db", 2, new Class[]{CityInfo.class, LastUsedCity.class, SortModelBean.class, Areas.class});
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so a passed-in activity is
            // not held for the life of the process. Later calls keep the first helper.
            instance = new QuavavoDBHelper(context.getApplicationContext());
        }
    }

    public static QuavavoDBHelper getInstance() {
        return instance;
    }
}
