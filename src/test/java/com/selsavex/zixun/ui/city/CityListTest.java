/*
 * Tests the city list against a BackendServer that serves city.json and whose url is published
 * under Backend.PROPERTY. load drives CityListPresenter with a view that keeps the list passed to
 * showCityList. It then polls the main looper for up to 10 s of real time, because the list may
 * arrive from another thread. The reservation test follows the real path: form tap,
 * CityListActivity from the started intent, a city click, and back to the form.
 */
package com.selsavex.zixun.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.source.city.CityDataSource;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.reservation.ReservationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
 * and grouped under the initials of the cities' pinyin; a city picked for a reservation reaches its form.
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
        // backend is null when a test has already stopped it.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void theCitiesComeFromTheServerOnceAndAreKeptForTheNextOpening() {
        CityListEntity first = load();
        assertEquals(4, first.getCities().size());
        assertEquals("上海", first.getHotCities().get(0).getCityName());

        // With the server stopped and the shared CityDataSource instance reused, the second load
        // passes only if the first load's list is served again without a request.
        backend.stop();
        // Set to null so stop does not stop the server a second time.
        backend = null;
        CityListEntity again = load();
        assertEquals(4, again.getCities().size());
        assertEquals("chengdu", again.getCities().get(3).getPinyin());
    }

    @Test
    public void theCitiesAreGroupedByTheInitialOfTheirPinyin() {
        Context context = RuntimeEnvironment.getApplication();
        // Groups a copy, so the list passed to groupCities is not the loaded entity's own list.
        List<CityInfo> cities = new ArrayList<>(load().getCities());

        List<CityInfo> grouped = new CityCompositor(context).groupCities(cities);

        // The groups follow the loaded order, not alphabetical order; chengdu, which is fourth in
        // the list, gets "C" at index 3.
        assertEquals("S", grouped.get(0).getGroupName());
        assertEquals("B", grouped.get(1).getGroupName());
        assertEquals("H", grouped.get(2).getGroupName());
        assertEquals("C", grouped.get(3).getGroupName());
    }

    @Test
    public void aCityPickedForAReservationReachesItsForm() throws Exception {
        // Tap guard state is reset before the form's city container is tapped.
        TapGuards.reset();
        ReservationActivity reservation = Robolectric.buildActivity(ReservationActivity.class, ReservationActivity.createIntent(
                RuntimeEnvironment.getApplication(), "s9", "p1", "小户型改造", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is the fragment in the activity's container; inside it, a view that also has
        // the id container opens the city list.
        View form = reservation.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        form.findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CityListActivity list = Robolectric.buildActivity(CityListActivity.class,
                shadowOf(reservation).getNextStartedActivity()).setup().get();
        // Drains the looper and yields for up to 10 s until all four cities are in the adapter;
        // after the deadline, the next line reads whatever list is there.
        long end = System.currentTimeMillis() + 10000;
        while (list.cityAdapter.getCities().size() < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The last city is chengdu, as in the loaded order.
        CityInfo chengdu = list.cityAdapter.getCities().get(list.cityAdapter.getCities().size() - 1);
        list.onCityClick(chengdu);
        shadowOf(Looper.getMainLooper()).idle();
        // The picked city's name must reach the form's city_text, which shows the pick was sent
        // back to the reservation.
        assertEquals(chengdu.getCityName(), ((TextView) form.findViewById(R.id.city_text)).getText().toString());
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
                // The application serves as the view's context.
                return RuntimeEnvironment.getApplication();
            }
        });
        presenter.loadCityList();
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms; an interrupt ends the test as an AssertionError.
        while (shown.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails here if showCityList was not called within 10 s.
        assertNotNull("no city list shown", shown.get());
        return shown.get();
    }
}
