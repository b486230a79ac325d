/*
 * Checks that a location link, whether given in the app's own scheme or as a site page address
 * with a location query, is parsed into the map action. The parsed link carries the coordinates as
 * an extra, and the manifest resolves it to the route plan screen.
 */
package com.quavavo.o2o;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.controller.IUriHandler;
import com.quavavo.o2o.ui.map.MapRoutePlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * Links of the older generation's pages that lead to its own screens: a location opens the route
 * map, whether it comes as the app's map link or on a page of the site.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderLinksTest {

    @Test
    public void aLocationOpensTheRouteMapAtIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Both forms carry the same coordinates, so one set of expectations covers both.
        for (String link : new String[]{"quavavo://main_app/map?location=31.2,121.4",
                "http://m.homeshop.example/zx/shop?location=31.2,121.4"}) {
            // The result's intent is checked rather than started, so no activity runs here.
            IUriHandler.IUHResult result = HandleUtil.parseUri(app, link, null);
            Intent intent = result.intent;
            assertEquals(link, "com.quavavo.o2o.action.map", intent.getAction());
            assertEquals(link, "31.2,121.4", intent.getStringExtra("wapLocation"));
            // Resolving through the package manager proves that the manifest maps the map action
            // to MapRoutePlan, not just that the action string is set.
            ResolveInfo screen = app.getPackageManager().resolveActivity(intent, 0);
            assertEquals(link, MapRoutePlan.class.getName(), screen.activityInfo.name);
        }
    }
}
