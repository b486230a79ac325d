/*
 * Runs the app from MainActivity twice in one test. The first run lands on BootActivity, where
 * three questionnaire pages share a single submit button. Finishing them records the version in
 * Settings and starts FragActivity. Clearing FragActivity.isCreated before the second run mimics a
 * new process, and that run goes straight to the home screen. RealTabHost lets the framework's own
 * TabHost code run, so the tab count and current tab are real.
 */
package com.quavavo.o2o;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TabHost;

import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.index.FragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older generation's start from the manifest's launcher: splash, the questionnaire on a first
 * start, the home screen after it, and the home screen straight away on a later start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderStartTest {

    @Test
    public void firstStartAsksTheQuestionnaireThenLaterStartsGoHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the start, so it runs with them in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity boot = StartApp.run(app, MainActivity.class);
        assertEquals(BootActivity.class, boot.getClass());

        // Page 1 (one answer), page 2 (several), page 3 (may stay empty), then home.
        Button submit = boot.findViewById(R.id.bt_submit);
        // Submit stays disabled until an option on the first page is checked.
        assertFalse(submit.isEnabled());
        click(boot, R.id.ctv_1);
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Idling lets the switch to the next page run before its options are looked up.
        idle();
        click(boot, R.id.ctv_2);
        submit.performClick();
        idle();
        // The third page is recognized by its question text. It is submitted with no choice made.
        assertEquals(boot.getString(R.string.boot_3_question),
                ((android.widget.TextView) visibleFragmentView(boot).findViewById(R.id.tv_keyWords)).getText().toString());
        submit.performClick();
        idle();
        assertTrue(boot.isFinishing());
        // The old_version value written here is what sends the later start straight home.
        assertEquals("2.8.4", Settings.read("old_version"));
        assertEquals(FragActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A later start, in a new process: the splash leads straight to the home screen and its tabs.
        FragActivity.isCreated = false;
        Activity home = StartApp.run(app, MainActivity.class);
        assertEquals(FragActivity.class, home.getClass());
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Home shows five tabs, and the one marked home is selected.
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals("home", tabs.getCurrentTabTag());
    }

    private static void click(Activity activity, int id) {
        // Looks the option up in the visible page, because the hidden pages hold views with the
        // same ids.
        CheckedTextView option = visibleFragmentView(activity).findViewById(id);
        option.performClick();
        assertTrue(option.isChecked());
    }

    /** The questionnaire page on show (the others stay added, hidden). */
    private static android.view.View visibleFragmentView(Activity activity) {
        // Returns the first fragment that is visible. It throws if none is, since every step
        // expects one page on show.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void idle() {
        // Moves the paused looper's clock 100 ms ahead and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
