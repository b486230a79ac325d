package com.quavavo.o2o;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.dao.AddressDao;
import com.quavavo.o2o.model.Address;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.ui.me.MyAddressListActivity;
import com.quavavo.o2o.ui.me.MyCommentAddActivity;
import com.quavavo.o2o.ui.me.order.MyOrderActivity;
import com.quavavo.o2o.ui.me.order.MyOrderDetailActivity;
import com.quavavo.o2o.ui.wallet.WalletDetailAcitivity;

import com.selsavex.common.qopenengine.SignInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older shop's jobs with the backend stand-in (src/test/resources/older2/backend.json): the
 * user's delivery addresses, the wallet's records, the orders.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderShopTest {
    static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVLa4k2MOkOXOu01DQU8QP+4U5rAQWPLFBBxSx5g5ggnjUDC/q3yia4NOsSH2M2ALYBe6KE6BgFJ+8hzDvoIFYkTMtW50IzMY5hXKIE6Z3r+uVbi8QmvJHm61dk1GoRjOpSaeMKL2GEjUIKa0fzbX04dN7rpXrK87XzWbE0GpaDQIDAQAB";
    private BackendServer server;

    @Before
    public void signedIn() throws Exception {
        server = OlderBackend.start(RuntimeEnvironment.getApplication(), "src/test/resources/older2/backend.json");
        // Encrypted calls need the platform's public key, as the sign-key fetch hands it on.
        SignInfo key = new SignInfo();
        key.expire_in = 3600;
        key.salt_key = "salt";
        key.public_key = PUBLIC_KEY;
        QOPENService.saveKey(key);
        HashMap<String, String> user = new HashMap<>();
        user.put("id", "7");
        user.put("sessionid", "session-7");
        DataManager.getInstance().saveTempData(user);
    }

    @After
    public void stop() {
        OlderBackend.stop(server);
    }

    @Test
    public void theAddressListIsKeptOnTheDeviceWithItsDefault() throws Exception {
        MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        Address kept = new AddressDao(list).queryCityId("is_default", "7");
        assertEquals(32, kept.getId());
        assertEquals("文三路 8 号", kept.getAddress());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView address = rows.getChildAt(1).findViewById(R.id.tv_address);
        assertEquals("浙江 杭州 西湖区 文三路 8 号", address.getText().toString());
    }

    @Test
    public void theWalletListsTradesAndDepositsFromTheStandIn() throws Exception {
        WalletDetailAcitivity wallet = Robolectric.buildActivity(WalletDetailAcitivity.class).setup().get();
        waitFor(() -> records(wallet) != null && records(wallet).getAdapter().getCount() == 2 + 2);
        assertEquals("家居馆", row(wallet, 0, R.id.wallet_title));
        assertEquals("¥128.50", row(wallet, 0, R.id.wallet_amount));

        wallet.findViewById(R.id.text_deposit).performClick();
        waitFor(() -> records(wallet).getAdapter().getCount() == 1 + 2 && "D1".equals(row(wallet, 0, R.id.wallet_title)));
        assertEquals("网银", row(wallet, 0, R.id.wallet_kind));
        assertEquals("成功", row(wallet, 0, R.id.wallet_status));
    }

    @Test
    public void theFosListIsLoadedAgainWhenItsViewIsMadeAgain() throws Exception {
        WalletDetailAcitivity wallet = Robolectric.buildActivity(WalletDetailAcitivity.class).setup().get();
        wallet.findViewById(R.id.text_fos).performClick();
        waitFor(() -> records(wallet).getAdapter().getCount() == 1 + 2 && "F1".equals(row(wallet, 0, R.id.wallet_title)));

        // The tab's view is made again without the fragment being made again, as a back stack's return does.
        android.support.v4.app.FragmentManager fragments = wallet.getSupportFragmentManager();
        android.support.v4.app.Fragment fos = fragments.findFragmentById(R.id.listContent);
        fragments.beginTransaction().detach(fos).commitNow();
        fragments.beginTransaction().attach(fos).commitNow();
        waitFor(() -> records(wallet).getAdapter().getCount() == 1 + 2 && "F1".equals(row(wallet, 0, R.id.wallet_title)));
    }

    @Test
    public void aReviewWithoutPhotosIsSubmitted() throws Exception {
        // The older start (MainActivity) sets up the toaster that tells of the review sent.
        Toaster.init(CrashApplication.getInstance(), RuntimeEnvironment.getApplication());
        Commodity table = new Commodity();
        table.setItemId("501");
        table.setItemName("实木餐桌");
        table.setNewOrderId("9001");
        OrderDetail order = new OrderDetail();
        order.setOrderId("88");
        order.setOrderType(1);
        Bundle extras = new Bundle();
        extras.putSerializable("commodity", table);
        extras.putSerializable("orderDetail", order);
        MyCommentAddActivity review = Robolectric.buildActivity(MyCommentAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCommentAddActivity.class).putExtras(extras)).setup().get();
        ((TextView) review.findViewById(R.id.comment_message)).setText("做工很好");

        // Every bar starts at five stars; no photo is picked.
        review.findViewById(R.id.title_complete).performClick();
        waitFor(review::isFinishing);
    }

    @Test
    public void anOrderFromTheListOpensWithItsSummaryAndTotals() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.my_order_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 2);

        list.performItemClick(null, 1, 1);
        waitFor(() -> shadowOf(orders).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(MyOrderDetailActivity.class.getName(), open.getComponent().getClassName());

        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, open).setup().get();
        LinearLayout summaries = detail.findViewById(R.id.summary_layout);
        assertEquals(2, summaries.getChildCount());
        assertEquals("5", ((TextView) detail.findViewById(R.id.order_item_total_num)).getText().toString());
        assertEquals("¥228.00", ((TextView) detail.findViewById(R.id.order_all_money)).getText().toString());
        assertEquals("x3", ((TextView) summaries.getChildAt(1).findViewById(R.id.summary_num)).getText().toString());
        assertEquals("¥10.00", ((TextView) summaries.getChildAt(1).findViewById(R.id.summary_amount)).getText().toString());
    }

    @Test
    public void aTapOnAnOrdersGoodsOpensTheOrder() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.my_order_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 2);
        View decor = orders.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        View goods = list.getChildAt(1).findViewById(R.id.order_goods);
        long now = SystemClock.uptimeMillis();
        goods.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        goods.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 50, 0));
        waitFor(() -> shadowOf(orders).peekNextStartedActivityForResult() != null);
        assertEquals(MyOrderDetailActivity.class.getName(),
                shadowOf(orders).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theReviewTabShowsEachItemsOwnServiceStatus() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("TYPE", 4)).setup().get();
        ListView list = orders.findViewById(R.id.my_order_list);
        // The table is in after-sales service (service 6), the chair still waits for its review.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + 2
                && "客服介入中".equals(status(list, 0)));
        assertEquals("待评价", status(list, 1));
    }

    private static ListView records(Activity activity) {
        return activity.findViewById(R.id.contentListView);
    }

    /** A row's field; the list's first row is its refresh-time header. */
    private static String row(Activity activity, int position, int field) {
        ListView list = records(activity);
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(field)).getText().toString();
    }

    /** The status of a row of the review tab's list, under its refresh header. */
    private static String status(ListView list, int position) {
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(R.id.order_status)).getText().toString();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
