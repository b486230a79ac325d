/*
 * Shows the home screen's start-up dialogs, OpenPushDFragment and NewVersionDFragment, in a bare
 * Host activity and checks what a tap starts and that the host hears the dialog close. Host
 * implements DismissListener and only collects the dismissed fragments, so each test can count
 * dismissals. Because the looper is paused, each show and each click is followed by idle() before
 * its effects are read. enableClicks runs before each test to turn ButterKnife's shared click
 * switch back on.
 */
package com.selsavex.zixun.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavavo.o2o.R;
import com.selsavex.zixun.DataManage;
import com.selsavex.zixun.DismissListener;
import com.selsavex.zixun.model.VersionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's start-up dialogs: asking to turn notifications on, and offering a new version.
 * Each tells its host when it closes, which is how the home screen goes on to its next dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeDialogsTest {

    /** A home-like host that hears its dialogs close. */
    public static class Host extends FragmentActivity implements DismissListener {
        /**
         * Filled in dismissal order; each test expects exactly one entry after its single tap.
         */
        final List<Fragment> dismissed = new ArrayList<>();

        @Override
        public void onDialogDismiss(Fragment dialog) {
            dismissed.add(dialog);
        }

        /**
         * Showing is not checked by these tests, so this does nothing.
         */
        @Override
        public void onDialogShow(Fragment dialog) {
        }
    }

    /**
     * ButterKnife's click debouncer is one static switch: a click in an earlier test whose
     * re-enabling message was never run leaves it off, and every later click would be dropped.
     */
    @Before
    public void enableClicks() throws Exception {
        // The field is looked up by its name, enabled. setAccessible lets reflection write it
        // whatever its access modifier, and setBoolean gets null as its target because the field
        // is static.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void openPushDialogRemembersWhenItShowedAndOpensTheNotificationSettings() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Taken before the dialog shows, so the time the dialog stores must be at least this
        // value.
        long before = System.currentTimeMillis();
        OpenPushDFragment dialog = OpenPushDFragment.Companion.newInstance();
        dialog.show(host.getSupportFragmentManager(), "open_push");
        shadowOf(Looper.getMainLooper()).idle();

        // The home screen reads this time to show the dialog again only days later.
        assertTrue(DataManage.getOpenPushShowTime() >= before);

        dialog.requireView().findViewById(R.id.tv_open_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        // The intent must target the app notification settings screen and name this package in
        // EXTRA_APP_PACKAGE.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(host.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals(1, host.dismissed.size());
        assertTrue(host.dismissed.get(0) instanceof OpenPushDFragment);
    }

    @Test
    public void newVersionDialogShowsTheVersionAndUpdateNowOpensTheAppStore() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        VersionBean version = new VersionBean();
        version.setAppVersion("3.2.0");
        version.setDescription("修复了已知问题");
        Bundle args = new Bundle();
        // The dialog finds its version under the key VersionBean; the texts asserted below show it
        // was read.
        args.putParcelable("VersionBean", version);
        NewVersionDFragment dialog = new NewVersionDFragment();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "new_version");
        shadowOf(Looper.getMainLooper()).idle();

        // The version name gets a 版本 prefix in front of the bare 3.2.0.
        assertEquals("版本3.2.0", ((TextView) dialog.requireView().findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.requireView().findViewById(R.id.tv_content)).getText().toString());

        dialog.requireView().findViewById(R.id.tv_update_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // This start is looked for on the application's shadow rather than on the host's.
        Intent started = shadowOf(host.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The market URI is built from the host's package name, as details?id= followed by the
        // package.
        assertEquals("market://details?id=" + host.getPackageName(), started.getDataString());
        // Update now both starts the store and dismisses the dialog, which the single entry in
        // dismissed confirms.
        assertFalse(dialog.isAdded());
        assertEquals(1, host.dismissed.size());
    }
}
