/*
 * Each test starts the server from the case data, sets up the toaster, opens the preview with a
 * list of case ids through open, and polls with waitFor as the page loads each case. swipeUp feeds
 * raw touch events to the vertical pager so it turns as it would for a finger. It then idles the
 * main looper so the page change and the next case's load run. Teardown stops the server and
 * clears the toaster.
 */
package com.quavavo.o2o;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.ui.common.CompanyCasePreviewActivity;
import com.quavavo.o2o.widget.verticalviewpager.VerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;

import static com.quavavo.o2o.OlderShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older company case preview (CompanyCasePreviewActivity) against the backend stand-in
 * (src/test/resources/o2o-case/backend.json): cases paged up and down, each with its pictures.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderCasePreviewTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = OlderBackend.start(RuntimeEnvironment.getApplication(), "src/test/resources/o2o-case/backend.json");
        Toaster.init(CrashApplication.getInstance(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        OlderBackend.stop(server);
        Toaster.init(null, null);
    }

    @Test
    public void theCasesShowFromTheServerAndASwipeUpGoesToTheNext() throws Exception {
        // Two ids starting at index 0 give the index label 1/2; decoration true marks them as
        // decoration cases.
        CompanyCasePreviewActivity preview = open(true, 11, 12);
        TextView title = preview.findViewById(R.id.tvTitle);
        waitFor(() -> "北欧三居".equals(title.getText().toString()));
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tvIndex)).getText().toString());
        assertTrue(((TextView) preview.findViewById(R.id.tvTag)).getText().toString().matches("北欧\\s+15万\\s+120㎡"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.description).getVisibility());
        ListView kinds = preview.findViewById(R.id.huxideng);
        assertEquals(View.VISIBLE, kinds.getVisibility());
        assertEquals(1 + 2, kinds.getCount());  // the header, the plans and the renderings
        // The collect mark follows the server's answer for each case: ticked for the first, not
        // for the second.
        waitFor(() -> ((CheckedTextView) preview.findViewById(R.id.tvCollect)).isChecked());
        VerticalViewPager cases = preview.findViewById(R.id.vertical_viewpager);
        // The first page's inner pager holds three pages for the first case.
        assertEquals(3, ((ViewPager) cases.getChildAt(0)).getAdapter().getCount());

        swipeUp(cases);
        // The swipe must have moved the pager to the second case before its details are loaded.
        assertEquals(1, cases.getCurrentItem());
        waitFor(() -> "中式别墅".equals(title.getText().toString()));
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tvIndex)).getText().toString());
        // No plans, renderings or building photos: the panel's list goes.
        assertEquals(View.GONE, kinds.getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.description).getVisibility());
        waitFor(() -> !((CheckedTextView) preview.findViewById(R.id.tvCollect)).isChecked());
    }

    @Test
    public void aSingleCaseHasNoArrowsAndACaseTheServerLacksShowsTheFailure() throws Exception {
        CompanyCasePreviewActivity preview = open(false, 13);
        TextView index = preview.findViewById(R.id.tvIndex);
        // Index 1 of the compound drawables is the top one; with one case there is no arrow there.
        assertNull(index.getCompoundDrawables()[1]);
        waitFor(() -> OlderCartTest.shows(preview.getWindow().getDecorView(), "获取图片失败"));
        // With the case missing from the server, the title and collect mark stay at their empty
        // defaults.
        assertEquals("", ((TextView) preview.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(((CheckedTextView) preview.findViewById(R.id.tvCollect)).isChecked());
    }

    private static CompanyCasePreviewActivity open(boolean decoration, int... ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyCasePreviewActivity.class)
                .putExtra("int_array", ids).putExtra("int_id", 0).putExtra("is_decoration_case", decoration);
        CompanyCasePreviewActivity preview = Robolectric.buildActivity(CompanyCasePreviewActivity.class, intent)
                .setup().get();
        // Runs what setup posted to the paused main looper so the first load is under way before
        // the test polls.
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    /** A finger drawn from low on the pager to high up, as a user turns to the next case. */
    private static void swipeUp(View pager) {
        long down = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        // The finger runs from 80% to 10% of the pager's height, straight up its middle.
        float from = pager.getHeight() * 0.8f;
        float to = pager.getHeight() * 0.1f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 30 ms apart, each a tenth of the way; at i = 5 the finger is at 45% of the
        // height.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x,
                    from + (to - from) * i / 10, 0));
        }
        // The lift comes 30 ms after the last move, at the top point.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
