/*
 * Exercises the new promote item page against a backend served from a JSON file. Setup saves a
 * platform key for the encrypted booking call, stores a signed-out session and a last booking
 * phone in the temp data, and initialises the toasts. Teardown clears all of these. open() builds
 * the page for a plan type and waits until the shop title loads. Then the group-buy test books
 * through the phone dialog, and the bargain test expects a sign-in screen.
 */
package com.quavavo.o2o;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.ui.login.SignInActivity;
import com.quavavo.o2o.ui.tuangou.DetailPromoteItemNewActivity;
import com.selsavex.common.qopenengine.SignInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import backend.BackendServer;

import static com.quavavo.o2o.OlderShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new promote item page (group-buy booking and bargain order) against the backend stand-in
 * (src/test/resources/o2o-tuangou/backend.json).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderPromoteTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = OlderBackend.start(RuntimeEnvironment.getApplication(), "src/test/resources/o2o-tuangou/backend.json");
        // The booking is an encrypted call: it needs the platform's public key.
        SignInfo key = new SignInfo();
        // The key has an expiry, salt and public key and is saved before any page opens, because
        // the booking call needs it to encrypt.
        key.expire_in = 3600;
        key.salt_key = "salt";
        key.public_key = OlderShopTest.PUBLIC_KEY;
        QOPENService.saveKey(key);
        // An empty session means a signed-out user. The stored phone is what the booking dialog
        // offers again.
        temp("sessionid", "");
        temp("photo", "13800000000");
        // The launcher sets up the toasts (MainActivity).
        Toaster.init(CrashApplication.getInstance(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Teardown empties the temp values and resets the toasts, so a later test does not start
        // signed in with this phone or with this application's toaster.
        temp("sessionid", "");
        temp("photo", "");
        OlderBackend.stop(server);
        Toaster.init(null, null);
    }

    @Test
    public void aGroupBuyPlanIsBookedWithThePhoneNumberGiven() throws Exception {
        // The "supplement" type opens the page as a group-buy booking.
        DetailPromoteItemNewActivity page = open("supplement");
        assertEquals("团购下订详情", text(page, R.id.detail_promoteitem_content_head));
        assertEquals("全场九折", text(page, R.id.detailPromoteItemContent));

        page.findViewById(R.id.detailPromoteItemCBtn).performClick();
        // The booking dialog is the latest one shown after the button click.
        Dialog booking = ShadowDialog.getLatestDialog();
        EditText phone = booking.findViewById(R.id.phone);
        // The number of the last booking is offered again.
        assertEquals("13800000000", phone.getText().toString());
        phone.setText("13900000000");
        booking.findViewById(R.id.positiveButton).performClick();
        // The booking counts as done once the temp data holds the newly entered number in place of
        // the one offered.
        waitFor(() -> "13900000000".equals(DataManager.getInstance().readTempData("photo")));
    }

    @Test
    public void aBargainPlanAsksASignedOutUserToSignInFirst() throws Exception {
        DetailPromoteItemNewActivity page = open("bargain");
        assertEquals("确认支付", text(page, R.id.detailPromoteItemCBtn));

        page.findViewById(R.id.detailPromoteItemCBtn).performClick();
        // With an empty session, the pay button starts sign-in for a result instead of paying.
        Intent signIn = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
    }

    /**
     * The page reads the plan's ids from the query of the address extra and the plan type from
     * "stringValue". It returns only after the backend's data fills the title.
     */
    private static DetailPromoteItemNewActivity open(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPromoteItemNewActivity.class)
                .putExtra("quavavo_webview_url", "https://h5.m.homeshop.example/tg/promote?actionsId=11&shopId=22&promotionId=33")
                .putExtra("stringValue", type);
        DetailPromoteItemNewActivity page = Robolectric.buildActivity(DetailPromoteItemNewActivity.class, intent).setup().get();
        waitFor(() -> "家居馆".equals(text(page, R.id.detailPromoteItemTitle)));
        return page;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Saves one temp value by passing saveTempData a single-entry map.
     */
    private static void temp(String key, String value) {
        HashMap<String, String> values = new HashMap<>();
        values.put(key, value);
        DataManager.getInstance().saveTempData(values);
    }
}
