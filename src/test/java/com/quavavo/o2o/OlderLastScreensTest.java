package com.quavavo.o2o;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.ui.me.MyCollectActivity;
import com.quavavo.o2o.ui.shop.ShopListActivity;
import com.quavavo.o2o.widget.PlusAndMinusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older generation's last screens: the cart's counter, the home page, its message settings,
 * the shop list's guide.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderLastScreensTest {

    @Test
    public void theCountersMinusStopsAtOneAndPlusStopsWhereTheCartSays() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PlusAndMinusLayout counter = new PlusAndMinusLayout(activity, Robolectric.buildAttributeSet().build());
        ItemBase item = new ItemBase();
        item.setCount(2);
        item.setInstoreCount(3);
        int[] changes = {0};
        counter.bind(item, () -> changes[0]++);
        // The cart stops plus at the shop's stock, as its callers do through setMyPrevent.
        counter.setChangeListent(count -> counter.setMyPrevent(count >= item.getInstoreCount()));
        TextView number = counter.getNumView();

        counter.findViewById(R.id.minus).performClick();
        assertEquals("1", number.getText().toString());
        assertEquals(1, item.getCount());
        assertFalse(counter.findViewById(R.id.minus).isClickable());
        counter.findViewById(R.id.minus).performClick();
        assertEquals(1, item.getCount());

        counter.findViewById(R.id.plus).performClick();
        counter.findViewById(R.id.plus).performClick();
        assertEquals(3, item.getCount());
        counter.findViewById(R.id.plus).performClick();
        assertEquals("3", number.getText().toString());
        assertFalse(counter.findViewById(R.id.plus).isClickable());

        counter.findViewById(R.id.minus).performClick();
        assertEquals(2, item.getCount());
        assertTrue(counter.findViewById(R.id.plus).isClickable());
        assertEquals(4, changes[0]);
    }

    @Test
    public void aKindOfTheUsersCollectionsOpensItsListOnTheWebPage() {
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView kinds = collect.findViewById(R.id.xListView);
        assertEquals(5, kinds.getAdapter().getCount());
        kinds.performItemClick(null, 3, 3);
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals("com.quavavo.o2o.action.webview", open.getAction());
        assertEquals("装修图库", open.getStringExtra("quavavo_title"));
        assertEquals(3, open.getIntExtra("quavavo_type", -1));
        assertTrue(open.getStringExtra("quavavo_webview_url").endsWith("/wode/shoucang/zhuangxiutuku"));
    }

    @Test
    public void theShopListsGuideIsNotShownAfterTheScreenIsLeft() {
        ActivityController<ShopListActivity> shops = Robolectric.buildActivity(ShopListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class)
                        .putExtra("quavavo_webview_url", "https://h5.m.homeshop.example/shops?type=jiancai")).setup();
        WebView page = shops.get().findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());

        // The user leaves before the guide's 300 ms are up.
        shops.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
