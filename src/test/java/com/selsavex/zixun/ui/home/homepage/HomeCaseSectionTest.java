package com.selsavex.zixun.ui.home.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The home page's cases section: the first page of cases comes from the server, showing the list
 * loads the next page, a case opens its page, and an empty list shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeCaseSectionTest {

    private HomeStandIn standIn;
    private FragmentActivity host;
    private RecyclerView list;

    private void open(String data) throws Exception {
        standIn = HomeStandIn.startOnMainLooper(data);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeCaseFragment.Companion.createFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = host.findViewById(R.id.recycler_view);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theCasesLoadPageAfterPageAndACaseOpensItsPage() throws Exception {
        open("src/test/resources/zhome/backend.json");

        // showing the first page reaches the list's end, which asks for the next page, and so on
        // until a page comes back empty
        BaseQuickAdapter<?, ?> cases = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(3, cases.getData().size());
        assertEquals(LoadMoreStatus.End, cases.getLoadMoreModule().getLoadMoreStatus());

        HomeStandIn.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("https://m.example/case/1", opened.getStringExtra("web_url"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCaseRowReusedForAnotherCaseTakesThatCasesPictureShape() throws Exception {
        open("src/test/resources/zhome/backend.json");
        HomeStandIn.layout(list);
        BaseQuickAdapter<?, ?> cases = (BaseQuickAdapter<?, ?>) list.getAdapter();
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        ViewGroup.LayoutParams picture = row.getView(R.id.row_image).getLayoutParams();
        // case 1's picture is 800 x 600, case 2's 600 x 800
        assertTrue(picture.height < picture.width);

        ((BaseQuickAdapter<?, BaseViewHolder>) cases).onBindViewHolder(row, 1);
        picture = row.getView(R.id.row_image).getLayoutParams();
        assertTrue(picture.height > picture.width);
    }

    @Test
    public void aFailedNextPageWaitsForARetry() throws Exception {
        open("src/test/resources/zhome/next-page-fails.json");
        HomeStandIn.layout(list);
        shadowOf(Looper.getMainLooper()).idle();

        BaseQuickAdapter<?, ?> cases = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(LoadMoreStatus.Fail, cases.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(2, cases.getData().size());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        open("src/test/resources/zhome/empty.json");
        BaseQuickAdapter<?, ?> cases = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(0, cases.getData().size());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, cases.getItemViewType(0));
    }
}
