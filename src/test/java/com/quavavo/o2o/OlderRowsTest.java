/*
 * Drives the search screen and the settings screen against a backend started before each test from
 * a JSON file and stopped after it. Each test builds its activity, pumps the main looper through
 * waitFor until an asynchronous answer has filled an adapter, and then checks row texts or the
 * intent the screen started. For RecyclerViews, layout must run before rows are read, because view
 * holders exist only after a layout pass. word and layout serve the search test, and waitFor
 * serves all three tests.
 */
package com.quavavo.o2o;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.index.main.SearchActivity;
import com.quavavo.o2o.model.ImgAndContent;
import com.quavavo.o2o.ui.me.MyMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Rows the older screens build from the server's words: the home search's hot words in their
 * groups and the words related to what is typed (a tap on one searches for it), and the notes of
 * a new version found from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRowsTest {
    private BackendServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The application is passed in so the screens' requests reach this server; stop shuts it
        // down after every test, even a failed one.
        server = OlderBackend.start(app, "src/test/resources/b2/older.json");
    }

    @After
    public void stop() {
        OlderBackend.stop(server);
    }

    @Test
    public void theSearchShowsHotWordsAndTheWordsRelatedToWhatIsTyped() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        RecyclerView hot = search.findViewById(R.id.hotSearch);
        // The hot words arrive from the server, so the adapter stays empty until the looper has
        // delivered the answer.
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        // Without this pass, findViewHolderForAdapterPosition in word finds no holders and returns
        // null.
        layout(hot);
        // the two groups, the expired word left out (ASCII words: the screen reads the answer in the
        // platform's charset)
        assertEquals("loft", word(hot, 0));
        assertEquals("tiles", word(hot, 1));

        ((EditText) search.findViewById(R.id.et_input)).setText("客厅");
        RecyclerView relate = search.findViewById(R.id.relate);
        // Typing starts the related-word lookup, and the test waits for exactly two answers.
        waitFor(() -> relate.getAdapter().getItemCount() == 2);
        layout(relate);
        // Position 1 is the second related word; clicking it starts a new SearchActivity carrying
        // that word as KEYWORD.
        relate.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("客厅地砖", result.getStringExtra("KEYWORD"));
    }

    @Test
    public void theKeyboardsSearchKeySearchesForWhatIsTyped() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        EditText input = search.findViewById(R.id.et_input);
        input.setText("客厅");
        // This acts as the keyboard's search key. The assertions follow with no looper pumping, so
        // the screen must start the search within this call.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("客厅", result.getStringExtra("KEYWORD"));
    }

    @Test
    public void aNewVersionFoundFromTheSettingsShowsItsFirstThreeNotes() {
        MyMoreActivity settings = Robolectric.buildActivity(MyMoreActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.xListView);
        int row = 0;
        // The update row is found by its title text rather than a fixed position, so the test
        // still holds if the settings list is reordered.
        while (!settings.getString(R.string.version_update).equals(((ImgAndContent) rows.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        // A null view is passed, and the position doubles as the row id.
        rows.performItemClick(null, row, row);
        // The dialog's notes container exists only once the version check has answered, so this
        // waits for the latest dialog to contain it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);

        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("v3.0.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        ViewGroup notes = update.findViewById(R.id.dialog_content);
        // Exactly three note rows are expected, and the third one reads c.
        assertEquals(3, notes.getChildCount());
        assertEquals("c", ((TextView) notes.getChildAt(2).findViewById(R.id.item_text)).getText().toString());
    }

    /** The only word of the hot word group at that row. */
    private static String word(RecyclerView hot, int row) {
        // Each group must hold a single tag. The tag is either a TextView or a ViewGroup whose
        // first child is the TextView.
        ViewGroup tags = hot.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tagsFlow);
        assertEquals(1, tags.getChildCount());
        View tag = tags.getChildAt(0);
        return ((TextView) (tag instanceof TextView ? tag : ((ViewGroup) tag).getChildAt(0))).getText().toString();
    }

    private static void layout(View view) {
        // Width is fixed at 1080, and height may grow up to 1920. The layout then uses the
        // measured height, so every row that fits gets placed.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static void waitFor(BooleanSupplier done) {
        // Gives up after ten seconds without throwing, so a condition that never comes true shows
        // up as a failing assertion afterwards. Each round runs the main looper's pending work and
        // yields to the threads that fetch the answer.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
