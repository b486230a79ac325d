package com.cyvirel.quick.ui.activity;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.zixun.ActivityRunnable;
import com.selsavex.zixun.AppDialogFragment;
import com.selsavex.zixun.ButterKnifeBinder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.PageTracker;
import com.selsavex.zixun.StringUtils2;
import com.cyvirel.quick.ui.R;
import com.cyvirel.quick.ui.rxjava.ActivityLifeCycleEvent;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import rx.subjects.PublishSubject;

@Instrumented
public abstract class BaseActivity extends AppCompatActivity {

    public String mTag = getClass().getSimpleName();
    private Handler mMainHandler;
    private Unbinder mUnbinder;

    /**
     * While true, dispatchTouchEvent consumes every touch before any view sees it.
     */
    private boolean isInterceptEvent;

    private static final String BUNDLE_EXTRA_ACTIVITY_DIALOG_CLOSE_TAG
            = "bundle.extra.activity.dialog.close.tag";

    public final PublishSubject<ActivityLifeCycleEvent> mLifecycleSubject = PublishSubject.create();

    /**
     * Stays true until the first onStart completes, so onFirstStart runs once per activity
     * instance and not again after a restart.
     */
    public boolean isFirstStart = true;

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    /**
     * 延时显示软键盘
     *
     * @param view
     * @param context
     */
    public void showKeyboardDelay(final View view, final Context context) {
        // Uses a default delay of 300 ms.
        showKeyboardDelay(view, context, 300);
    }

    /**
     * 延时显示软键盘
     *
     * @param view
     * @param context
     * @param delayMillis
     */
    public void showKeyboardDelay(final View view, final Context context, final long delayMillis) {
        // The view and context are captured and used when the delayed runnable runs, so they must
        // still be usable then.
        postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        View currentVw = getCurrentFocus();
        if (currentVw != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(currentVw.getWindowToken(), 0);
        }
    }

    public void switchContent(Fragment from, Fragment to) {
        switchContent(from, to, null);
    }

