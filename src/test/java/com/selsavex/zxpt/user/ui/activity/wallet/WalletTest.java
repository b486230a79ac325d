/*
 * Opens WalletActivity against the ZxptServer backend and waits for the balance to show. It then
 * checks the transfer-account panel, and checks that the copy button puts the account number on
 * the clipboard.
 */
package com.selsavex.zxpt.user.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;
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
public class WalletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ZxptServer.get();
    }

    @Test
    public void balanceAndTransferAccountShowAndTheAccountCopies() throws Exception {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class,
                WalletActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView balance = activity.findViewById(R.id.tv_blance);
        // The balance is still unset when setup returns, so the test polls for the exact text
        // instead of asserting at once.
        ZxptServer.waitFor(() -> "1234.50".equals(balance.getText().toString()));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_account_info).getVisibility());
        assertEquals("开户银行：广发银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("转账附言：QJ-88", ((TextView) activity.findViewById(R.id.tv_extension)).getText().toString());

        activity.findViewById(R.id.account_copy).performClick();
        // Runs whatever the click posted to the main looper before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is checked. It must be the bare account number,
        // without the prefixes that the labels above carry.
        assertEquals("6214001234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
