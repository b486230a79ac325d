/*
 * Starts the app from its launcher on a later run with the backend from a JSON file, and reaches
 * the home screen. Each test taps a link on one of the home's web pages by calling the page's
 * installed web view client directly. A true result means the app took the link. next() then runs
 * the main looper, takes the started intent, resolves its class through the manifest, and builds
 * that activity so its type and loaded content can be checked. The tab host shadows make tab
 * switches attach their fragments.
 */
package com.quavavo.o2o;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;

import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.ui.common.WebBrowserFragment;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.ui.imgs.TuKu.view.impl.GalleryActivity;
import com.quavavo.o2o.ui.login.SignInActivity;
import com.quavavo.o2o.ui.map.MapRoutePlan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;

import static com.quavavo.o2o.OlderShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on a link in the older home's web pages (the home tab's page, the 装修 tab's browser) from
 * the launcher's home screen, through the client that the page's web view has installed, with the
 * backend stand-in (src/test/resources/e/backend.json).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderPageLinksTest {
    private Application app;
    private BackendServer server;
    // The home screen the launcher reaches, cast because StartApp.run returns a plain activity.
    private FragActivity home;

    @Before
    public void startHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = OlderBackend.start(app, "src/test/resources/e/backend.json");
        // The permissions are granted up front, so start-up does not stop at permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A later start: the questionnaire is done, the splash leads home.
        Settings.init(app);
        Settings.save("old_version", "2.8.4");
        // isCreated is static and survives between tests in one process, so it is reset so that
        // this start runs the home's creation path again.
        FragActivity.isCreated = false;
        home = (FragActivity) StartApp.run(app, MainActivity.class);
    }

    @After
    public void stop() {
        OlderBackend.stop(server);
    }

    @Test
    public void theHomePagesSignInLinkOpensSignIn() throws Exception {
        // The home tab's fragment is found by its tag, and its page is the first QJWebView in that
        // fragment's views.
        QJWebView page = findWebView(home.getSupportFragmentManager().findFragmentByTag("home").getView());
        assertTrue(tap(page, "quavavo://main_app/sign"));
        assertTrue(next() instanceof SignInActivity);
    }

    @Test
    public void theDecorationTabsMessageLinkOpensTheMessageMenu() throws Exception {
        assertTrue(tap(decorationPage(), "quavavo://main_app/msgBox"));
        assertTrue(next() instanceof MsgMenuActivity);
    }

    @Test
    public void aCategoryLinkOpensThatCategorysGalleryList() throws Exception {
        // The bedroom category ("11") of the single pictures.
        assertTrue(tap(decorationPage(), "http://h5.mobile.example/tuku/tags-11"));
        GalleryActivity gallery = (GalleryActivity) next();
        RecyclerView list = gallery.findViewById(R.id.images_RecyclerView);
        // The backend returns two pictures for this category. waitFor polls until the adapter
        // holds them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void albumAndWorkspaceCategoryLinksOpenTheirOwnKindsList() throws Exception {
        // An album category (bedroom, "1229") and a workspace one (hotel, "3936"): each list asks
        // for its own kind and category, and shows one row per album.
        String[] links = {"http://h5.mobile.example/tuku/tag-1229", "http://h5.mobile.example/tuku/gongzhuang-3936"};
        // The expected row counts pair with the links above: one album for the album category and
        // three for the workspace one.
        int[] albums = {1, 3};
        for (int i = 0; i < links.length; i++) {
            assertTrue(tap(decorationPage(), links[i]));
            RecyclerView list = next().findViewById(R.id.images_RecyclerView);
            // The count is copied into an effectively final local so that the lambda can capture
            // it.
            int expected = albums[i];
            waitFor(() -> list.getAdapter().getItemCount() == expected);
        }
    }

    @Test
    public void aLocationLinkOpensTheRoutePlanToIt() throws Exception {
        assertTrue(tap(decorationPage(), "http://h5.mobile.example/zx/shop?location=31.2,121.4"));
        MapRoutePlan map = (MapRoutePlan) next();
        assertEquals("31.2,121.4", map.getIntent().getStringExtra("wapLocation"));
    }

    @Test
    public void anOrderPagesLinkToItsDetailOpensIt() throws Exception {
        // The home hosts the tab's browser, so there is no browser screen to go back in.
        QJWebView page = decorationPage();
        // The page first loads an order detail address, so the tap comes from that page. Only the
        // client's decision to take the link is checked, not a next screen.
        page.loadUrl("http://m.selsavex.com/member/myOrderDetail?id=5");
        assertTrue(tap(page, "http://m.selsavex.com/member/myorder_detail?id=5"));
    }

    /** The 装修 tab's browser page, shown. */
    private QJWebView decorationPage() {
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        // Switching to the tab commits its fragment only once the main looper is idled, so the
        // fragment lookup must come after the idle.
        tabs.setCurrentTabByTag("nav-1");
        shadowOf(Looper.getMainLooper()).idle();
        return ((WebBrowserFragment) home.getSupportFragmentManager().findFragmentByTag("nav-1")).getWebView();
    }

    /** A tap on a link: the page's installed client decides whether the web view loads it. */
    private static boolean tap(QJWebView page, String url) {
        // The shadow exposes the client the page set on itself. Calling shouldOverrideUrlLoading
        // with the page and the address does what a link tap would do.
        return shadowOf((WebView) page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    /** The activity the home screen started, as the manifest resolves it, built and shown. */
    private Activity next() throws Exception {
        // The start may be posted to the main thread, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class comes from manifest resolution, so intents that name only an action still map
        // to their activity.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    // Depth first, the first QJWebView found is returned, and null if there is none. The
    // instanceof check in the loop condition stops at leaf views.
    private static QJWebView findWebView(View view) {
        if (view instanceof QJWebView) {
            return (QJWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            QJWebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
