package com.selsavex.zixun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.selsavex.common.x5webview.X5WebView;
import com.selsavex.testing.ClosedScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;
import backend.BackendServer;

/** A plain H5 page opens in the X5 web screen from the backend stand-in, titled by the page. */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zweb/backend.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    public void pageLoadsFromTheBackendAndTitlesTheHeader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "https://h5.m.homeapp.example/zx/activity/618.html");
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();

        WebView page = ((X5WebView) activity.findViewById(R.id.webView)).getView();
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertEquals(backend.url() + "/zx/activity/618.html", loaded);
        String html;
        try (InputStream in = new URL(loaded).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("<title>装修节</title>"));

        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "装修节");
        assertEquals("装修节", ((TextView) activity.findViewById(R.id.header_title_text)).getText().toString());
    }

    @Test
    public void aClosedWebScreenIsReleased() throws Exception {
        ClosedScreens.assertReleasedWhenClosed(X5WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "https://h5.m.homeapp.example/zx/activity/618.html"));
    }

    @Test
    public void aPageThatFinishesAtOnceLeavesNoLoadingViewShowing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "https://h5.m.homeapp.example/zx/activity/618.html");
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        WebView page = ((X5WebView) activity.findViewById(R.id.webView)).getView();
        WebViewClient client = shadowOf(page).getWebViewClient();

        client.onPageStarted(page, activity.pageUrl, null);
        client.onPageFinished(page, activity.pageUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
    }
}
