package com.selsavex.zixun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.ActivityHelper;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.quavavo.o2o.R;

public class UserSettingsActivity extends HeadActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UserSettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Only on API levels above 19 is the placeholder view resized to the status bar height, so
        // content under it starts below the bar; on 19 and lower it keeps its layout height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            final View view = findViewById(R.id.view);
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(this);
            view.setLayoutParams(layoutParams);
        }
        // Runs after setContentView so the helper sees the inflated layout, and before
        // endTraceActivity so its work counts in the traced start time.
        ActivityHelper.init(this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

}
