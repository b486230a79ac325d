package com.selsavex.zixun.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.source.city.CityDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.BackendServer;

/**
 * The city list the city pages show: loaded from the backend stand-in, kept for the next opening,
 * and grouped under the initials of the cities' pinyin.
 */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zmine/city.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void theCitiesComeFromTheServerOnceAndAreKeptForTheNextOpening() {
        CityListEntity first = load();
        assertEquals(4, first.getCities().size());
        assertEquals("上海", first.getHotCities().get(0).getCityName());

        backend.stop();
        backend = null;
        CityListEntity again = load();
        assertEquals(4, again.getCities().size());
        assertEquals("chengdu", again.getCities().get(3).getPinyin());
    }

    @Test
    public void theCitiesAreGroupedByTheInitialOfTheirPinyin() {
        Context context = RuntimeEnvironment.getApplication();
        List<CityInfo> cities = new ArrayList<>(load().getCities());

        List<CityInfo> grouped = new CityCompositor(context).groupCities(cities);

        assertEquals("S", grouped.get(0).getGroupName());
        assertEquals("B", grouped.get(1).getGroupName());
        assertEquals("H", grouped.get(2).getGroupName());
        assertEquals("C", grouped.get(3).getGroupName());
    }

    private CityListEntity load() {
        AtomicReference<CityListEntity> shown = new AtomicReference<>();
        CityListPresenter presenter = new CityListPresenter(CityDataSource.getInstance(), new CityListContract.CityListView() {
            @Override
            public void showCityList(CityListEntity cityList) {
                shown.set(cityList);
            }

            @Override
            public void showEmpty() {
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public Context getActivityContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        presenter.loadCityList();
        long end = System.currentTimeMillis() + 10000;
        while (shown.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no city list shown", shown.get());
        return shown.get();
    }
}
