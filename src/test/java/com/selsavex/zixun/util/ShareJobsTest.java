/*
 * Starts share flows and checks the screen that the chosen way opens. rnPage() sets up
 * RNRouterActivity for "live_room" and takes RNToolModule from the current React context.
 * Separately, ShareLargeIntegration is set up on a plain FragmentActivity. Both end in a
 * ShareDialogFragment: choose() lays out its grid, clicks the cell whose first non-empty text
 * matches, and returns the next started intent. assertQqShare then checks that this intent targets
 * ShareActivity with action "QQ" and the expected title and target extras.
 */
package com.selsavex.zixun.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.quavavo.o2o.R;
import com.quavavo.o2o.react.ReactHostHolder;
import com.selsavex.share.ShareActivity;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.reactnative.RNRouterActivity;
import com.selsavex.zixun.reactnative.tool.RNToolModule;
import com.selsavex.zixun.ui.share.ShareDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Sharing a page, a live room (from a React Native page's tool module) and a large picture card:
 * the chosen way hands the content to the share stand-ins (QQ's share screen).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * Only rnPage() sets this field, so it stays null in the large-card test, and close() checks
     * for that.
     */
    private ActivityController<RNRouterActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            // Moves the activity down through pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
        }
        // UserManager's share-reward flag is set back to false after every test, so a test never
        // starts with it left on.
        UserManager.setShareRewardReceived(false);
    }

    private RNToolModule rnPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is set up before the React context is read from ReactHostHolder.
        controller = Robolectric.buildActivity(RNRouterActivity.class, RNRouterActivity.createIntent(app, "live_room")).setup();
        return ReactHostHolder.getInstance(app).getReactInstanceManager().getCurrentReactContext()
                .getCatalystInstance().getNativeModule(RNToolModule.class);
    }

    private static WritableMap share(String title, String link) {
        // Fills the share_title, share_desc, share_link and share_img_url keys; the description is
        // derived from the title.
        WritableMap map = new WritableNativeMap();
        map.putString("share_title", title);
        map.putString("share_desc", "desc of " + title);
        map.putString("share_link", link);
        map.putString("share_img_url", "https://img.example/1.jpg");
        return map;
    }

    /** Taps the way labelled so in the share dialog with the tag; answers the share screen started. */
    private static Intent choose(FragmentActivity activity, String tag, String way) {
        // Idles first so that the dialog's fragment transaction has committed before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment dialog = (ShareDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        RecyclerView grid = dialog.mRecyclerView;
        // Measured at an exact width of 720 and at most 1280 high, then laid out, so the grid
        // cells exist as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, 1280);
        // Only cells that were laid out are searched. If no label matches, the test fails with the
        // missing way in the message.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (way.equals(textOf(grid.getChildAt(i)))) {
                grid.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no way " + way);
    }

    private static String textOf(View view) {
        // A TextView returns its text even when it is empty. The ViewGroup branch skips empty
        // results, so the first non-empty text in depth-first order wins.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    private static void assertQqShare(Intent started, String title, String link) {
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("QQ", started.getAction());
        assertEquals(title, started.getStringExtra("title"));
        assertEquals(link, started.getStringExtra("target"));
    }

    @Test
    public void aPageIsSharedFromItsReactNativePage() {
        rnPage().showShare(share("Loft ideas", "https://m.example/zx/1"), null);
        assertQqShare(choose(controller.get(), "share", "QQ"), "Loft ideas", "https://m.example/zx/1");
    }

    @Test
    public void aLiveRoomIsSharedWithTheDeviceInItsLink() {
        WritableMap room = share("Live in city", "https://m.example/live/5");
        // The poster share adds cover, start_time and zhiboId to the ordinary share keys.
        room.putString("cover", "https://img.example/cover.jpg");
        room.putString("start_time", "20:00");
        room.putString("zhiboId", "5");
        rnPage().showPosterShare(room, null);

        Intent started = choose(controller.get(), "share", "QQ");
        // The shared link gets a device_id query appended; only the prefix is checked, and the
        // title only by its start.
        assertTrue(started.getStringExtra("target").startsWith("https://m.example/live/5?device_id="));
        assertTrue(started.getStringExtra("title").startsWith("Live in "));
    }

    @Test
    public void aLargePictureCardIsSharedWithItsLinkMarkedFromTheApp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ShareLargeIntegration(activity, null)
                .setupShareData("Kitchen", "Six kitchens", "https://m.example/zx/2", null, "https://img.example/2.jpg", "article");
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment dialog = (ShareDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share_large");
        assertEquals("Kitchen", ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());

        // The shared link gets share_from=app appended as its first query parameter.
        assertQqShare(choose(activity, "share_large", "QQ"), "Kitchen", "https://m.example/zx/2?share_from=app");
    }
}
