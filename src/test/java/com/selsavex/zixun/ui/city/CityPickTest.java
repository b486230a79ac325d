/*
 * Opens CityPickActivity as the router would, against a BackendServer that serves city.json and
 * whose url is published under Backend.PROPERTY. The test polls until the adapter holds data, then
 * calls the item listener directly for the fourth city.
 */
package com.selsavex.zixun.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selsavex.zixun.CityManager;
import com.selsavex.zixun.model.city.CityInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.Backend;
import backend.BackendServer;

/**
 * The city pick screen as the router opens it ("select_city" with the current city in its open
 * params), against the backend stand-in: it lists the cities, a tap makes that city the app's
 * city and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zmine/city.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    public void aTappedCityBecomesTheAppsCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityPickActivity.class)
                .putExtra("open_params_key", "{\"name\":\"上海\",\"pinyin\":\"shanghai\"}");
        CityPickActivity screen = Robolectric.buildActivity(CityPickActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s of real time for a non-empty list, draining the main looper between
        // checks.
        while ((screen.cityAdapter.getDatas() == null || screen.cityAdapter.getDatas().isEmpty())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(4, screen.cityAdapter.getDatas().size());

        CityInfo chengdu = screen.cityAdapter.getDatas().get(3);
        // Calls the listener as a tap on row 3 would, with no adapter view and with position and
        // id both 3.
        screen.cityAdapter.getOnItemClickListener().onItemClick(null, 3, 3, chengdu);

        assertTrue(screen.isFinishing());
        // The app's city is read back through CityManager's pinyin.
        assertEquals("chengdu", CityManager.getPinyin());
    }
}
