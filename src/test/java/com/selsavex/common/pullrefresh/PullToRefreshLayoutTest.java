/*
 * Drives two pull-to-refresh frames built on PtrFrameLayout through a refresh started from code
 * and checks the handler call and the header's state. show hosts a frame in a new activity with a
 * full-size TextView as content, sizes it to 720 x 1280, and sets the close durations to zero.
 * Each test installs a handler that always allows a refresh and counts onRefreshBegin. It then
 * calls autoRefresh and idles the main looper to run the posted steps.
 */
package com.selsavex.common.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.common.pullrefresh.header.PullDefaultHeader;
import com.selsavex.core.widget.jia.JiaHeader;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    /**
     * Generic, so each test gets its own frame type back without a cast.
     */
    private static <T extends PtrFrameLayout> T show(T frame) {
        // This activity only hosts the frame; it is separate from the one the frame was
        // constructed with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        content.setText("content");
        // The TextView fills the frame as its content.
        frame.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(frame);
        // Measured and laid out by hand, so the frame has a real size before any refresh starts.
        frame.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 720, 1280);
        // No scrolling animation: the looper's clock stands still while it runs its tasks.
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        return frame;
    }

    @Test
    public void aRefreshReachesTheHandlerAndTheHeaderFollowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayoutCommon frame = show(new PullToRefreshLayoutCommon(activity));
        AtomicInteger begun = new AtomicInteger();
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View header) {
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                begun.incrementAndGet();
            }
        });

        // A duration of 0 for the automatic pull means one idle is enough to reach the refreshing
        // state.
        frame.autoRefresh(true, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The handler is called exactly once even though checkCanDoRefresh always allows a
        // refresh.
        assertEquals(1, begun.get());
        assertTrue(frame.isRefreshing());
        PullDefaultHeader header = (PullDefaultHeader) frame.getHeaderView();
        // While refreshing, the header shows the refreshing string from the app's resources and
        // makes its progress bar visible.
        assertEquals(activity.getString(com.quavavo.o2o.R.string.cube_ptr_refreshing), header.titleView.getText().toString());
        assertEquals(View.VISIBLE, header.progressBar.getVisibility());

        // The header stays at least its minimum loading time (half a second) before it closes.
        frame.refreshComplete();
        // One second of looper time passes the half-second minimum, and the zero close duration
        // then lets the frame finish without waiting further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void theJiaFrameRefreshesWithItsLoadingHeaderOfTheGivenSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JiaPullRefreshLayout frame = show(new JiaPullRefreshLayout(activity));
        AtomicInteger begun = new AtomicInteger();
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View header) {
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                begun.incrementAndGet();
            }
        });

        frame.autoRefresh(true, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, begun.get());
        JiaHeader header = (JiaHeader) frame.getHeaderView();
        // Resolved from the dp_40 dimension rather than written as a number, so the check holds at
        // any screen density.
        int size = activity.getResources().getDimensionPixelSize(com.quavavo.o2o.R.dimen.dp_40);
        // The loading header's first child is given that width.
        assertEquals(size, header.getChildAt(0).getLayoutParams().width);
    }
}
