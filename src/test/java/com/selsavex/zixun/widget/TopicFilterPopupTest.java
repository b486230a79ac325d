/*
 * Drives TopicFilterPopupWindow through its own views: topic groups are bound, labels are tapped,
 * and confirm or reset is pressed. Then the test checks what reaches the confirm listener and the
 * entities. The content view is never shown in a window, so the test measures and lays it out
 * itself at 1080×1920 before it looks up rows by child index. The listener's three arguments are
 * captured into lists or arrays for the asserts.
 */
package com.selsavex.zixun.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.topic.TopicFilterGroupEntity;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.widget.popupwindow.TopicFilterPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The topic filter's chosen labels and order reach the screen when the filter is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class TopicFilterPopupTest {

    /**
     * Only the name is set, so every item starts out unselected as far as the test is concerned.
     */
    private static TopicFilterItemEntity item(String name) {
        TopicFilterItemEntity item = new TopicFilterItemEntity();
        item.setName(name);
        return item;
    }

    private static TopicFilterGroupEntity group(String name, TopicFilterItemEntity... items) {
        TopicFilterGroupEntity group = new TopicFilterGroupEntity();
        group.setName(name);
        // The items are copied into an ArrayList, which is resizable, unlike the fixed-size list
        // that Arrays.asList returns.
        group.setItemList(new ArrayList<>(Arrays.asList(items)));
        return group;
    }

    /**
     * The popup's view is never attached, so this layout is what makes each group's RecyclerView
     * create its row views.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The label view of row `row` in group `group`. */
    private static View label(View root, int group, int row) {
        ViewGroup groups = root.findViewById(R.id.layout_filter_parent);
        RecyclerView rows = groups.getChildAt(group).findViewById(R.id.recycle_view);
        // getChildAt indexes the laid-out children, which match adapter positions only while the
        // list is unscrolled, as it is here.
        return rows.getChildAt(row).findViewById(R.id.tv_name);
    }

    @Test
    public void confirmedSelectionAndOrderReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicFilterPopupWindow popup = new TopicFilterPopupWindow(activity);
        TopicFilterItemEntity modern = item("现代");
        TopicFilterItemEntity small = item("小户型");
        popup.bindView(Arrays.asList(group("风格", modern, item("北欧")), group("户型", small)));
        // The order key is set before confirm; it arrives as the third listener argument, which is
        // 1 for time_desc below.
        popup.setOrderBy("time_desc");
        final List<Object[]> confirmed = new ArrayList<>();
        // The arguments are stored in arrival order (count, chosen items, order index), so the
        // asserts can index them as 0, 1 and 2.
        popup.setOnFilterConfirmClickListener((count, labels, index) -> confirmed.add(new Object[]{count, labels, index}));
        View root = popup.getContentView();
        layout(root);

        // The first label in each of the two groups is tapped, leaving the second style item
        // unselected.
        label(root, 0, 0).performClick();
        label(root, 1, 0).performClick();
        root.findViewById(R.id.tv_confirm).performClick();

        assertEquals(1, confirmed.size());
        assertEquals(2, confirmed.get(0)[0]);
        List<?> labels = (List<?>) confirmed.get(0)[1];
        // assertSame shows that the listener gets the bound entity objects themselves, in group
        // order, not copies.
        assertSame(modern, labels.get(0));
        assertSame(small, labels.get(1));
        assertEquals(1, confirmed.get(0)[2]);
    }

    @Test
    public void resetClearsTheChosenLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicFilterPopupWindow popup = new TopicFilterPopupWindow(activity);
        TopicFilterItemEntity modern = item("现代");
        popup.bindView(Arrays.asList(group("风格", modern)));
        final int[] counts = {-1};
        popup.setOnFilterConfirmClickListener((count, labels, index) -> counts[0] = count);
        View root = popup.getContentView();
        layout(root);

        label(root, 0, 0).performClick();
        // Reset comes between the tap and confirm, so confirm reports what reset left behind.
        root.findViewById(R.id.tv_reset).performClick();
        root.findViewById(R.id.tv_confirm).performClick();

        // Reset clears the flag on the entity object itself, not only in the view.
        assertFalse(modern.isSelected());
        assertEquals(0, counts[0]);
    }
}
