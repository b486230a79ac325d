package com.cyvirel.quick.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Unbinder;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.zixun.ActivityRunnable;
import com.selsavex.zixun.ButterKnifeBinder;
import com.selsavex.zixun.PageTracker;
import com.cyvirel.quick.ui.R;
import com.cyvirel.quick.ui.rxjava.ActivityLifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * Base activity that can park keyboard focus on an optional placeholder view (R.id.focus_point)
 * and publishes every lifecycle step to lifecycleSubject.
 */
@Instrumented
public abstract class BaseActivityNewest extends Activity {

    public final rx.subjects.PublishSubject<ActivityLifeCycleEvent> lifecycleSubject;
    public Unbinder butterKnifeUnbinder;
    public View focusPoint;
    public int lastFocusedId;
    public Handler handler;
    public boolean firstStart;
    public ActivityRunnable<BaseActivityNewest> resetFocusTask;
    public View.OnFocusChangeListener focusChangeListener;
    public ActivityRunnable<BaseActivityNewest> restoreEditFocusTask;
    public boolean touchDisabled;

    public BaseActivityNewest() {
        getClass().getSimpleName();
        // Created in the constructor, so subscribers can attach before onCreate emits CREATE.
        lifecycleSubject = rx.subjects.PublishSubject.create();
        firstStart = true;
        resetFocusTask = new ActivityRunnable<BaseActivityNewest>(this) {
            @Override
            public void onRun(BaseActivityNewest host) {
                // isDestroyed exists only from API 17; below that the destroyed check is skipped
                // and the reset always runs.
                if (host != null && (Build.VERSION.SDK_INT < 17 || !host.isDestroyed())) {
                    host.resetFocus();
                }
            }
        };
        this.focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // A view's own listener is kept in its focus_listener tag while
                // focusChangeListener is installed; it is still forwarded every event, except on
                // the placeholder.
                View.OnFocusChangeListener l = (View.OnFocusChangeListener) view.getTag(R.id.focus_listener);
                boolean statement = (focusPoint != view) && (l != null);
                if (statement) {
                    l.onFocusChange(view, b);
                }
                // On focus loss the original listener is put back, and a restore is scheduled 300
                // ms later; removing first leaves only one pending restore, keyed by the last view
                // that lost focus.
                if (!b) {
                    view.setOnFocusChangeListener(l);
                    if (view instanceof EditText) {
                        onEditFocusLost((EditText) view);
                    }
                    removeDelayedTask(restoreEditFocusTask);
                    restoreEditFocusTask.getExtrasBundle().putInt("id-loseFocus-edit", view.getId());
                    postDelayedTask(restoreEditFocusTask, 300L);
                }
            }
        };
        this.restoreEditFocusTask = new ActivityRunnable<BaseActivityNewest>(this) {
            @Override
            public void onRun(com.cyvirel.quick.ui.activity.BaseActivityNewest host) {
                if (host != null && (Build.VERSION.SDK_INT < 17 || !host.isDestroyed())) {
                    // Returns 0 when no id was stored, in which case no EditText is expected to be
                    // found.
                    int focusId = extrasBundle.getInt("id-loseFocus-edit");
                    View focus = findViewById(focusId);
                    if (focus != null && focus instanceof EditText) {
                        onEditFocusRestored((EditText) focus);
                    }
                    View currentFocus = getCurrentFocus();
                    if (currentFocus == null) {
                        return;
                    }
                    // Wrap whichever view now holds focus, so its next focus loss is seen too; the
                    // tag keeps its original listener for forwarding and putting back.
                    currentFocus.setTag(R.id.focus_listener, currentFocus.getOnFocusChangeListener());
                    currentFocus.setOnFocusChangeListener(focusChangeListener);
                    if (currentFocus instanceof EditText) {
                        onEditFocused((EditText) currentFocus);
                    }
                }
            }
        };
    }

    /**
     * Without a view of this id, all focus handling stays off, since dispatchTouchEvent and
     * resetFocus both check for null.
     */
    public final void initFocusPoint() {
        focusPoint = findViewById(R.id.focus_point);
        if (focusPoint == null) {
            return;
        }
        focusPoint.setFocusable(true);
        focusPoint.setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, every touch is consumed here and no child sees it.
        if (touchDisabled) {   //触摸是否被禁
            return true;
        }
        if (focusPoint != null) {
            // The two hooks bracket normal dispatch, so the end hook sees focus after children
            // have handled the tap.
            handleTouchStart(ev);   //记录输入框相关信息
            boolean result = super.dispatchTouchEvent(ev);
            handleTouchEnd(ev);
            return result;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void hideSoftInput() {
        View curView = getCurrentFocus();
        if (curView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(curView.getWindowToken(), 0);
        }
    }

    public final void removeDelayedTask(Runnable task) {
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * The handler is created lazily on the main looper; removeDelayedTask does nothing until the
     * first post.
     */
    public final void postDelayedTask(Runnable task, long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(task, delayMillis);
    }

    /**
     * On ACTION_UP outside the focused EditText, schedule a focus reset in 250 ms; handleTouchEnd
     * may cancel it.
     */
    public final void handleTouchStart(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        } else {
            View v = getCurrentFocus();
            if (null != v && v instanceof EditText) {
                int[] see = {0, 0};
                v.getLocationInWindow(see);
                int left = see[0],
                        top = see[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                // Bounds are exclusive, so a tap exactly on an edge counts as outside. Example:
                // view at (20,100) sized 200x50 is inside only for x in (20,220) and y in
                // (100,150).
                boolean bool = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
                if (bool) {
                    postDelayedTask(resetFocusTask, 250);
                }
                lastFocusedId = v.getId();
            }
        }
    }

    public final void handleTouchEnd(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        } else {
            View v = getCurrentFocus();
            if (null != v && v instanceof EditText) {
                // Focus moved to another EditText during dispatch, so the user tapped a different
                // field and the keyboard should stay.
                if (((EditText) v).getId() != lastFocusedId) {
                    removeDelayedTask(resetFocusTask);
                } else {
                    int[] location = {0, 0};
                    v.getLocationInWindow(location);
                    int left = location[0],
                            top = location[1];
                    int bottom = top + v.getHeight();
                    int right = left + v.getWidth();
                    // The tap landed inside the still-focused field, so the reset is dropped.
                    if (event.getX() > left && event.getX() < right
                            && event.getY() > top && event.getY() < bottom) {
                        removeDelayedTask(resetFocusTask);
                    }
                }
            }
        }
    }

    public void onEditFocused(EditText editText) {
    }

    public void onEditFocusRestored(EditText editText) {
    }

    public void onEditFocusLost(EditText editText) {
    }

    public void onAfterCreate(Bundle instance) {
    }

    public void onBeforeCreate(Bundle instance) {
    }

    public void onParseIntent(Intent intent) {
    }

    /**
     * 获取界面的layout布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化UI
     *
     * @param view the root view
     */
    public void onViewCreated(View view, Bundle instance) {
    }

    public void onFirstStart() {
    }

    public View createContentView(Context context) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        // Runs before super.onCreate, for setup that must precede the platform's creation step.
        onBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        onAfterCreate(savedInstanceState);
        onParseIntent(getIntent());
        // A non-null view from createContentView takes precedence over getLayoutId.
        View view = createContentView(this);
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(getLayoutId());
        }
        // Placeholder lookup and view binding both need the content view set just above.
        initFocusPoint();
        butterKnifeUnbinder = ButterKnifeBinder.bind(this);
        onViewCreated(getWindow().getDecorView(), savedInstanceState);
        PageTracker.trackPage(this.getClass().getSimpleName());
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
        super.onStart();
        // firstStart belongs to this instance, so a recreated activity runs onFirstStart again.
        if (firstStart) {
            onFirstStart();
            firstStart = false;
        }
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
        super.onResume();
        // Every resume hides the keyboard and moves focus to the placeholder, if present.
        resetFocus();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
        // Unbinding comes after the DESTROY event, so its subscribers still see bound views.
        ButterKnifeBinder.unbind(butterKnifeUnbinder);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.SAVESTATE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESTORE);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(getClass().getName());
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESTART);
        super.onRestart();
        ActivityInfo.endReStartTrace(getClass().getName());
    }

    /**
     * 收起软键盘并把焦点移到占位视图
     */
    public void resetFocus() {
        if (focusPoint != null) {
            hideSoftInput();
            focusPoint.requestFocus();
            // When a field later takes focus from the placeholder, this listener schedules the
            // restore task, which wraps that field.
            focusPoint.setOnFocusChangeListener(focusChangeListener);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }
}
