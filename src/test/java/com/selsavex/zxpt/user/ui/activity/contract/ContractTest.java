/*
 * Tests the contract screen for customer c7 with the supervision flag set: the contract-phase
 * list, the payment-details page and paying the supervision fee. open() adds
 * boolean-has-supervision to the calling intent before building the activity. Tests switch
 * mViewPager to page 1 or 2 directly and then wait for that page's views to exist before reading
 * them. enableClicks is called before each test.
 */
package com.selsavex.zxpt.user.ui.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContractTest {

    @Before
    public void enableClicks() throws Exception {
        ZxptServer.enableClicks();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ZxptServer.get();
    }

    private ContractActivity open() {
        Intent intent = ContractActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c7")
                .putExtra("boolean-has-supervision", true);
        return Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
    }

    /**
     * Fixes a phone-sized box of 1080 by 1920, so the RecyclerView attaches its row views and
     * findViewByPosition can return them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void contractPhasesShowWithTheCurrentPhasesChanges() throws Exception {
        ContractActivity activity = open();
        TextView hosted = activity.findViewById(R.id.tv_hosting_amount);
        // The hosted amount reaching its expected text is the signal that contract data has
        // loaded; only then is the phase list awaited.
        ZxptServer.waitFor(() -> "30000.00".equals(hosted.getText().toString()));
        RecyclerView phases = activity.findViewById(R.id.price_recycler_view);
        ZxptServer.waitFor(() -> phases.getAdapter().getItemCount() == 2);
        layout(phases);

        // Position 1 is the current phase, the only one whose bottom section with its changes is
        // visible. Position 0 keeps it GONE.
        View current = phases.getLayoutManager().findViewByPosition(1);
        assertEquals("中期款 60%", ((TextView) current.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, current.findViewById(R.id.layout_bottom).getVisibility());
        TableLayout table = current.findViewById(R.id.table_layout);
        // The table holds seven child rows. Rows 1 and 2 show one added change and one deducted
        // change, with the sign included in the text.
        assertEquals(7, table.getChildCount());
        assertEquals("+500.00", ((TextView) table.getChildAt(1).findViewById(R.id.tv_subvalue)).getText().toString());
        assertEquals("-200.00", ((TextView) table.getChildAt(2).findViewById(R.id.tv_subvalue)).getText().toString());
        assertEquals(View.GONE, phases.getLayoutManager().findViewByPosition(0).findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void paymentDetailsListThePaymentsMade() throws Exception {
        ContractActivity activity = open();
        // Page index 2 holds the payment details, and its order id view is awaited before any text
        // is read.
        activity.mViewPager.setCurrentItem(2);
        ZxptServer.waitFor(() -> activity.findViewById(R.id.tv_order_id) != null);

        assertEquals("P-1001", ((TextView) activity.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("首期款", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void supervisionFeeIsPaidOnTheCashierPage() throws Exception {
        ContractActivity activity = open();
        // Page index 1 holds the supervision fee. The payment button must exist and be VISIBLE
        // before the unpaid amount is checked.
        activity.mViewPager.setCurrentItem(1);
        ZxptServer.waitFor(() -> activity.findViewById(R.id.btn_payment) != null
                && activity.findViewById(R.id.btn_payment).getVisibility() == View.VISIBLE);
        assertEquals("2000.00", ((TextView) activity.findViewById(R.id.tv_unpayment)).getText().toString());

        activity.findViewById(R.id.btn_payment).performClick();
        // The started intent may not be recorded as soon as the click returns. The test peeks
        // until one exists, then consumes it with getNextStartedActivity.
        ZxptServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cashier.getComponent().getClassName());
        // The web view must receive a cashier address that carries billing id B-77.
        assertEquals("https://pay.selsavex.com/cashier?billing=B-77", cashier.getStringExtra("intent.extra.WEBVIEW_URL"));
    }
}
