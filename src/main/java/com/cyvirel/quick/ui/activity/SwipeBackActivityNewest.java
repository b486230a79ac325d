package com.cyvirel.quick.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.SwipeBackLayout;
import com.cyvirel.quick.ui.R;

@Instrumented
public abstract class SwipeBackActivityNewest extends Activity implements SwipeBackLayout.Callback {

    /**
     * Assigned in onCreate; until then it is null, so onBackPressed and onSwipeFinish must not run
     * earlier.
     */
    public SwipeBackLayout swipeBackLayout;

    @Override
    public void onSwipeStart() {
    }

    @Override
    public void onScrollChanged(float scrollPercent) {
    }

    @Override
    public void onSwipeFinish() {
        // Completion of the gesture is handed back to the layout.
        swipeBackLayout.finishSwipeBack();
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // Built before super.onCreate; isSwipeEnabled is read here, so overrides must not rely on
        // state set later in onCreate.
        initSwipeBack();
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onBackPressed() {
        // Back presses during a swipe are ignored; otherwise leaving goes through the layout's
        // goBack rather than finishing directly.
        if (swipeBackLayout.isSliding()) {
            return;
        }
        swipeBackLayout.goBack();
    }

    public final void initSwipeBack() {
        swipeBackLayout = new SwipeBackLayout(this, this);
        swipeBackLayout.setSwipeBackEnabled(isSwipeEnabled());
        swipeBackLayout.setTrackEdgeOnly(true);
        swipeBackLayout.setParallaxEnabled(true);
        swipeBackLayout.setShadowResource(R.drawable.swipeback_shadow);
        swipeBackLayout.setShadowVisible(true);
        swipeBackLayout.setShadowAlphaGradient(true);
        swipeBackLayout.setSwipeThreshold(0.3f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MethodInfo.onOptionsItemSelectedEnter(item, getClass().getName());
        // The toolbar home arrow takes the same swipe-aware path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            MethodInfo.onOptionsItemSelectedEnd();
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        MethodInfo.onOptionsItemSelectedEnd();
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, the tracing call here follows super.
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
