/*
 * Each test starts the server from the shop-cart data, saves a signed-in user 7 with session
 * session-7 and mobile 13800000000, and sets up the toaster, then drives one screen. Cart contents
 * are written straight into the app's database by inCart, so the cart screen reads them as if they
 * had been added in the shop. Many results arrive from the server off the main thread, so the
 * tests poll with OlderShopTest.waitFor and then assert. shows searches a view tree for a text and
 * is also used by the case preview tests.
 */
package com.quavavo.o2o;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.dao.AddressDao;
import com.quavavo.o2o.model.Address;
import com.selsavex.common.qopenengine.SignInfo;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.ui.common.WebViewActivity;
import com.quavavo.o2o.ui.login.LoginSwitchActivity;
import com.quavavo.o2o.ui.me.MyPayOrderActivity;
import com.quavavo.o2o.ui.me.MyShoppingCarttActivity;
import com.quavavo.o2o.ui.me.PayActivity;
import com.quavavo.o2o.ui.me.RedMoneyListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;

import static com.quavavo.o2o.OlderShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older shop's cart with the backend stand-in (src/test/resources/o2o/shop-cart.json): the
 * shop page's cart badge, the cart's ticked total, the pay order made from it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderCartTest {
    private BackendServer server;

    @Before
    public void signedIn() throws Exception {
        server = OlderBackend.start(RuntimeEnvironment.getApplication(), "src/test/resources/o2o/shop-cart.json");
        HashMap<String, String> user = new HashMap<>();
        user.put("id", "7");
        user.put("sessionid", "session-7");
        user.put("login_name", "lin");
        user.put("mobile", "13800000000");
        DataManager.getInstance().saveTempData(user);
        // The older start (MainActivity) sets up the toaster.
        Toaster.init(CrashApplication.getInstance(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        OlderBackend.stop(server);
    }

    /**
     * Writes or updates one cart row; the instore count of 10 stays above every count these tests
     * put in, and the price set here is the one the cart totals are worked from.
     */
    private static void inCart(int id, String shopId, String name, float price, int count) {
        ItemBase item = new ItemBase();
        item.id = id;
        item.shopId = shopId;
        item.setName(name);
        item.nowPrice = price;
        item.setCount(count);
        item.setInstoreCount(10);
        CrashApplication.getInstance().getDb().insertOrUpdate(item);
    }

    @Test
    public void theShopPageCountsTheCartAndOpensIt() throws Exception {
        // Two tables and three lamps: the badge counts pieces, 2 + 3 = 5, not lines.
        inCart(501, "12", "实木餐桌", 255f, 2);
        inCart(502, "15", "吊灯", 98f, 3);
        // The intent names only the action and package, so the check below confirms the manifest
        // resolves it to WebViewActivity.
        Intent open = new Intent("com.quavavo.o2o.action.webview")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("quavavo_title", "家居商城")
                .putExtra("quavavo_webview_url", server.url() + "/shop/home")
                .putExtra("quavavo_shopping_car_enable", true);
        // The action the collect list starts it by leads to the shop page.
        assertEquals(WebViewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(open, 0).activityInfo.name);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        TextView badge = page.findViewById(R.id.tvGoodsNum);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        page.findViewById(R.id.viewShoppingCar).performClick();
        assertEquals(MyShoppingCarttActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopsOfferIsBookedWithTheUsersMobile() throws Exception {
        // Encrypted calls need the platform's public key, as the sign-key fetch hands it on.
        SignInfo key = new SignInfo();
        key.expire_in = 3600;
        key.salt_key = "salt";
        key.public_key = OlderShopTest.PUBLIC_KEY;
        QOPENService.saveKey(key);
        Intent open = new Intent("com.quavavo.o2o.action.webview").putExtra("quavavo_webview_url", server.url() + "/shop/home");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // A true return means the page's client takes the quavavo link itself instead of loading
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "quavavo://sc-jiaju_yuyue?shopId=12&shopName=家居馆"));
        // The booking link asks for confirmation in the latest dialog; pressing its positive
        // button sends the booking, and the success toast names the mobile saved in setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The app's toast shows on top of the page.
        waitFor(() -> shows(page.getWindow().getDecorView(), "预约成功! 商家将致电 13800000000"));
    }

    @Test
    public void aRedPacketPickedForAnOrderComesOffItsTotal() throws Exception {
        // Only id, shop and count are set on the ordered item; name and price are not given here.
        ItemBase table = new ItemBase();
        table.id = 501;
        table.shopId = "12";
        table.setCount(2);
        Bundle extras = new Bundle();
        extras.putSerializable("items", new ArrayList<>(java.util.Collections.singletonList(table)));
        extras.putSerializable("address", com.alibaba.fastjson.JSON.parseObject(
                "{\"id\":32,\"user_name\":\"林\",\"city_id\":330100,\"address\":\"文三路 8 号\"}", com.quavavo.o2o.model.Address.class));
        MyPayOrderActivity order = Robolectric.buildActivity(MyPayOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPayOrderActivity.class).putExtras(extras)).setup().get();
        ListView groups = order.findViewById(R.id.xListView);
        // Waits for both shop rows and for the static redMoneyList to hold the one packet offered.
        waitFor(() -> groups.getAdapter().getCount() == 2 && MyPayOrderActivity.redMoneyList.size() == 1);
        // After a short real pause the row count is checked again, so a late second load that
        // changes the rows fails here rather than after the click.
        Thread.sleep(300);
        waitFor(() -> groups.getAdapter().getCount() == 2);

        // getView builds a fresh row for the first shop; its red packet button starts
        // RedMoneyListActivity for a result, which is replayed below.
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.tv_order_red_money).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        RedMoneyListActivity packets = Robolectric.buildActivity(RedMoneyListActivity.class, pick).setup().get();
        ListView list = packets.findViewById(R.id.red_money_list);
        assertEquals(1, list.getAdapter().getCount());
        // A null view is enough for the list's item click; row 0 is selected before OK is pressed.
        list.performItemClick(null, 0, 0);
        packets.findViewById(R.id.red_money_sel_OK).performClick();
        assertEquals(200, shadowOf(packets).getResultCode());

        // The result is delivered back by hand, as Robolectric does not route one activity's
        // result to another on its own.
        shadowOf(order).receiveResult(pick, 200, shadowOf(packets).getResultIntent());
        // 520.00 less the packet's 50 (the shipping stays paid); the second shop's way is not picked yet.
        assertEquals("470.00元", ((TextView) order.findViewById(R.id.order_total)).getText().toString());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; it stops at the first match and is false for an empty group or a non-matching leaf.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theCartTotalsItsTickedItemsAndMakesThePayOrder() throws Exception {
        // Both lines start ticked: 255 × 2 + 98 × 1 = 608, shown as ¥608.00; unticking the lamp
        // leaves 510.
        inCart(501, "12", "实木餐桌", 255f, 2);
        inCart(502, "15", "吊灯", 98f, 1);
        MyShoppingCarttActivity cart = Robolectric.buildActivity(MyShoppingCarttActivity.class).setup().get();
        ListView list = cart.findViewById(R.id.xListView);
        TextView total = cart.findViewById(R.id.shopping_total);
        // The adapter count includes the list's header and footer views, so two items means two
        // plus those.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals("¥608.00", total.getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.list_tip).getVisibility());

        // Untick the lamp: only the table is ordered.
        list.getAdapter().getView(1 + list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_check).performClick();
        assertEquals("¥510.00", total.getText().toString());
        // The settle label counts pieces, the two tables, not lines.
        assertEquals("结算(2)", ((TextView) cart.findViewById(R.id.settlement)).getText().toString());

        cart.findViewById(R.id.settlement).performClick();
        // Settling may wait on the server before starting the pay screen, so the test polls for
        // it.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(MyPayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The ordered list holds only the ticked table, id 501.
        List<ItemBase> ordered = (List<ItemBase>) pay.getSerializableExtra("items");
        assertEquals(1, ordered.size());
        assertEquals(501, ordered.get(0).getId());

        MyPayOrderActivity order = Robolectric.buildActivity(MyPayOrderActivity.class, pay).setup().get();
        ListView groups = order.findViewById(R.id.xListView);
        // Same double wait as above: two shop rows, a pause, and two rows again.
        waitFor(() -> groups.getAdapter().getCount() == 2);
        Thread.sleep(300);
        waitFor(() -> groups.getAdapter().getCount() == 2);
        TextView orderTotal = order.findViewById(R.id.order_total);
        assertEquals("520.00元", orderTotal.getText().toString());
        // The shown address starts with the region names; that prefix is stripped so only the
        // street is compared.
        assertEquals("文三路 8 号", ((TextView) order.findViewById(R.id.order_dietal_address)).getText().toString().replace("浙江 杭州 西湖区 ", ""));

        View decor = order.getWindow().getDecorView();
        // The list only has child row views after a layout pass, so the window is measured and
        // laid out at 1080 × 1920 before getChildAt(1) is used.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // The lamp's shop offers two ways: picking up at the shop costs no shipping.
        groups.getChildAt(1).findViewById(R.id.tv_send_type_2).performClick();
        assertEquals("610.00元", orderTotal.getText().toString());

        // Confirming hands the cashier the total without decimals and an order list naming T502,
        // and the order screen finishes.
        order.findViewById(R.id.confirm_pay).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("610", cashier.getStringExtra("total_price"));
        assertTrue(cashier.getStringExtra("orders").contains("T502"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void aCheckoutLeftForTheLoginGoesOnWithTheAddressFromTheServer() throws Exception {
        inCart(501, "12", "实木餐桌", 255f, 2);
        // No saved address and no session: the address has to come from the server once the user
        // signs in.
        new AddressDao(RuntimeEnvironment.getApplication()).deleteAll();
        DataManager.getInstance().clearSessionId();
        ActivityController<MyShoppingCarttActivity> controller = Robolectric.buildActivity(MyShoppingCarttActivity.class).setup();
        MyShoppingCarttActivity cart = controller.get();
        ListView list = cart.findViewById(R.id.xListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + list.getHeaderViewsCount() + list.getFooterViewsCount());

        // Signed out, checkout waits for the login; the user signs in and comes back.
        cart.findViewById(R.id.settlement).performClick();
        assertEquals(LoginSwitchActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        HashMap<String, String> session = new HashMap<>();
        session.put("sessionid", "session-7");
        DataManager.getInstance().saveTempData(session);
        // Pausing and resuming stands for the return from the login screen; with a session now
        // saved, the waiting checkout goes on and starts the pay screen.
        controller.pause().resume();

        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(MyPayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The address passed on is the one the server returned.
        assertEquals("文三路 8 号", ((Address) pay.getSerializableExtra("address")).getAddress());
    }

    @Test
    public void anEmptyCartShowsItsTipAndNoBottomBar() throws Exception {
        // Nothing is put in the cart here; the tip shows once loading ends, while the list and the
        // bottom bar stay gone.
        MyShoppingCarttActivity cart = Robolectric.buildActivity(MyShoppingCarttActivity.class).setup().get();
        waitFor(() -> cart.findViewById(R.id.list_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.xListView).getVisibility());
    }
}
