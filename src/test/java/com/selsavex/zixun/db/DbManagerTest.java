/*
 * Stores LastUsedCityInfo rows through the helper that DbManager sets up, then reads them back by
 * a column match and in newest-first order, then clears them. DbManager.init must run before
 * getHelper. A plain Application is used, so the app's own start-up does not run.
 */
package com.selsavex.zixun.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.selsavex.zixun.model.city.LastUsedCityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    @Test
    public void lastUsedCitiesAreStoredAndReadBackNewestFirst() {
        DbManager.init(RuntimeEnvironment.getApplication());
        SimpleOrmSQLiteHelper helper = DbManager.getHelper();

        LastUsedCityInfo shanghai = new LastUsedCityInfo("上海", "shanghai");
        shanghai.timestamp = 100;
        LastUsedCityInfo beijing = new LastUsedCityInfo("北京", "beijing");
        beijing.timestamp = 200;
        helper.insert(shanghai);
        helper.insert(beijing);

        // where takes the column, the value and the operator, in that order.
        LastUsedCityInfo found = helper.query(LastUsedCityInfo.class).where("pinyin", "shanghai", "=").first();
        assertEquals("上海", found.cityName);
        // limit(0, 3) reads from offset 0 with at most 3 rows. Only two rows exist, so the size is
        // 2, and ordering by timestamp 200 before 100 puts beijing first.
        List<LastUsedCityInfo> recent = helper.query(LastUsedCityInfo.class).orderBy("timestamp", "desc").limit(0, 3).toList();
        assertEquals("beijing", recent.get(0).pinyin);
        assertEquals(2, recent.size());

        helper.clear(LastUsedCityInfo.class);
        // After clear, first() on the empty table gives null.
        assertNull(helper.query(LastUsedCityInfo.class).first());
    }
}
