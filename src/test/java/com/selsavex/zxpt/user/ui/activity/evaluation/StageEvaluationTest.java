/*
 * Drives the add-stage-evaluation form for stage s2 of customer c5. Each role row needs a star
 * rating and a chosen tag before the evaluation is posted, and a successful submit opens the
 * success screen. open() starts the form the way callers do, through
 * AddStageEvaluationActivity.open from a plain Activity, then builds the activity from the
 * recorded intent and waits for two role rows. rate() sets a row's stars, waits for that row's
 * three tags and checks the first. The tests vary which rows are rated or re-rated to reach each
 * validation toast.
 */
package com.selsavex.zxpt.user.ui.activity.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.TagSelectedModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StageEvaluationTest {

    private static ZxptServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZxptServer.get();
    }

    private AddStageEvaluationActivity open() throws Exception {
        // The setters chain, so customer id, stage id and stage name go into one expression.
        ParameterModel parameter = new ParameterModel().setCustomerId("c5").setStageId("s2").setStageName("水电阶段");
        // The bare Activity only serves as the launcher, whose shadow records the intent that open
        // builds.
        Activity from = Robolectric.setupActivity(Activity.class);
        AddStageEvaluationActivity.open(from, parameter);
        Intent intent = shadowOf(from).getNextStartedActivity();
        AddStageEvaluationActivity activity = Robolectric.buildActivity(AddStageEvaluationActivity.class, intent).setup().get();
        ViewGroup roles = activity.findViewById(R.id.layout_evaluate_group);
        ZxptServer.waitFor(() -> roles.getChildCount() == 2);
        return activity;
    }

    /** Rates the role row and checks its first offered tag. */
    private static void rate(View row, int stars) throws Exception {
        ((RatingBar) row.findViewById(R.id.scaleratingbar)).setRating(stars);
        GridView tags = row.findViewById(R.id.gridview_tag);
        // The test waits for the row's grid to have an adapter offering three tags before it
        // clicks one.
        ZxptServer.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3);
        // The cell comes straight from the adapter and is not attached to the grid, so the click
        // relies on a listener set on the cell itself.
        tags.getAdapter().getView(0, null, tags).performClick();
    }

    @Test
    public void stageEvaluationIsPostedWithTheRolesScores() throws Exception {
        // The add endpoint answers with evaluate_id e9, which the success intent must then carry.
        server.answer("/zxpt/evaluation/add", "{\"evaluate_id\":\"e9\"}");
        AddStageEvaluationActivity activity = open();
        ViewGroup roles = activity.findViewById(R.id.layout_evaluate_group);
        rate(roles.getChildAt(0), 5);
        rate(roles.getChildAt(1), 4);
        ((RadioButton) activity.findViewById(R.id.rb_good)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_comment)).setText("水电走线规范，师傅很认真负责");
        activity.findViewById(R.id.btn_submit).performClick();

        ZxptServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("e9", success.getStringExtra("id-evaluate"));
        // The form finishes itself as it opens the success screen.
        assertTrue(activity.isFinishing());
        String body = server.posted.get("/zxpt/evaluation/add");
        assertTrue(body, body.contains("\"general_evaluate\":\"好评\"") && body.contains("\"stage_id\":\"s2\""));
        // The body must carry the second row's role name with its score 4, and the text of a
        // checked tag.
        assertTrue(body, body.contains("\"role_name\":\"监理\"") && body.contains("\"score\":4") && body.contains("准时"));
    }

    @Test
    public void aRoleLeftUnratedStopsTheEvaluation() throws Exception {
        // Drops any post left by another test, so assertNull checks only this attempt.
        server.posted.remove("/zxpt/evaluation/add");
        AddStageEvaluationActivity activity = open();
        ViewGroup roles = activity.findViewById(R.id.layout_evaluate_group);
        // Only the first row is rated, so submitting stops with a toast naming the second row's
        // role.
        rate(roles.getChildAt(0), 3);
        ((RadioButton) activity.findViewById(R.id.rb_middle)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_comment)).setText("整体还可以，细节需要改进");
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("请给监理评分", ShadowToast.getTextOfLatestToast());
        assertNull(server.posted.get("/zxpt/evaluation/add"));
    }

    @Test
    public void aRoleRatedAgainMustPickItsTagsAgain() throws Exception {
        server.posted.remove("/zxpt/evaluation/add");
        AddStageEvaluationActivity activity = open();
        ViewGroup roles = activity.findViewById(R.id.layout_evaluate_group);
        rate(roles.getChildAt(0), 5);
        GridView tags = roles.getChildAt(0).findViewById(R.id.gridview_tag);
        ((RatingBar) roles.getChildAt(0).findViewById(R.id.scaleratingbar)).setRating(3);
        ZxptServer.waitFor(() -> !((TagSelectedModel) tags.getAdapter().getItem(0)).isChecked());
        rate(roles.getChildAt(1), 4);
        ((RadioButton) activity.findViewById(R.id.rb_good)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_comment)).setText("水电走线规范，师傅很认真负责");
        activity.findViewById(R.id.btn_submit).performClick();

        // The second row is fully rated, so validation now stops at the first row's missing tags,
        // and nothing is posted.
        assertEquals("请选择项目经理评价标签", ShadowToast.getTextOfLatestToast());
        assertNull(server.posted.get("/zxpt/evaluation/add"));
    }
}
