package com.selsavex.zixun.ui.dcrtlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.dcrtlist.MyDecorationListBean;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.dcrtlist.adapter.DecorationTasksAdapter;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** My decoration list: a stage's tasks, reordered by dragging, keep their order. */
@RunWith(RobolectricTestRunner.class)
public class MyDecorationListTest {

    private ServicesStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aDraggedOrderStaysWhenAnotherTaskOfTheStageIsFinished() throws Exception {
        MyDecorationListActivity list = Robolectric.buildActivity(MyDecorationListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tasks = tasksOfTheFirstStage(list);
        // 量房 dragged below 出图, as the list's touch helper reports a drag and drop
        Object module = ((DecorationTasksAdapter) tasks.getAdapter()).getDraggableModule();
        Field helper = module.getClass().getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callback.get(helper.get(module));
        RecyclerView.ViewHolder first = tasks.findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(tasks, first, 0, tasks.findViewHolderForAdapterPosition(1), 1, 0, 0);
        drag.clearView(tasks, first);
        shadowOf(Looper.getMainLooper()).idle();

        tasks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> titles = new ArrayList<>();
        for (MyDecorationListBean.TaskBean task : ((DecorationTasksAdapter) tasksOfTheFirstStage(list).getAdapter()).getData()) {
            titles.add(task.getTitle());
        }
        assertEquals(List.of("出图", "量房"), titles);
    }

    private static RecyclerView tasksOfTheFirstStage(MyDecorationListActivity list) {
        RecyclerView stages = list.findViewById(R.id.rv_decoration_list);
        HomeStandIn.layout(stages);
        RecyclerView tasks = stages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_tasks);
        HomeStandIn.layout(tasks);
        return tasks;
    }
}
