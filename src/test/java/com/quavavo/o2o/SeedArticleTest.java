/*
 * Starts the app from SplashActivity against a backend loaded from seed.json and taps the feed
 * card with id 3101. It then builds the article screen from the intent that tap started, pumps the
 * looper, and checks three things: that the error stub was never inflated, the address and text of
 * the loaded page, and the first comment with the comment count. setUp points the app at the
 * server through a system property, and tearDown clears that property, resumes frames and stops
 * the server.
 */
package com.quavavo.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;
import com.selsavex.zixun.ui.article.ArticleDetailActivity;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import backend.Backend;
import backend.BackendServer;

/** The start's own data: the home's first feed card opens its article, with its page and its comments. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SeedArticleTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port. The app reads the chosen address from the
        // property set next.
        backend = BackendServer.start(0, new File("stubs/backend/seed.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // The test pauses frames while the article loads; they are resumed here, so a failed test
        // doesn't leave them paused for the tests after it.
        ShadowChoreographer.setPaused(false);
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSeedsFeedOpensAnArticleWithItsTextAndComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the splash ends on HomeActivity, which is why the cast holds.
        HomeActivity home = (HomeActivity) StartApp.run(app, SplashActivity.class);
        RecyclerView feed = CurrentStartTest.feedList(home);
        HomeStandIn.layout(feed);
        TapGuards.reset();
        // The feed's first card (a tip to turn on notifications may come before it).
        List<RecommendItemBean> items = ((BaseQuickAdapter<RecommendItemBean, ?>) feed.getAdapter()).getData();
        int card = 0;
        // Scans the cards up to id 3101, since other cards may come first.
        while (items.get(card).getId() != 3101) {
            card++;
        }
        feed.findViewHolderForAdapterPosition(card).itemView.performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Frames are paused before the article screen is built. tearDown resumes them.
        ShadowChoreographer.setPaused(true);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup().get();
        // Ten rounds: each sleeps 50 ms so background requests can answer, then advances the
        // looper 100 ms.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The article's API answered (no "load failed" page), and its page is the stand-in's.
        assertTrue(article.findViewById(R.id.view_stub_2) instanceof ViewStub);
        String page = shadowOf((WebView) article.detailFragment.requireView().findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(backend.url() + "/zixun/apparticle/3101", page);
        // The page is fetched over HTTP from the same server, and its text is checked.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("客厅不做电视墙"));
        }
        HomeStandIn.layout(article.recyclerView);
        TextView first = article.recyclerView.getChildAt(0).findViewById(R.id.text_view6);
        assertEquals("原木色配白墙很耐看", first.getText().toString());
        // The comment button shows a count of 2.
        assertEquals("2", article.commentButton.getText().toString());
    }
}
