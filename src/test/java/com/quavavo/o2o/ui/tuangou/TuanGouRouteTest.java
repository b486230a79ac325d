/*
 * Builds the group-buy route activity from an intent carrying a map link's coordinates. It reads
 * the private endPoint by reflection to check the parsed destination, then switches the travel
 * mode by tapping the radio buttons. With the looper paused, the route search outcome only shows
 * up when the test idles it.
 */
package com.quavavo.o2o.ui.tuangou;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quavavo.o2o.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group-buy route page: to the place the web page's map link gives ("latitude,longitude"), by
 * car, bus or on foot. The map SDK's stand-in finds no route.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TuanGouRouteTest {

    @After
    public void reset() {
        // A static field outlives the activity; left set, it would carry this test's state into
        // later tests in the same process.
        MyLocationMapView.popupOverlay = null;
    }

    @Test
    public void theRouteGoesToTheLinksPlaceByTheWayChosen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuanGouActAdressRoutepActivity.class)
                .putExtra("wapLocation", "31.2,121.4");
        TuanGouActAdressRoutepActivity route = Robolectric.buildActivity(TuanGouActAdressRoutepActivity.class, intent).setup().get();
        MyLocationMapView map = route.findViewById(R.id.mapView);
        // Exactly one overlay right after setup, before any route search has been answered.
        assertEquals(1, map.getOverlays().size());

        Field end = TuanGouActAdressRoutepActivity.class.getDeclaredField("endPoint");
        end.setAccessible(true);
        GeoPoint destination = (GeoPoint) end.get(route);
        // 31.2 degrees times 1e6 gives 31200000; E6 points hold coordinates as integers.
        assertEquals(31200000, destination.getLatitudeE6());
        assertEquals(121400000, destination.getLongitudeE6());

        RadioButton drive = route.findViewById(R.id.rb_drice);
        RadioButton bus = route.findViewById(R.id.rb_bus);
        // Driving is the mode selected when the page opens.
        assertTrue(drive.isSelected());
        bus.performClick();
        assertTrue(bus.isSelected());
        assertFalse(drive.isSelected());
        // No bus route comes back: the map is left bare.
        shadowOf(Looper.getMainLooper()).idle();
        // The count falls from 1 to 0, so the mode switch clears the earlier overlay and the
        // failed bus search adds nothing.
        assertEquals(0, map.getOverlays().size());
    }
}
