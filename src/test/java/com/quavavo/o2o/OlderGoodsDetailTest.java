/*
 * Opens Goods2DetailActivity for fixed item ids against a backend loaded from backend.json and
 * checks what the page shows and does: price and stock, pictures, shop, reviews, the delivery fee
 * for the chosen city, the count limit, the local cart and buy-now. Before each test, start saves
 * a signing key, sets up toasts and empties the ItemBase table. stop overwrites the saved city,
 * empties the table again, stops the server and clears the toasts, because these stores outlive a
 * single test. The waits go through OlderShopTest.waitFor, because the page's calls answer on
 * other threads.
 */
package com.quavavo.o2o;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.ui.common.WebBrowserActivity;
import com.quavavo.o2o.ui.shop.Goods2DetailActivity;
import com.selsavex.common.qopenengine.SignInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import backend.BackendServer;

import static com.quavavo.o2o.OlderShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older goods detail (ui.shop.Goods2DetailActivity, opened with the item's id as "int_id")
 * against the backend stand-in (src/test/resources/o2o-goods/backend.json).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderGoodsDetailTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = OlderBackend.start(RuntimeEnvironment.getApplication(), "src/test/resources/o2o-goods/backend.json");
        // The shop, review and fee calls are encrypted calls: they need the platform's public key.
        SignInfo key = new SignInfo();
        key.expire_in = 3600;
        key.salt_key = "salt";
        key.public_key = OlderShopTest.PUBLIC_KEY;
        QOPENService.saveKey(key);
        // Set up here and reset to null in stop, so the toasts of one test do not reach into the
        // next.
        Toaster.init(CrashApplication.getInstance(), RuntimeEnvironment.getApplication());
        // Empties the local cart table, so the cart count starts from nothing.
        CrashApplication.getInstance().getDb().clear(ItemBase.class);
    }

    @After
    public void stop() {
        HashMap<String, String> city = new HashMap<>();
        city.put("CITYNAME", "");
        // Overwrites any city a test chose, so the next test starts without it.
        DataManager.getInstance().saveTempData(city);
        CrashApplication.getInstance().getDb().clear(ItemBase.class);
        OlderBackend.stop(server);
        Toaster.init(null, null);
    }

    @Test
    public void theGoodsShowWithPricePicturesShopReviewsAndTheFeeToTheCity() throws Exception {
        Goods2DetailActivity page = open(501);
        // The wait is on the name, which appears once the detail reply is bound; the price and
        // stock fields are filled from the same reply and read straight away.
        waitFor(() -> "实木餐桌".equals(text(page, R.id.tvName)));
        assertEquals("¥800.00", text(page, R.id.tvPrice));
        assertEquals("原价¥1000.00", text(page, R.id.tvmarketPrice));
        // The discount is the price over the original price: 800 / 1000 gives 8.0.
        assertEquals("8.0折", text(page, R.id.tvDiscount));
        assertEquals("库存 （3件）", text(page, R.id.tvinstoreCount));
        // Two pictures give two pager pages and two children in the viewGroup strip.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.viewGroup)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.viewGoodsStatus).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewShoping).getVisibility());

        // No city chosen ("全国"): the fee is Shanghai's express fee, in whole yuan.
        waitFor(() -> "快递15元".equals(text(page, R.id.goods_detail_affix_ps_yunfei)));
        assertEquals("上海", text(page, R.id.goods_detail_affix_ps_city));
        // The shop and the reviews come from their own calls, so each is waited for separately.
        waitFor(() -> "家居馆".equals(text(page, R.id.goods_detail_affix_dp_name)));
        // The best-rated review is shown (the first of two equal ones), with the total count.
        waitFor(() -> "商店评价(12)".equals(text(page, R.id.goods_detail_affix_pj_pinglunshu)));
        assertEquals("王", text(page, R.id.goods_detail_affix_pj_name));
        assertEquals("送货快，很满意", text(page, R.id.goods_detail_affix_pj_content));
    }

    @Test
    public void aCityWithoutExpressFeeShipsFree() throws Exception {
        HashMap<String, String> city = new HashMap<>();
        city.put("CITYNAME", "北京市");
        DataManager.getInstance().saveTempData(city);
        Goods2DetailActivity page = open(501);
        waitFor(() -> "卖家包邮".equals(text(page, R.id.goods_detail_affix_ps_yunfei)));
        assertEquals("北京", text(page, R.id.goods_detail_affix_ps_city));
    }

    @Test
    public void theCountStopsAtTheStockAndTheCartAddsUp() throws Exception {
        Goods2DetailActivity page = open(501);
        waitFor(() -> "实木餐桌".equals(text(page, R.id.tvName)));
        View plus = page.findViewById(R.id.plus);
        // The count starts at 1. Four clicks would reach 5, but the stock of 3 caps it at 3, and
        // the extra clicks bring up the stock message.
        for (int i = 0; i < 4; i++) {
            plus.performClick();
        }
        assertEquals("3", text(page, R.id.num));
        waitFor(() -> OlderCartTest.shows(page.getWindow().getDecorView(), "库存只有3件"));

        // Each click adds the current count of 3 to the same ItemBase row: two clicks give 6 in
        // one row, and the cart badge shows that total.
        page.findViewById(R.id.viewAddShoppingCar).performClick();
        page.findViewById(R.id.viewAddShoppingCar).performClick();
        ItemBase row = CrashApplication.getInstance().getDb().query(ItemBase.class).first();
        assertEquals(501, row.getId());
        assertEquals(6, row.getCount());
        assertEquals("6", text(page, R.id.tvGoodsNum));
    }

    @Test
    public void buyNowPutsTheCountInTheMallsCartAndOpensItsPage() throws Exception {
        Goods2DetailActivity page = open(501);
        waitFor(() -> "实木餐桌".equals(text(page, R.id.tvName)));
        page.findViewById(R.id.plus).performClick();
        // One plus click from 1 makes 2. Buy-now sends that count to the backend's cart and then
        // opens the mall's cart page by the web browser's action.
        page.findViewById(R.id.viewShoping).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent cart = shadowOf(page).getNextStartedActivity();
        assertEquals("com.quavavo.o2o.action.webbrower", cart.getAction());
        assertTrue(cart.getStringExtra("quavavo_webview_url").endsWith("/mall/order/cart/"));
        // The backend's cart is read directly over HTTP to check what the page sent.
        try (InputStream in = new URL(server.url() + "/cart/list").openStream()) {
            String list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(list, list.contains("\"itemId\":\"501\"") && list.contains("\"count\":2"));
        }
    }

    @Test
    public void soldOutGoodsCanOnlyBeAskedAboutAndUnknownGoodsAreTold() throws Exception {
        // Item 502 is sold out: the buy and add buttons are hidden and only the customer-service
        // button stays.
        Goods2DetailActivity soldOut = open(502);
        waitFor(() -> "布艺沙发".equals(text(soldOut, R.id.tvName)));
        assertEquals("已售完", text(soldOut, R.id.tvStatus));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.viewGoodsStatus).getVisibility());
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.viewCallService).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.viewShoping).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.viewAddShoppingCar).getVisibility());

        // Item 999 is unknown to the backend; the page shows a message and hides its scroll view.
        Goods2DetailActivity unknown = open(999);
        waitFor(() -> OlderCartTest.shows(unknown.getWindow().getDecorView(), "商品不存在"));
        assertEquals(View.GONE, unknown.findViewById(R.id.scrollView).getVisibility());
    }

    /**
     * The item id goes in as the int_id extra, and setup() takes the page to resumed, so loading
     * starts at once.
     */
    private static Goods2DetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Goods2DetailActivity.class)
                .putExtra("int_id", id);
        return Robolectric.buildActivity(Goods2DetailActivity.class, intent).setup().get();
    }

    private static String text(Goods2DetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
