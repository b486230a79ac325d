/*
 * Opens the Q&A search activity against HomeStandIn data and checks its two lists: hot questions
 * under a header row, and the results of a typed search. The Choreographer is paused, so each step
 * is followed by settle, which advances the main looper by 600 ms, and by HomeStandIn.layout
 * before rows are read as child views. A tapped row is checked through the started intent's target
 * class and extra_id, and the last test repeats a search to see its results replace rather than
 * add to the list.
 */
package com.selsavex.zixun.ui.wenda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.qa.QADetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The Q&A search page against the backend stand-in: its hot questions under their heading, a search's results. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        // Paused here and resumed in stop, which also clears UserManager so no user state carries
        // into the next class.
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.start("src/test/resources/b1/qa.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clear();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void theSearchPageShowsTheHotQuestionsUnderItsHeadingAndOneOpensItsAnswers() {
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class,
                QuestionSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        RecyclerView hot = search.findViewById(R.id.recycler_view_main);
        HomeStandIn.layout(hot);
        // the heading sits in the adapter's header row
        assertEquals("大家都在问", ((TextView) ((ViewGroup) hot.getChildAt(0)).getChildAt(0)).getText().toString());
        // Child 1 is the first question, child 0 being the header.
        assertEquals("客厅吊顶用石膏板还是铝扣板？", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // A row click opens the question detail with that question's id, 101 here.
        hot.getChildAt(1).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(QADetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("extra_id"));
    }

    @Test
    public void aSearchListsItsResultsAndOneOpensItsQuestion() {
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class,
                QuestionSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        EditText input = search.findViewById(R.id.edit_input);
        input.setText("防水");
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would; the settle after
        // it lets the request answer.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView results = search.findViewById(R.id.recycler_view_result);
        HomeStandIn.layout(results);
        // The results list has no header, so child 0 is the first result.
        View row = results.getChildAt(0);
        assertEquals("卫生间防水要刷多高？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("老周", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(QADetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("extra_id"));
    }

    /** Searched again after its last page, a search's results page on again. */
    @Test
    public void aSearchRepeatedAfterTheLastPageCanLoadMoreAgain() {
        QuestionSearchActivity search = Robolectric.buildActivity(QuestionSearchActivity.class,
                QuestionSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        EditText input = search.findViewById(R.id.edit_input);
        input.setText("防水");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView results = search.findViewById(R.id.recycler_view_result);
        // Laying out binds the last row, which asks for the next page; after the settle the list
        // holds both pages, 2 items.
        HomeStandIn.layout(results);
        settle();
        BaseQuickAdapter<?, ?> answers = (BaseQuickAdapter<?, ?>) results.getAdapter();
        assertEquals(2, answers.getData().size());

        // the first page replaces the list, the second follows it again
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        HomeStandIn.layout(results);
        settle();
        // Still 2, not 4: the repeated search's first page replaced the list, and its second page
        // could load again although the earlier search had reached its end.
        assertEquals(2, answers.getData().size());
    }

    /**
     * Advances the main looper's clock by 600 ms and runs every task due by then.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
