/*
 * Builds a JiaNetWorkErrorView in a set-up activity, registers a counting refresh listener, and
 * clicks the view with id refresh. The listener must then have run exactly once.
 */
package com.selsavex.zixun.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quavavo.o2o.R;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The network error page's refresh reaches the screen's refresh handler. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorRefreshTest {

    @Test
    public void refreshReachesItsHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JiaNetWorkErrorView page = new JiaNetWorkErrorView(activity);
        // A one-element array lets the lambda increment a count it captures as effectively final.
        int[] refreshes = {0};
        page.setOnRefreshClickListener(() -> refreshes[0]++);

        page.findViewById(R.id.refresh).performClick();

        assertEquals(1, refreshes[0]);
    }
}
