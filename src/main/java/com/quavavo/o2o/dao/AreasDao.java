/*
 * Reads areas through QuavavoDBHelper; the constructor initialises that helper with the context,
 * and this must happen before queryById calls getInstance.
 */
package com.quavavo.o2o.dao;

import android.content.Context;

import com.quavavo.o2o.model.main.Areas;
import com.quavavo.o2o.util.db.QuavavoDBHelper;

/** The country's areas (provinces, cities, districts) kept in the app's database. */
public class AreasDao {

    public AreasDao(Context context) {
        QuavavoDBHelper.init(context);
    }

    /** The first area whose column holds the value, or null. */
    public Areas queryById(String column, Object value) {
        return QuavavoDBHelper.getInstance().query(Areas.class).where(column, value, "=").first();
    }
}
