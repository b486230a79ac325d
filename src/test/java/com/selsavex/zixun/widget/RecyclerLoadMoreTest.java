/*
 * Checks the paging scroll listeners against a real RecyclerView that Robolectric measures and
 * lays out by hand. Each test builds a 50-row list, moves the first visible row by calling
 * scrollToPositionWithOffset and then layout, and feeds onScrolled to the listener. The listener
 * is then expected to ask for a page once, stay quiet until it is told loading is done, and stop
 * asking once there is nothing more to load. Between calls, only the laid-out rows change, so
 * every count shows how the listener reads the list it is handed.
 */
package com.selsavex.zixun.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.widget.recycler.OnPageScrollListener;
import com.selsavex.zixun.widget.recycler.RecyclerLoadingScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Scrolling a list near its end asks once for the next page, and not past the last one. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerLoadMoreTest {

    /**
     * Rebuilt by makeList in each test; scrollTo and layout act on whichever list was built last.
     */
    private RecyclerView list;

    /** 50 rows in a 1000 px list, rowHeight px each. */
    private void makeList(final int rowHeight) {
        // setup() runs the activity through resume, so setContentView below attaches the list to a
        // live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is given an exact height: with rowHeight 100, 10 rows fill the 1000 px
                // list.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // A fixed count: the rows carry no data, because only their number and height
                // matter to the listener.
                return 50;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(1000, 1000));
        layout();
    }

    private void layout() {
        // Measuring and laying out explicitly makes the layout manager place its rows now, instead
        // of waiting for a frame that the test never runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
    }

    private void scrollTo(int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // scrollToPositionWithOffset only records the target row; this layout applies it, so that
        // the next onScrolled sees the new rows.
        layout();
    }

    @Test
    public void nearTheEndTheNextPageIsAskedForOnceUntilItArrives() {
        makeList(100);
        final List<String> calls = new ArrayList<>();
        // A one-element array lets the anonymous OnLoadItems read a value that the test changes
        // later, because a captured local must be effectively final.
        final boolean[] more = {true};
        RecyclerLoadingScrollListener listener = new RecyclerLoadingScrollListener(
                new RecyclerLoadingScrollListener.OnLoadItems() {
                    @Override
                    public void onLoadMore() {
                        calls.add("page");
                    }

                    @Override
                    public boolean hasMoreItems() {
                        return more[0];
                    }
                });

        // A downward scroll of 10 px with rows 0-9 laid out is the no-request baseline.
        listener.onScrolled(list, 0, 10);
        assertEquals("rows 0-9 of 50 are far from the end", 0, calls.size());

        // Row 35 at the top with 10 rows per screen shows rows 35-44, leaving only 5 below the
        // last one.
        scrollTo(35);
        listener.onScrolled(list, 0, 10);
        // A second scroll with no setDoneLoading between them must not add a call.
        listener.onScrolled(list, 0, 10);
        assertEquals("asked once while the page is loading", 1, calls.size());

        listener.setDoneLoading();
        listener.onScrolled(list, 0, 10);
        // Once setDoneLoading clears the loading state, the same position asks again.
        assertEquals(2, calls.size());

        listener.setDoneLoading();
        // setDoneLoading comes first, so the only thing blocking this scroll is hasMoreItems
        // returning false.
        more[0] = false;
        listener.onScrolled(list, 0, 10);
        assertEquals("after the last page nothing more is asked for", 2, calls.size());
    }

    /** The picture pagers' list is of the androidx generation: 50 rows of 1000 px in a 1000 px list. */
    private androidx.recyclerview.widget.RecyclerView pager;

    private void makePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new androidx.recyclerview.widget.RecyclerView(activity);
        pager.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        pager.setAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
            @Override
            public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is as tall as the list, so exactly one row is on screen at a time.
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
                return new androidx.recyclerview.widget.RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(1000, 1000));
        // Laid out at once, for the same reason as layout: no frame runs in the test.
        layoutPager();
    }

    private void layoutPager() {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
    }

    @Test
    public void pagerListAsksWhenTheLastRowsComeUpAndAgainOnlyAfterLoading() {
        makePager();
        final int[] loads = {0};
        // The lambda is the load callback; onPageSelect is left empty because only the load count
        // is checked.
        OnPageScrollListener listener = new OnPageScrollListener(() -> loads[0]++) {
            @Override
            public void onPageSelect(int position) {
            }
        };

        // Row 0 of 50 is on screen, so nothing is loaded.
        listener.onScrolled(pager, 0, 10);
        assertEquals(0, loads[0]);

        ((androidx.recyclerview.widget.LinearLayoutManager) pager.getLayoutManager()).scrollToPositionWithOffset(47, 0);
        // Applies the jump to row 47, which leaves only rows 48 and 49 below it.
        layoutPager();
        listener.onScrolled(pager, 0, 10);
        listener.onScrolled(pager, 0, 10);
        // Two scrolls without setLoadingComplete give one load.
        assertEquals(1, loads[0]);

        listener.setLoadingComplete();
        // Loading is completed and then switched off, so the scroll below must not count as a new
        // load.
        listener.setLoadingEnable(false);
        listener.onScrolled(pager, 0, 10);
        assertEquals("no loading once switched off at the end", 1, loads[0]);
    }
}
