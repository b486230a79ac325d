/*
 * Loads a page of diaries through DiaryPresenter from ServicesStandIn and feeds it to
 * CheckInDiaryListAdapter inside a RecyclerView built in code. start() points the application's
 * native library folder at a temporary directory and initialises Fresco, because the rows'
 * pictures need the image pipeline. The callback fills the adapter's list and notifies the
 * adapter. Measuring and laying out the list afterwards creates the rows whose texts are checked.
 */
package com.selsavex.zixun.ui.diary;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.quavavo.o2o.R;
import com.selsavex.zixun.adapter.CheckInDiaryListAdapter;
import com.selsavex.zixun.model.diary.ZMDiaryListBean;
import com.selsavex.zixun.model.diary.ZMDiaryListResultEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.wenda.InviteContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The diary list: a page of diaries from the server shows one row each, titled, with its owner's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiaryListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ServicesStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
        // The rows' pictures are drawee views; the image pipeline's loader looks in the
        // application's native library folder, which the test application does not name.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = tmp.getRoot().getPath();
        // Initialised after the folder is set, so the pipeline finds it already in place.
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aPageOfDiariesShowsOneRowEach() {
        Context context = RuntimeEnvironment.getApplication();
        List<ZMDiaryListBean> diaries = new ArrayList<>();
        // The adapter holds this same list, which the callback fills later.
        CheckInDiaryListAdapter adapter = new CheckInDiaryListAdapter(diaries);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        HashMap<String, Object> page = new HashMap<>();
        // Asks for the first page, with ten diaries per page.
        page.put("page_index", 0);
        page.put("page_size", 10);
        new DiaryPresenter(new ListView()).loadDiaryList(page, new TaskSource.ResultCallback<ZMDiaryListResultEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ZMDiaryListResultEntity result) {
                diaries.addAll(result.getRecords());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // A failed load rethrows, so the test fails there instead of going on with an
                // empty list.
                throw error;
            }
        });
        list.measure(0, 0);
        // Without a layout, the RecyclerView has no child rows for getChildAt below.
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, adapter.getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.text_view);
        TextView owner = list.getChildAt(0).findViewById(R.id.text_view_1);
        assertEquals("老房翻新记", title.getText().toString());
        // The owner line joins its parts with a vertical bar between spaces; the second row below
        // shows only two parts.
        assertEquals("Lin | 89㎡ | 两居 | 15万", owner.getText().toString());
        assertEquals("Wu | 8万", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_1)).getText().toString());
    }

    /**
     * The presenter's view: the progress calls do nothing, and no activity context is given.
     */
    private static class ListView implements InviteContract.View2 {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public Context getActivityContext() {
            return null;
        }
    }
}
