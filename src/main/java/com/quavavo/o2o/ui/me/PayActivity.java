/*
 * Shows the total that the cart passed in. On the pay tap, it builds the cashier URL from the
 * session's app key and session id, the stored user id and the orders' joined trade numbers. It
 * opens that URL in the pay web view and then closes itself. tradeNos parses the orders JSON array
 * once, at creation, and every tap reuses its result.
 */
package com.quavavo.o2o.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.ui.tuangou.PayWebViewActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paying the orders just made from the cart ("orders", with their "total_price" in yuan): pay
 * opens the cashier for the orders' trade numbers.
 */
public class PayActivity extends HeadActivity {

    private static final String CASHIER_URL = "https://pay.example/cashier-wap/cashier/somePay.htm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initBar();
        titleBar.setText(R.string.pay_title);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_pay_total)).setText(getString(R.string.pay_total, extras.getString("total_price")));
        // This is computed once here, so each tap sends the same trade numbers; a missing or
        // malformed orders extra yields an empty string.
        final String tradeNos = tradeNos(extras.getString("orders"));
        findViewById(R.id.tv_pay).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("appkey", QOPENService.getAuthInfo().appKey);
            map.put("sessionid", QOPENService.getAuthInfo().sessionId);
            map.put("userid", dataManager.readTempData("id"));
            map.put("sourceVoucherNo", tradeNos);
            map.put("merchantName", "商城订单");
            Bundle bundle = new Bundle();
            // RequestSender turns the map into the query of the cashier address; the pay screen
            // receives the finished URL under payUrl.
            bundle.putString("payUrl", RequestSender.buildUrl(map, CASHIER_URL));
            openActivity(PayWebViewActivity.class, bundle);
            // Finishing here drops this screen from the back stack, so backing out of the cashier
            // does not return to it.
            finish();
        });
    }

    /** The orders' trade numbers, joined by commas. */
    static String tradeNos(String orders) {
        List<String> nos = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(orders);
            for (int i = 0; i < array.length(); i++) {
                nos.add(array.getJSONObject(i).optString("trade_no"));
            }
        } catch (JSONException | NullPointerException e) {
            // no orders: nothing to pay
        }
        // For example, [{"trade_no":"A1"},{"trade_no":"B2"}] gives "A1,B2", and an entry without
        // trade_no adds an empty item, as in "A1,". If parsing fails midway, the numbers read
        // before the failure are still joined.
        return TextUtils.join(",", nos);
    }
}
