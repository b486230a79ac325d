/*
 * Renders the two my-home stage fragments from DecorateDetailEntity values that Gson parses from
 * inline JSON. Each fragment goes into a fresh bare FragmentActivity through show, which commits
 * it now and idles so its view is ready. Stage1Fragment is checked with and without house info.
 * Stage2To8Fragment is checked for its title and for which banner indicators show, with two orders
 * and one site. A last test checks the chat intent a signed site's pay button starts when no
 * payment stage is listed.
 */
package com.selsavex.zixun.ui.mine.myhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My home on the mine page, as the page shows it from the user's decoration (user/decorate/detail):
 * before any order the house and its labels, else the stage cards of the orders (their service
 * companies) and of the sites, one swipeable banner each with an indicator when there are several.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHomeStagesTest {

    @Test
    public void beforeAnyOrderTheHouseShowsWithItsLabels() {
        // Type and area share a line, with "㎡" after the area, followed by the style and the stage
        // on lines of their own.
        View page = show(Stage1Fragment.Companion.newInstance(entity("{\"house_info\": {\"house_type\": \"3室2厅\", \"area\": \"120\","
                + " \"decoration_style_list\": [\"现代\"], \"decoration_stage\": \"准备装修\"}}")));
        assertEquals("3室2厅 120㎡\n现代\n准备装修", ((TextView) page.findViewById(R.id.tvHouseInfo)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.houseInfoGroup).getVisibility());

        // With "{}" there is no house info, so the no-house group shows and the house group is
        // hidden.
        View empty = show(Stage1Fragment.Companion.newInstance(entity("{}")));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noHouseGroup).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.houseInfoGroup).getVisibility());
    }

    @Test
    public void theOrdersAndSitesShowAsStageCards() {
        // Two orders and one site: the order banner gets its indicator, while the single site's
        // indicator stays gone.
        View page = show(Stage2To8Fragment.Companion.newInstance(entity("{\"top_title\": \"我的家\", \"order_need_list\": ["
                + "{\"stage_code\": 2, \"server_title\": \"已为您匹配3家装修公司\", \"server_infos\": [{\"company_name\": \"星橙装饰\"}]},"
                + "{\"stage_code\": 3}],"
                + " \"construction_site_list\": [{\"customer_id\": \"9\", \"stage_name\": \"水电\"}]}")));

        assertEquals("我的家", ((TextView) page.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bv_order).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rli_order).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bv_site).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rli_site).getVisibility());
    }

    /** A signed site with an amount due but no payment stage listed: its pay button opens the chat, no stage asked about. */
    @Test
    public void aSitesPayButtonWithoutAWaitingStageOpensTheChat() {
        View page = show(Stage2To8Fragment.Companion.newInstance(entity("{\"construction_site_list\": [{\"customer_id\": \"9\","
                + " \"is_contract_confirm\": true, \"wait_payment_amount\": 1200, \"wait_payment_list\": []}]}")));
        HomeStandIn.layout(page);
        page.findViewById(R.id.tv_site_pay).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With an empty wait_payment_list the chat still gets a stage_id extra, set to the empty
        // string. A missing extra would read as null, not "".
        assertEquals("", chat.getStringExtra("stage_id"));
    }

    private static DecorateDetailEntity entity(String json) {
        // Gson fills only the fields present in the JSON and leaves the rest at their defaults,
        // which the "{}" case relies on.
        return new Gson().fromJson(json, DecorateDetailEntity.class);
    }

    private static View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, and the idle runs whatever it posted before its
        // view is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView();
    }
}
