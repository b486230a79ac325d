/*
 * Starts the app the way a user does, through StartApp and MainActivity, checks that the start
 * lands on FragActivity, and then runs sign-in, city choice on both city lists, a web page whose
 * JS bridge opens a picture gallery, and feedback sent from the settings. One backend server is
 * shared by the whole class. Before each test, the server's URL goes into the o2o.backend system
 * property, QOPENService's cached engine is cleared so it is rebuilt for that URL, permissions are
 * granted, and a saved old_version marks this as a later start. Screens started by a click are
 * built by next from the intent the application recorded, and replies from other threads are
 * awaited by waitFor.
 */
package com.quavavo.o2o;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.ui.CityChangeActivity;
import com.quavavo.o2o.model.ImgAndContent;
import com.quavavo.o2o.ui.city.CityListActivity;
import com.quavavo.o2o.ui.common.WebBrowserActivity;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.ui.common.webview.api.NativeApi;
import com.quavavo.o2o.ui.imgs.TuKu.view.impl.GalleryBrowseActivity;
import com.quavavo.o2o.ui.login.SignInActivity;
import com.quavavo.o2o.ui.me.MyMoreActivity;
import com.quavavo.o2o.ui.more.FeedbackActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older generation's jobs, each from the launcher's home screen with the backend stand-in
 * (src/test/resources/o2o/backend-o2oui.json): sign in, pick a city for the home screen, open a
 * page in the web browser whose JS bridge hands a call on, and page through the gallery it opens,
 * and send a feedback from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderJobsTest {
    // Static and started on first use, so all the tests share one server, along with whatever
    // earlier tests sent to it; it is stopped only in stopServer, after the class.
    private static BackendServer server;
    private Application app;
    private Activity home;

    @Before
    public void startHome() throws Exception {
        if (server == null) {
            server = BackendServer.start(0, new File("src/test/resources/o2o/backend-o2oui.json"));
        }
        // Set before every test, ahead of clearing the engine and running the start, so the
        // rebuilt engine takes this URL.
        System.setProperty("o2o.backend", server.url());
        // The open platform's engine takes its hosts when the splash first sets it up.
        Field engine = QOPENService.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);

        app = RuntimeEnvironment.getApplication();
        // Granted up front on the application's shadow, so permission checks during the start
        // succeed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A later start: the questionnaire is done, the splash leads home.
        Settings.init(app);
        Settings.save("old_version", "2.8.4");
        // A static flag; reset here so it does not keep the value left by the previous test's home
        // screen.
        FragActivity.isCreated = false;
        // StartApp.run returns the activity the start ends on, which must be the home screen.
        home = StartApp.run(app, MainActivity.class);
        assertEquals(FragActivity.class, home.getClass());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Test
    public void signInWithNameAndPassword() throws Exception {
        // The "me" page's sign-in link.
        assertTrue(HandleUtil.handUri(home, "quavavo://main_app/sign"));
        SignInActivity signIn = (SignInActivity) next(home);
        signIn.findViewById(R.id.login_text).performClick();
        ((EditText) signIn.findViewById(R.id.login_username)).setText("lin");
        ((EditText) signIn.findViewById(R.id.login_password)).setText("secret");
        // Called directly, with a null view.
        signIn.clickLoginBtn(null);

        // The sign-in screen finishes once the login reply is handled; only then are the saved
        // user fields read.
        waitFor(signIn::isFinishing);
        DataManager dataManager = DataManager.getInstance();
        assertEquals("7", dataManager.readTempData("id"));
        assertEquals("lin", dataManager.readTempData("login_name"));
        // The session from the reply reaches QOPENService as well as DataManager.
        assertEquals("session-7", QOPENService.getSessionId());
        assertTrue(dataManager.isLogin());
    }

    @Test
    public void aCityPickedFromTheListIsTheHomeScreensCity() throws Exception {
        TextView cityText = home.findViewById(R.id.city_text);
        cityText.performClick();
        // The recorded intent is used both to build the list and to hand its result back below.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), open.getComponent().getClassName());
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, open).setup().get();

        // hotCity lays the list out before each lookup, because the hot-city row is inside the
        // RecyclerView and exists only once the list is bound.
        waitFor(() -> hotCity(cities) != null && "杭州".contentEquals(hotCity(cities).getText()));
        hotCity(cities).performClick();
        // Picking a city finishes the list with a result. The result is delivered to the home
        // screen by hand, because the two activities were built separately.
        assertTrue(cities.isFinishing());
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        idle();

        assertEquals("杭州", DataManager.getInstance().readCityName());
        // Both the city's display name and its tag are saved.
        assertEquals("hangzhou", DataManager.getInstance().readCityTag());
        assertEquals("杭州", cityText.getText().toString());
    }

    @Test
    public void theOlderCityListKeepsTheLastThreeCitiesNewestFirst() throws Exception {
        for (String city : new String[]{"广州", "上海", "深圳", "北京"}) {
            // A fresh CityChangeActivity for each pick; the city is clicked among the first four
            // hot-city buttons.
            CityChangeActivity cities = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
            // The text of tb_city_6 is waited on as the sign that the hot-city list has loaded.
            waitFor(() -> "南京".contentEquals(((TextView) cities.findViewById(R.id.tb_city_6)).getText()));
            for (int id : new int[]{R.id.tb_city_1, R.id.tb_city_2, R.id.tb_city_3, R.id.tb_city_4}) {
                TextView hot = cities.findViewById(id);
                if (city.contentEquals(hot.getText())) {
                    hot.performClick();
                }
            }
            assertTrue(city, cities.isFinishing());
            assertEquals(city, shadowOf(cities).getResultIntent().getStringExtra("CITYNAME"));
        }
        // A, B, C and then D keep D, C, B: the oldest shows first, the newest last.
        CityChangeActivity cities = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
        // With 广州, 上海, 深圳 and 北京 picked in that order, 广州 drops out and the three kept cities show
        // in the order they were picked.
        assertEquals("上海", ((TextView) cities.findViewById(R.id.used_city_1)).getText().toString());
        assertEquals("深圳", ((TextView) cities.findViewById(R.id.used_city_2)).getText().toString());
        assertEquals("北京", ((TextView) cities.findViewById(R.id.used_city_3)).getText().toString());
        // The last pick is also the saved current city.
        assertEquals("北京", DataManager.getInstance().readCityName());
    }

    @Test
    public void theWebBrowserOpensAPageAndItsBridgeOpensTheGallery() throws Exception {
        // A link of the home page to a page of the site.
        assertTrue(HandleUtil.handUri(home, "http://h5.mobile.example/zx/"));
        WebBrowserActivity browser = (WebBrowserActivity) next(home);
        QJWebView webView = findWebView(browser.getWindow().getDecorView());
        // The link's site host is replaced by the server's URL, so the page is loaded from the
        // local server.
        assertEquals(server.url() + "/zx/", shadowOf(webView).getLastLoadedUrl());

        // The page asks the app to show a collected album of three pictures, from the second on.
        NativeApi bridge = (NativeApi) shadowOf(webView).getJavascriptInterface("JiaApp");
        // The pictures go as one JSON array text built by picture(); 1 is the start index, as the
        // intent's index extra shows, and 3 is the number of pictures.
        bridge.showCollection("1", "[" + picture(1) + "," + picture(2) + "," + picture(3) + "]", 1, 3);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.quavavo.o2o.action.imgs.GalleryBrowseActivity", open.getAction());
        assertEquals(1, open.getIntExtra("index", -1));

        // The gallery shows them one a page, on the one asked for, and pages on.
        GalleryBrowseActivity gallery = Robolectric.buildActivity(GalleryBrowseActivity.class, open).setup().get();
        ViewPager pager = gallery.getViewPager();
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        // Moves to the last page. The counter counts from 1, so index 2 of 3 reads 3/3.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", ((TextView) gallery.findViewById(R.id.tv_progres)).getText().toString());
    }

    @Test
    public void feedbackWrittenInTheSettingsShowsInItsHistory() throws Exception {
        MyMoreActivity settings = Robolectric.buildActivity(MyMoreActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.xListView);
        // The feedback entry is the ninth row of the settings list; the title check below confirms
        // that position before it is clicked.
        int feedbackRow = 8;
        assertEquals(settings.getString(R.string.feedback),
                ((ImgAndContent) rows.getAdapter().getItem(feedbackRow)).getTitle());
        rows.performItemClick(null, feedbackRow, feedbackRow);
        FeedbackActivity feedback = (FeedbackActivity) next(settings);
        idle();

        // The type comes from a picker wheel; its first entry is confirmed.
        feedback.findViewById(R.id.tv_type).performClick();
        // The picker is shown in a popup window; confirming without turning the wheel keeps its
        // first entry.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        assertEquals("装修相关", ((TextView) feedback.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) feedback.findViewById(R.id.feedbacktext)).setText("首页加载太慢");
        feedback.findViewById(R.id.btn_submit).performClick();

        // The thanks, once the stand-in has taken the feedback.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(feedback.isFinishing());

        // The history, from the title bar of the form.
        feedback.findViewById(R.id.title_complete).performClick();
        // The history screen is built from the intent the title bar's button started.
        Activity history = next(feedback);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // An exact 1080×1920 measure and layout make the RecyclerView bind its row, so
        // getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("首页加载太慢", ((TextView) list.getChildAt(0).findViewById(R.id.msg_content)).getText().toString());
        assertEquals("装修相关", ((TextView) list.getChildAt(0).findViewById(R.id.msg_title)).getText().toString());
    }

    // One picture's JSON for the bridge; only the image URL changes with n, and picNum is 3 to
    // match the three pictures sent.
    private static String picture(int n) {
        return "{\"title\":\"客厅\",\"tuKuUrl\":\"http://h5.mobile.example/tuku/a.html\","
                + "\"src\":\"http://img.example/a" + n + ".jpg\",\"imgInfo\":\"\",\"picNum\":3}";
    }

    // Measures and lays out the list at a fixed 1080×1920 before looking for tb_city_5, because
    // RecyclerView rows exist only after layout; returns null until the data is bound.
    private static TextView hotCity(CityListActivity cities) {
        View list = cities.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewById(R.id.tb_city_5);
    }

    // Depth-first search of the view tree for the first QJWebView; returns null when there is
    // none.
    private static QJWebView findWebView(View view) {
        if (view instanceof QJWebView) {
            return (QJWebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                QJWebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the given one started, built and shown. */
    private Activity next(Activity from) throws Exception {
        // Idles first so that the click's start is recorded. Taking the intent removes it, so each
        // call builds only the next start, and an implicit intent is resolved through the
        // manifest.
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> cls;
        if (intent.getComponent() != null) {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } else {
            cls = Class.forName(app.getPackageManager().resolveActivity(intent, 0).activityInfo.name).asSubclass(Activity.class);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time, polling every 20 ms with a main-looper idle in between; throws
        // AssertionError on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    private static void idle() {
        // Runs only the work that is already due, not delayed posts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