    public void switchContent(Fragment from, Fragment to, Bundle bundle) {

        // A null target does nothing. A null source falls through to showFragment, which replaces
        // the container content.
        if (to == null) {
            return;
        }
        FragmentManager manager = getCurrentFragmentManager();

        // Once state is saved, no transaction is started at all, not even one that allows state
        // loss.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // This transaction is left uncommitted; showFragment begins and commits its own.
        if (from == null) {
            showFragment(to);
            return;
        }
        if (from.isAdded()) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            // Arguments are applied only when the fragment is first added; a fragment that is
            // already added keeps its old arguments.
            if (bundle != null)
                to.setArguments(bundle);
            transaction.add(R.id.fragment_container, to);
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in this order: the hook before super.onCreate, super.onCreate, the hook
        // after it, initData (before any layout, so views do not exist yet), content view, focus
        // view lookup, binding, then initView. Binding needs the content view set first.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);

        superOnCreateBefore(savedInstanceState);

        super.onCreate(savedInstanceState);

        superOnCreateAffter(savedInstanceState);

        initData(getIntent());

        // A view from getLayoutView takes precedence, and getLayoutId is only used when it returns
        // null.
        View view = getLayoutView(this);
        if (view != null) {
            setContentView(view);
        } else
            setContentView(getLayoutId());

        addFocusView();
        mUnbinder = ButterKnifeBinder.bind(this);
        initView(getWindow().getDecorView(), savedInstanceState);

        PageTracker.trackPage(this.getClass().getSimpleName());
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public void superOnCreateBefore(Bundle savedInstanceState) {

    }

    private void addFocusView() {
        // The R.id.focus_point view is optional. Without it, dispatchTouchEvent skips all focus
        // shifting and shiftFocus does nothing.
        mFocusView = findViewById(R.id.focus_point);
        if (mFocusView == null)
            return;
        mFocusView.setFocusable(true);
        mFocusView.setFocusableInTouchMode(true);
    }

    private View mFocusView;

    public void onFocusLosedRightNow(EditText editText) {

    }

    public void onFocusLoseFromEditText(EditText editText) {
    }

    public void superOnCreateAffter(Bundle savedInstanceState) {

    }

    /**
     * This listener is installed temporarily. The view's original listener is kept in the
     * R.id.focus_listener tag, forwarded every change except on the focus view itself, and
     * restored when focus is lost.
     */
    public View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            View.OnFocusChangeListener oldListener = (View.OnFocusChangeListener) v.getTag(R.id.focus_listener);
            if (mFocusView != v && oldListener != null) {
                oldListener.onFocusChange(v, hasFocus);
            }
            if (!hasFocus) {
                v.setOnFocusChangeListener(oldListener);
                if (v instanceof EditText)
                    onFocusLosedRightNow((EditText) v);
                // Cancelling before reposting means several focus losses in quick succession lead
                // to a single run, 300 ms after the last one.
                cancelRunnableOnMainThread(mPlaceFocusRunnable);
                mPlaceFocusRunnable.getArguments().putInt("id-Last-Losed-Focus-Edit", v.getId());
                postRunnableOnMainThread(mPlaceFocusRunnable, 300);
            }
        }
    };

    private ActivityRunnable createCloseRunnable(final String tag) {
        ActivityRunnable<BaseActivity> activityRunnable = new ActivityRunnable<BaseActivity>(this) {
            @Override
            public void execute(BaseActivity activity) {
                activity.closeDialog(keys.getString(BUNDLE_EXTRA_ACTIVITY_DIALOG_CLOSE_TAG));
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_EXTRA_ACTIVITY_DIALOG_CLOSE_TAG, tag);
        activityRunnable.setArguments(bundle);
        return activityRunnable;
    }

    /**
     * Runs after dispatch, on ACTION_UP only. The pending shift is cancelled when focus moved to a
     * different EditText, or when the tap lies inside the same one.
     */
    private void processKeyboardEventAfter(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                break;
            default:
                return;
        }
        View currentVw = getCurrentFocus();
        if (currentVw == null || !(currentVw instanceof EditText)) {
            return;
        }
        if (currentVw.getId() != editId) {
            cancelRunnableOnMainThread(shiftFocusRunnable);
            return;
        }
        int location[] = {0, 0};
        currentVw.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + currentVw.getHeight();
        int right = left + currentVw.getWidth();
        // The bounds are strict: a field at (10,100) sized 200x50 contains (50,120), but not
        // (10,120) on its edge.
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {
            cancelRunnableOnMainThread(shiftFocusRunnable);
        }
    }

    public int editId;

    /**
     * Runs before dispatch, on ACTION_UP with an EditText focused. A tap outside that field
     * schedules a focus shift in 250 ms, and the field id is recorded so that
     * processKeyboardEventAfter can compare against it.
     */
    private void processKeyboardEventBefore(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                break;
            default:
                return;
        }

        View currentVw = getCurrentFocus();
        if (currentVw == null || !(currentVw instanceof EditText))
            return;

        int location[] = {0, 0};
        currentVw.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + currentVw.getHeight();
        int right = left + currentVw.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom) {

            // 点击的是输入框区域，保留点击EditText的事件
        } else {
            postRunnableOnMainThread(shiftFocusRunnable, 250);
        }
        editId = currentVw.getId();
    }

    /**
     * The isDestroyed check exists only from API 17, so older devices rely on the null check
     * alone.
     */
    public ActivityRunnable<BaseActivity> shiftFocusRunnable = new ActivityRunnable<BaseActivity>(this) {
        @Override
        public void execute(BaseActivity activity) {
            if (activity == null)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                return;
            activity.shiftFocus();
        }
    };

    /**
     * Hides the keyboard, parks focus on the focus view, and attaches mFocusListener so the next
     * focus loss is tracked.
     */
    public void shiftFocus() {
        if (mFocusView != null) {
            hideKeyboard();
            mFocusView.requestFocus();
            mFocusView.setOnFocusChangeListener(mFocusListener);
        }
    }

    public void onFocusChange2EditText(EditText editText) {

    }

    public ActivityRunnable<BaseActivity> mPlaceFocusRunnable = new ActivityRunnable<BaseActivity>(this) {
        @Override
        public void execute(BaseActivity activity) {
            if (activity == null)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                return;
            // Set by mFocusListener before posting. If the key is missing, the id is 0.
            int lastViewId = keys.getInt("id-Last-Losed-Focus-Edit");
            View lastFocusView = findViewById(lastViewId);
            if (lastFocusView != null && lastFocusView instanceof EditText) {
                onFocusLoseFromEditText((EditText) lastFocusView);
            }
            View v = getCurrentFocus();
            if (v == null)
                return;
            // Keeps the current listener in a tag so that mFocusListener can chain to it and later
            // restore it.
            v.setTag(R.id.focus_listener, v.getOnFocusChangeListener());
            v.setOnFocusChangeListener(mFocusListener);
            if (v instanceof EditText)
                onFocusChange2EditText((EditText) v);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isInterceptEvent)
            return true;
        if (mFocusView != null) {
            processKeyboardEventBefore(ev);
            // The order is fixed: the before-check must see the focus as it was before the tap,
            // and the after-check must see it after.
            boolean handle = super.dispatchTouchEvent(ev);
            processKeyboardEventAfter(ev);
            return handle;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
        // Views are unbound only after super.onDestroy has run.
        ButterKnifeBinder.unbind(mUnbinder);
    }


    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
        super.onResume();
        // Every resume hides the keyboard and moves focus back to the focus view, if there is one.
        shiftFocus();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.START);
        super.onStart();
        if (isFirstStart) {
            onFirstStart();
            isFirstStart = false;
        }
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    public void onFirstStart() {

    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.SAVESTATE);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.RESTORE);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(this.getClass().getName());
        mLifecycleSubject.onNext(ActivityLifeCycleEvent.RESTART);
        super.onRestart();
        ActivityInfo.endReStartTrace(this.getClass().getName());
    }

    public final void postRunnableOnMainThread(Runnable runnable) {
        postRunnableOnMainThread(runnable, 0);
    }

    public final void postRunnableOnMainThread(Runnable runnable, long delayMillis) {
        // The handler is created lazily on the main looper, so posts from any thread run on the UI
        // thread.
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        mMainHandler.postDelayed(runnable, delayMillis);
    }

    public final void cancelRunnableOnMainThread(Runnable runnable) {
        // Nothing has been posted before the handler exists, so there is nothing to cancel.
        if (mMainHandler != null)
            mMainHandler.removeCallbacks(runnable);
    }

    /**
     * 加载布局
     *
     * @param view  rootView
     * @param state bundle
     */

    public void initView(View view, Bundle state) {

    }

    public void initData(Intent intent) {

    }

    /**
     * layoutId
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

    /**
     * for base activity get the layout
     *
     * @return the activity layout view
     */
    public View getLayoutView(Context context) {
        return null;
    }

    /**
     * show fragment in the default container
     *
     * @param fragment the target fragment
     */
    public final void showFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment);
    }

    /**
     * show fragment in the given container
     *
     * @param containerId target container
     * @param fragment    the target fragment
     */
    public final void showFragment(int containerId, Fragment fragment) {

        FragmentManager manager = getCurrentFragmentManager();
        // A fragment that is already added is ignored. replace removes whatever else is in the
        // container.
        if (manager == null || manager.isStateSaved() || fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public final void showDialog(AppDialogFragment dialog) {
        showDialog(dialog, dialog.getDialogTag());
    }

    /**
     * show dialog fragment
     *
     * @param dialog    the target dialog
     * @param dialogTag the target tag
     */
    public final void showDialog(AppDialogFragment dialog, String dialogTag) {
        FragmentManager manager = getCurrentFragmentManager();
        if (manager == null || manager.isStateSaved())
            return;
        Fragment prev = manager.findFragmentByTag(dialogTag);
        // A dialog is shown only when no fragment had this tag, or when the previous one is
        // neither added, visible nor being removed.
        boolean isShown = prev != null && (prev.isAdded() || prev.isVisible() || prev.isRemoving());
        if (!isShown) {
            FragmentTransaction ft = manager.beginTransaction();
            if (prev != null) {
                ft.remove(prev);
            }
            dialog.setShown(false);
            dialog.show(ft, dialogTag);
        }
    }

    /**
     * 通过tag移除dialog fragment
     *
     * @param tag
     */
    public final void closeDialog(String tag) {
        // Empty tags are ignored.
        if (StringUtils2.isEmpty(tag))
            return;
        FragmentManager manager = getCurrentFragmentManager();
        if (manager == null || manager.isStateSaved())
            return;
        AppDialogFragment prev = (AppDialogFragment) manager.findFragmentByTag(tag);
        if (prev == null)
            return;

        // Only a resumed dialog is removed now. Otherwise it is only marked with setShown(true).
        if (prev.isResumed()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(prev);
            ft.commit();
        } else {
            prev.setShown(true);
        }
    }

    public void closeDialog(String tag, long delay) {
        FragmentManager manager = getCurrentFragmentManager();
        if (manager == null || manager.isStateSaved())
            return;
        AppDialogFragment prev = (AppDialogFragment) manager.findFragmentByTag(tag);
        if (prev == null)
            return;
        // The dialog is marked with setShown(true) at once, and the actual removal happens after
        // the delay, through closeDialog(tag).
        ActivityRunnable activityRunnable = createCloseRunnable(tag);
        cancelRunnableOnMainThread(activityRunnable);
        prev.setShown(true);
        postRunnableOnMainThread(activityRunnable, delay);
    }


    public FragmentManager getCurrentFragmentManager() {
        return getSupportFragmentManager();
    }

    // activity result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getCurrentFragmentManager();
        // Results are forwarded to every fragment in this manager, and null entries are skipped.
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager manager = getCurrentFragmentManager();
        // Permission results are forwarded the same way as activity results.
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * 显示 Snackbar
     *
     * @param rootViewId snacker容器
     * @param msgId      内容
     * @param duration   时长
     * @return Snackbar
     */
    public Snackbar showSnackbar(int rootViewId, int msgId, int duration) {
        return showSnackbar(rootViewId, getString(msgId), duration);
    }

    public Snackbar showSnackbar(int rootViewId, String msg, int duration) {
        return showSnackbar(findViewById(rootViewId), msg, duration);
    }

    public Snackbar showSnackbar(View view, String msg, int duration) {
        // Returns null without showing anything when the view is missing, for example when
        // findViewById found no view.
        if (view == null || view.getContext() == null)
            return null;
        Snackbar snackbar = Snackbar.make(view, msg, duration);
        snackbar.show();
        return snackbar;
    }

    public Snackbar showSnackbar(int rootViewId, int msgId, int action, int duration,
                                 View.OnClickListener onClickListener) {
        return showSnackbar(rootViewId, getString(msgId), getString(action), duration,
                onClickListener);
    }

    public Snackbar showSnackbar(int rootViewId, String msg, String action,
                                 int duration, View.OnClickListener onClickListener) {
        return showSnackbar(findViewById(rootViewId), msg, action, duration, onClickListener);
    }

    public Snackbar showSnackbar(View view, String msg, String action,
                                 int duration, View.OnClickListener onClickListener) {

        if (view == null || view.getContext() == null)
            return null;
        Snackbar snackbar = Snackbar.make(view, msg, duration);
        snackbar.setAction(action, onClickListener);
        snackbar.show();
        return snackbar;
    }

    public boolean isInterceptAllEvent() {
        return isInterceptEvent;
    }

    public void setInterceptAllEvent(boolean intercept) {
        isInterceptEvent = intercept;
    }
}
