/*
 * Shows three dialog fragments, one per test, on a bare FragmentActivity and checks what each
 * one's click does: set a stored flag, open the agreement screen for a stage, or open the app's
 * system settings page. DialogFragment.show only queues its transaction, so each test idles the
 * main looper before calling getDialog(), which would otherwise return null. No server is started
 * here, and enableClicks runs before every test rather than once.
 */
package com.selsavex.zxpt.user.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.agreement.ThirdPartyAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZxptDialogsTest {

    @Before
    public void enableClicks() throws Exception {
        ZxptServer.enableClicks();
    }

    @Test
    public void theUnfinishedRequirementTipIsNotShownAgainOnceClosed() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        UnfinishedTipDialog dialog = UnfinishedTipDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "tip");
        shadowOf(Looper.getMainLooper()).idle();
        // After the click only the stored finish flag is checked; whether the dialog closed is not
        // asserted.
        dialog.getDialog().findViewById(R.id.rl_tip_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPrefManager.getInstance().getBoolean(SharedPreferenceKey.PREF_HOME_REQUIREMENT_FINISH_FLAG));
    }

    @Test
    public void theAgreementSheetOpensTheSupervisionAgreementOfTheStage() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // getInstange is the factory's name as it stands. Only its second argument, the stage id,
        // is checked in the intent below.
        AgreementCheckDialog dialog = AgreementCheckDialog.getInstange("c5", "s8");
        dialog.show(activity.getSupportFragmentManager(), "agreements");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.tv_agreement2).performClick();
        // No looper idle follows the click, so for this to find the intent the activity must be
        // started synchronously inside the click handler.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdPartyAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s8", next.getStringExtra("intent.extra.STAGE_ID"));
        assertTrue(next.getBooleanExtra("boolean-isSupervision", false));
    }

    @Test
    public void thePermissionsDialogSendsTheUserToTheAppsSettings() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PermissionsDialog dialog = PermissionsDialog.getInstance("需要存储权限才能保存图片");
        dialog.show(activity.getSupportFragmentManager(), "permissions");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要存储权限才能保存图片", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // After the confirm click and the idle, the dialog's tag must be gone from the fragment
        // manager, so confirming also dismisses it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("permissions") == null);
    }
}
