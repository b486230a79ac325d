/*
 * Tests the share dialog's grid of ways to share: each item routes to the ShareListener method
 * named by its label, and the dialog removes itself after a choice. With setSkipSnapShots the two
 * snapshot ways are left out, so positions shift while the labels still route correctly. show()
 * shows the dialog, lets its fragment transaction run and lays out the RecyclerView, so that its
 * children exist and can be clicked.
 */
package com.selsavex.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.share.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    /** Remembers which way the user chose to share. */
    private static class Chosen implements ShareDialogFragment.ShareListener {
        /**
         * One entry per listener call, in order, so the assertions can check that exactly one way
         * fired.
         */
        final List<String> ways = new ArrayList<>();

        @Override public void shareToWechat() { ways.add("wechat"); }
        @Override public void shareToMoment() { ways.add("moment"); }
        @Override public void shareSnapShotToWechat() { ways.add("snapshot wechat"); }
        @Override public void shareSnapShotToTimeLine() { ways.add("snapshot moment"); }
        @Override public void copyLink() { ways.add("copy"); }
        @Override public void shareToQQ() { ways.add("qq"); }
        @Override public void shareToQQZone() { ways.add("qzone"); }
        @Override public void shareToWeibo() { ways.add("weibo"); }
    }

    private static RecyclerView show(FragmentActivity activity, ShareDialogFragment dialog) {
        // The tag "share" is what the assertions later look up to check whether the dialog is
        // gone.
        dialog.show(activity.getSupportFragmentManager(), "share");
        // The show transaction is committed asynchronously, so the looper must run before
        // requireView has a view.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = dialog.requireView().findViewById(R.id.recycler_view);
        // A RecyclerView creates no child views until it is measured and laid out; 720 by 1280
        // gives room for all the items.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, 1280);
        return grid;
    }

    @Test
    public void aChosenWayReachesTheListenerByItsLabelAndTheDialogCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Chosen chosen = new Chosen();
        ShareDialogFragment dialog = ShareDialogFragment.newInstance(chosen);
        // Set before show, so the adapter is built without the snapshot ways.
        dialog.setSkipSnapShots(true);
        RecyclerView grid = show(activity, dialog);

        // Without the two snapshot ways the grid starts at WeChat and the labels still route.
        assertEquals(6, grid.getAdapter().getItemCount());
        // With snapshots skipped, position 2 is QQ: WeChat, then Moment, then QQ.
        assertEquals("QQ", ((TextView) grid.getChildAt(2).findViewById(R.id.row_name)).getText().toString());
        grid.getChildAt(2).performClick();
        // Idling lets the click's dismissal transaction run before the tag lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[qq]", chosen.ways.toString());
        // A null lookup shows that the dialog removed itself after the choice.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void theSnapshotWaysComeFirstUnlessSkipped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Chosen chosen = new Chosen();
        RecyclerView grid = show(activity, ShareDialogFragment.newInstance(chosen));

        // Eight items: the two snapshot ways followed by the six others.
        assertEquals(8, grid.getAdapter().getItemCount());
        // Position 1 is the second snapshot way, which routes to shareSnapShotToTimeLine.
        grid.getChildAt(1).performClick();
        assertEquals("[snapshot moment]", chosen.ways.toString());
    }
}
