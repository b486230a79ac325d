/*
 * Checks that the service-assessment screen lists two stages and that tapping a row starts a
 * different screen depending on whether that stage already has an evaluation. The login flag is
 * written to SharedPrefManager first, so it is already set when the activity is created. The test
 * then waits for price_recycler_view to hold exactly two items and lays it out. It inspects the
 * intents Robolectric records from each click, since no started activity actually runs.
 */
package com.selsavex.zxpt.user.ui.activity.assessment;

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
import com.selsavex.zxpt.user.ui.activity.evaluation.AddStageEvaluationActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.EvaluationDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceAssessmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ZxptServer.get();
    }

    @Test
    public void stagesListTheirEvaluationAndLeadToItOrToTheForm() throws Exception {
        SharedPrefManager.getInstance().putBoolean(SharedPreferenceKey.PREF_IS_LOGIN, true);
        ServiceAssessmentActivity activity = Robolectric.buildActivity(ServiceAssessmentActivity.class,
                ServiceAssessmentActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The null check comes first because the view may not be in the hierarchy yet, and calling
        // getAdapter on a missing view would throw inside the condition.
        ZxptServer.waitFor(() -> activity.findViewById(R.id.price_recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.price_recycler_view)).getAdapter().getItemCount() == 2);
        RecyclerView stages = activity.findViewById(R.id.price_recycler_view);
        stages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        stages.layout(0, 0, 1080, 1920);

        View evaluated = stages.getLayoutManager().findViewByPosition(0);
        // Row 0 is the stage that already has an evaluation, so its click must start
        // EvaluationDetailActivity carrying evaluation id e9 under the id-evaluate extra.
        evaluated.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e9", detail.getStringExtra("id-evaluate"));

        // getNextStartedActivity consumed the first intent, so this reads the one from row 1. That
        // row has no evaluation and must lead to the add-evaluation form instead.
        stages.getLayoutManager().findViewByPosition(1).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddStageEvaluationActivity.class.getName(), form.getComponent().getClassName());
    }
}
