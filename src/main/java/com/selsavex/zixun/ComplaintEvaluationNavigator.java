package com.selsavex.zixun;

import android.content.Context;
import android.content.Intent;

/** Opens the decoration service's screens. */
public final class ComplaintEvaluationNavigator {

    private static final ComplaintEvaluationNavigator INSTANCE = new ComplaintEvaluationNavigator();
    private static final String PACKAGE = "com.selsavex.zxpt.user.ui.activity.";

    private ComplaintEvaluationNavigator() {
    }

    public static ComplaintEvaluationNavigator getInstance() {
        return INSTANCE;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The service assessment (evaluation) screen. */
    public void openEvaluation(Context context) {
        start(context, new Intent().setClassName(context, PACKAGE + "assessment.ServiceAssessmentActivity"));
    }
}
