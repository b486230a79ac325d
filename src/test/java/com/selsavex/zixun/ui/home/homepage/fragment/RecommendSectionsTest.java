/*
 * Drives RecommendFragment inside a bare FragmentActivity against HomeStandIn, started with
 * recommend.json, and checks three of its child sections. Each test finds a section's child
 * fragment by its container id and lays out that fragment's RecyclerView with HomeStandIn.layout
 * so its rows exist. It then either counts the adapter's data or taps the first row with a real
 * down/up touch pair and reads the Intent the host started. The looper is paused, so every wait
 * for replies or posted work is an explicit idle of the main looper.
 */
package com.selsavex.zixun.ui.home.homepage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.qa.QADetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/**
 * The older home's recommend page: its companies, specials and Q&A sections load from the server,
 * and a company opens its shop page, a question its answers.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecommendSectionsTest {

    private HomeStandIn standIn;
    private FragmentActivity host;
    private RecommendFragment page;

    @Before
    public void open() throws Exception {
        // Started before the page exists, so requests made while commitNow creates the fragment
        // have something to reach.
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zhome/recommend.json");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = RecommendFragment.newInstance();
        // commitNow creates the fragment at once. With the looper paused, its posted work and the
        // replies wait for the idleFor below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the companies come after a second, when no location has come
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theCompaniesLoadAndACompanyOpensItsShop() {
        RecyclerView companies = section(R.id.fragment1);
        // The expected count must match the number of companies listed in recommend.json.
        assertEquals(3, ((BaseQuickAdapter<?, ?>) companies.getAdapter()).getData().size());

        tap(companies);
        assertEquals("https://m.example/shop/11", shadowOf(host).getNextStartedActivity().getStringExtra("web_url"));
    }

    @Test
    public void theQuestionsLoadAndAQuestionOpensItsAnswers() {
        RecyclerView questions = section(R.id.fragment5);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) questions.getAdapter()).getData().size());

        tap(questions);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(QADetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("q-31", opened.getStringExtra("extra_id"));
    }

    @Test
    public void theSpecialsLoadAsCardsTwiceAsWideAsTall() {
        // Child 0 exists only because section() laid the list out. The check uses integer
        // division, so a card 720 px wide must be exactly 360 px tall.
        View card = section(R.id.fragment2).getChildAt(0).findViewById(R.id.row_image);
        assertTrue(card.getHeight() > 0 && card.getHeight() == card.getWidth() / 2);
    }

    /**
     * requireView throws if the child fragment has no view yet. A missing fragment at that id
     * gives a NullPointerException instead.
     */
    private RecyclerView section(int id) {
        RecyclerView list = page.getChildFragmentManager().findFragmentById(id).requireView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        return list;
    }

    /** A finger's tap on the list's first row. */
    private static void tap(RecyclerView list) {
        // findViewHolderForAdapterPosition returns null for a list that has not been laid out, so
        // callers pass a list that has already been through section().
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share one down time. The up event comes 50 ms later, far short of a long
        // press, so the row sees a plain click.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The up event posts the row's click rather than running it. This idle runs the click, so
        // the started activity is recorded before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
