/*
 * Robolectric tests of NewHomeActivity against the ZxptServer test backend, one signed in and one
 * signed out. Both tests go through open, which writes the stored login flag and then builds and
 * sets up the activity, so the flag must be written before setup reads it. The screen's content is
 * checked only after polling with ZxptServer.waitFor. The signed-in test then lays out the step
 * list by hand, checks its three rows and clicks the escrow action to reach the billing screen.
 */
package com.selsavex.zxpt.user.ui.activity.new_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.FragmentHostActivity;
import com.selsavex.zxpt.user.ui.fragment.billing.CreateBillingFragment;
import com.selsavex.zxpt.user.ui.fragment.new_home.LoginHintFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewHomeTest {

    /**
     * Runs once before all tests in the class. The returned server is dropped; only the call
     * matters, and it comes before any activity is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ZxptServer.get();
    }

    private static NewHomeActivity open(boolean signedIn) {
        SharedPrefManager.getInstance().putBoolean(SharedPreferenceKey.PREF_IS_LOGIN, signedIn);
        return Robolectric.buildActivity(NewHomeActivity.class,
                NewHomeActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c9", "幸福里9号楼", "s-1")).setup().get();
    }

    @Test
    public void theCurrentStageShowsItsStepsAndEscrowLeadsToItsBill() throws Exception {
        NewHomeActivity activity = open(true);
        ZxptServer.waitFor(() -> activity.findViewById(R.id.price_recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.price_recycler_view)).getAdapter().getItemCount() == 3);
        RecyclerView steps = activity.findViewById(R.id.price_recycler_view);
        // Gives the list an exact 1080 by 4000 pixel box and lays it out, so all three rows get
        // views. findViewByPosition returns null for a position that has no laid-out view.
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 4000);

        View company = steps.getLayoutManager().findViewByPosition(0);
        assertEquals("示例装饰", ((TextView) company.findViewById(R.id.tv_name)).getText().toString());
        View escrow = steps.getLayoutManager().findViewByPosition(1);
        assertEquals("2.托管水电阶段款", ((TextView) escrow.findViewById(R.id.tv_title)).getText().toString());
        TextView action = escrow.findViewById(R.id.tv_action1);
        assertEquals("托管到齐家", action.getText().toString());
        View acceptance = steps.getLayoutManager().findViewByPosition(2);
        assertEquals("水电阶段验收单 > ", ((TextView) acceptance.findViewById(R.id.tvScore)).getText().toString());

        // Moves Robolectric's fake clock three seconds on before the click, so any time check in
        // the click path sees three seconds passed since setup.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        action.performClick();
        // peekNextStartedActivity only looks, so the intent is still there for
        // getNextStartedActivity on the next line, which takes it.
        ZxptServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), bill.getComponent().getClassName());
        // The extra keys are written here as literal strings, so renaming them in the app makes
        // these checks fail.
        assertEquals(CreateBillingFragment.class.getName(), bill.getStringExtra("intent.extra.HOST_FRAGMENT"));
        assertEquals("中期款", bill.getStringExtra("intent.extra.PAYABLE_PHASE"));
    }

    @Test
    public void aUserNotSignedInIsAskedToSignIn() throws Exception {
        NewHomeActivity activity = open(false);
        ZxptServer.waitFor(() -> activity.findViewById(R.id.tv_hint) != null);
        // The hint is expected two levels down: it must be the first child fragment of the
        // activity's first fragment.
        assertEquals(LoginHintFragment.class, activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0).getClass());
    }
}
