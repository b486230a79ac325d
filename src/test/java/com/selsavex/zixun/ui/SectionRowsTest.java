/*
 * Tests list rows that adapters add next to their data, against a HomeStandIn started from one
 * data file per test. The special test reads the BaseQuickAdapter's data before and after tapping
 * the footer's button. The collection test switches the pager to page 9 and reads the header of
 * the list in that page's fragment. Both tests idle the paused main looper after each step so that
 * loads and fragment transactions finish.
 */
package com.selsavex.zixun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.special.SpecialMultiEntity;
import com.selsavex.zixun.ui.course.DecorationCourseActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;
import com.selsavex.zixun.ui.special.SpecialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The rows a list adds around its items: a special's "more" row that brings in the rest of its
 * items, and the collected lessons' heading that leads to the course.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SectionRowsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/b2/lists.json");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aSpecialShowsItsFirstItemsAndItsMoreRowShowsTheRest() {
        SpecialDetailActivity screen = Robolectric.buildActivity(SpecialDetailActivity.class,
                SpecialDetailActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "s8")).setup().get();
        // Runs the posted load so the adapter holds the special's first items.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(com.selsavex.zixun.R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Eight entries: seven articles, plus the footer entry at index 7 that the next assertion
        // checks.
        assertEquals(8, adapter.getData().size());
        assertTrue(((SpecialMultiEntity<?>) adapter.getData().get(7)).isFooter);

        // Without a layout pass there is no view holder at position 7 to click.
        HomeStandIn.layout(list);
        list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.row_btn).performClick();
        // Delivers the load started by the footer tap, which replaces the footer with the
        // remaining items.
        shadowOf(Looper.getMainLooper()).idle();

        // the nine articles in order, and no "more" row
        assertEquals(9, adapter.getData().size());
        // Every entry must now have item type 1, which is the article type; a leftover footer at
        // any index would fail here.
        for (int i = 0; i < 9; i++) {
            assertEquals(1, ((SpecialMultiEntity<?>) adapter.getData().get(i)).getItemType());
        }
    }

    @Test
    public void theCollectedLessonsHeadingOpensTheCourse() {
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 9 is the tenth page, and the same index is used for fragments on the next lines.
        // Idling creates that page's fragment view and loads its list.
        screen.viewPager.setCurrentItem(9);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView lessons = ((Fragment) screen.fragments.get(9)).requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) lessons.getAdapter();
        assertEquals(1, adapter.getData().size());
        // The header is counted apart from the data, so the list has one lesson plus one header.
        assertEquals(1, adapter.getHeaderLayoutCount());

        HomeStandIn.layout(lessons);
        // The header's first child is the view that is clicked; the intent it starts must name
        // DecorationCourseActivity.
        adapter.getHeaderLayout().getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(DecorationCourseActivity.class.getName(), opened.getComponent().getClassName());
    }
}
