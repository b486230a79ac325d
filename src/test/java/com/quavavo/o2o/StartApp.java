/*
 * Boots the real app under Robolectric with native graphics and a paused looper, then drives it
 * like a user until it settles. start picks the launcher class from the launcher property and may
 * start a backend by reflection, publishing its URL as the o2o.backend property. It then grants
 * permissions and hands the class to run. run owns the main looper's clock: it moves it on in 100
 * ms steps, taps the privacy dialog's agree button, and builds each newly started activity unless
 * isPopUp finds it translucent. The last activity built is drawn by save into a 1080 x 1920 PNG.
 */
package com.quavavo.o2o;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: boots it from its manifest, launches the launcher activity named by the system
 * property "launcher" (o2o: com.quavavo.o2o.MainActivity, zixun:
 * com.selsavex.zixun.ui.splash.SplashActivity), follows the activities it starts until the app
 * settles, prints the activity showing and saves its screen as target/start-LAUNCHER.png.
 * Run with: mvn -B test -Pstart -Dlauncher=o2o
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// A phone of 1080 x 1920 pixels, the size of the saved picture.
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        // Any value other than zixun selects MainActivity below, but the file name keeps the raw
        // value: with -Dlauncher=foo the MainActivity screen is saved as target/start-foo.png.
        String launcher = System.getProperty("launcher", "o2o");
        // Runs before any activity is built, so o2o.backend is already set when the launcher
        // starts; without a usable backend.data file it does nothing.
        startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the start asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        String name = "zixun".equals(launcher) ? "com.selsavex.zixun.ui.splash.SplashActivity" : "com.quavavo.o2o.MainActivity";
        // Class.forName throws ClassNotFoundException if the chosen launcher is not on the
        // classpath, so the test fails before anything is drawn.
        Activity showing = run(app, Class.forName(name).asSubclass(Activity.class));
        System.out.println("Showing: " + showing.getClass().getName());
        File png = new File("target/start-" + launcher + ".png");
        save(showing, png);
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /** Launches the activity and follows each activity it starts, until none is started for 10 s. */
    public static Activity run(Application app, Class<? extends Activity> launcher) throws Exception {
        // Frames run as the clock moves on, not by themselves: screens with endless animations (the
        // loading shimmer) would otherwise keep the looper busy for ever.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Carries ACTION_MAIN and CATEGORY_LAUNCHER, as a launch from the home screen does.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, launcher);
        // setup() runs create, start, post-create, resume and visible, so work the launcher posts
        // is queued on the paused looper and waits for the loop below.
        Activity current = Robolectric.buildActivity(launcher, intent).setup().get();
        // Counts rounds in a row with no new activity. 300 rounds of 100 ms of looper time make
        // the 10 s of the javadoc, and every newly built screen resets the count.
        int quiet = 0;
        while (quiet < 300) {
            // Background work (the splash's set-up) runs on real threads; the main looper's clock
            // moves on in steps of 100 ms.
            Thread.sleep(20);
            // Moves virtual time on by 100 ms, running every delayed post, such as a splash timer,
            // whose delay falls inside that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked every round because the dialog can be added at any point. The check returns
            // at once for activities that are not a FragmentActivity or have no such fragment.
            agreeToPrivacyPolicy(current);
            // getNextStartedActivity removes the intent it returns, so each start is handled once.
            // Intents with no component are skipped and count as a quiet round.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                // A pop-up is never built: current stays on the screen beneath it and the quiet
                // count keeps running.
                if (Activity.class.isAssignableFrom(cls) && isPopUp(app, next)) {
                    // A translucent pop-up (the first-run guide) over the screen: the user closes it.
                    System.out.println("Pop-up closed: " + cls.getName());
                } else if (Activity.class.isAssignableFrom(cls)) {
                    // The earlier activity is neither finished nor destroyed here; only the newest
                    // becomes current and is later saved.
                    current = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
                    quiet = 0;
                    continue;
                }
            }
            // Also reached for started components that are not activities, so they do not hold the
            // loop open.
            quiet++;
        }
        // Frames run by themselves again for whoever drives the screen next.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        // This is the launcher itself if it started nothing else.
        return current;
    }

    /** Whether the activity the intent names has a translucent theme (it shows over the screen that opened it). */
    static boolean isPopUp(Application app, Intent intent) throws Exception {
        // Throws NameNotFoundException if the component is not declared in the manifest, and that
        // ends run with the exception.
        android.content.pm.ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        android.content.res.Resources.Theme theme = app.getResources().newTheme();
        // getThemeResource falls back to the application's theme when the activity sets none, so a
        // translucent app theme would mark every activity as a pop-up.
        theme.applyStyle(info.getThemeResource(), true);
        android.content.res.TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        try {
            // Gives false when the theme chain does not set windowIsTranslucent.
            return a.getBoolean(0, false);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            a.recycle();
        }
    }

    /** The current splash asks for privacy consent on a first start: the user agrees. */
    static void agreeToPrivacyPolicy(Activity activity) {
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        androidx.fragment.app.Fragment dialog = ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("privacy_policy");
        // isAdded and the view check cover the span between the fragment being found by tag and
        // its view existing. performClick runs the button's own listener, as a tap would.
        if (dialog != null && dialog.isAdded() && dialog.getView() != null) {
            dialog.getView().findViewById(R.id.tv_agree).performClick();
        }
    }

    /** The activity's window drawn on a bitmap, as PNG. */
    static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        // EXACTLY specs make the decor view fill the bitmap whatever size an earlier layout pass
        // gave it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target when it is missing; the path is relative, so the file lands under the
        // working directory of the run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Bitmap.compress ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The stand-in for the app's servers, when a data file is given and the stand-in is built. */
    private static void startBackend() {
        String data = System.getProperty("backend.data");
        // Returns without setting o2o.backend when backend.data is unset, empty or names no
        // existing file.
        if (data == null || data.isEmpty() || !new File(data).exists()) {
            return;
        }
        try {
            // Loaded by name, so this class compiles without BackendServer; if it is absent, the
            // catch below prints a line and the start goes on.
            Class<?> server = Class.forName("backend.BackendServer");
            Method start = server.getMethod("start", int.class, File.class);
            // Invoked with a null receiver, so start has to be static. Its return value is the
            // object whose url() is read next.
            Object running = start.invoke(null, 0, new File(data));
            String url = (String) server.getMethod("url").invoke(running);
            System.setProperty("o2o.backend", url);
            System.out.println("Backend: " + url);
        } catch (ReflectiveOperationException e) {
            System.out.println("Backend not started: " + e);
        }
    }
}
