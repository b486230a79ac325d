package com.library.quick.activity.pay_recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Application;

import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.testing.ZxptServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecorationFundTest {

    private static ZxptServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZxptServer.get();
    }

    @Test
    public void fundScreenShowsTheBalances() throws Exception {
        server.answer("/zxpt/wallet/balance",
                "{\"status_code\":200,\"decoration_balance\":\"1200.50\",\"decoration_loan_balance\":\"0\"}");
        SharedPrefManager.getInstance().putString(SharedPreferenceKey.PREF_USER_PHONE, "13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecoratorFundActivity.class)
                .putExtra("intent.extra.CUSTOMER_ID", "c1");
        DecoratorFundActivity activity = Robolectric.buildActivity(DecoratorFundActivity.class, intent).setup().get();

        ZxptServer.waitFor(() -> activity.mLoadingView.getVisibility() == View.GONE);
        assertEquals("1200.50元", activity.tvZxjykCount.getText().toString());
        // no loan yet: the loan row offers the loan page
        assertEquals("0.00元", activity.tvZxdkCount.getText().toString());
        assertEquals(View.VISIBLE, activity.ivZxdkMore.getVisibility());
        assertTrue(activity.loanEnabled);
        assertEquals(View.VISIBLE, activity.ivZxDetail.getVisibility());
        assertEquals("user_phone=13800000000", server.queries.get("/zxpt/wallet/balance"));
    }

    @Test
    public void paymentListShowsTheCustomersPayments() throws Exception {
        server.answer("/zxpt/payment/details", "{\"mobileUserPaymentDetailInfoList\":["
                + "{\"paymentPhase\":\"首期款\",\"paymentType\":\"银行卡\",\"payTime\":\"2020-05-01\",\"paymentAmount\":\"3000\"},"
                + "{\"paymentPhase\":\"中期款\",\"paymentType\":\"微信\",\"payTime\":\"2020-06-01\",\"paymentAmount\":\"2000\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaylistActivity.class)
                .putExtra("intent.extra.CUSTOMER_ID", "c7");
        PaylistActivity activity = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();

        ZxptServer.waitFor(() -> activity.adapter.getItemCount() == 2);
        RecyclerView list = activity.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("中期款-微信", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2000元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, activity.mLoadingView.getVisibility());
        assertEquals("customer_id=c7", server.queries.get("/zxpt/payment/details"));

        // a payment opens its details: the heading, then its fields
        row.performClick();
        PayDetailActivity detail = Robolectric.buildActivity(PayDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView fields = detail.mRecyclerView;
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 1080, 1920);
        assertEquals(1 + 10, fields.getAdapter().getItemCount());
        View amount = fields.getLayoutManager().findViewByPosition(1 + 5);
        assertEquals("付款金额", ((TextView) amount.findViewById(R.id.tv_key)).getText().toString());
        assertEquals("2000元", ((TextView) amount.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void paymentListShowsTheServersErrorAsTip() throws Exception {
        server.answer("/zxpt/payment/details", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaylistActivity.class)
                .putExtra("intent.extra.CUSTOMER_ID", "c8");
        PaylistActivity activity = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();

        ZxptServer.waitFor(() -> !activity.mLoadingView.getTipMsg().isEmpty());
        assertEquals("no such page", activity.mLoadingView.getTipMsg());
        assertEquals(View.VISIBLE, activity.mLoadingView.getVisibility());
    }
}
