package com.quavavo.o2o.widget.dialog;

import android.app.Activity;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

/**
 * Draws its content straight into the activity's decor FrameLayout instead of a separate window,
 * and while showing takes over the window callback so input reaches this object first.
 */
public abstract class AbsDialog implements KeyEvent.Callback , Window.Callback
{
    private final Window mWindow;
    private boolean mShowing = false;
    private final Window.Callback mWindowCallback;
    private final FrameLayout decorView;
    private final Activity activity;
    private View content;
    private boolean mCanceled = true;
    private SparseArrayCompat<View> viewHolder = new SparseArrayCompat<View>(7);

    public AbsDialog(Activity activity)
    {
        this.activity = activity;
        decorView = (FrameLayout) activity.getWindow().getDecorView();
        mWindow = activity.getWindow();
        // The activity's own callback is kept so it can be put back on dismiss; losing it would
        // leave the activity deaf to input after the first show.
        mWindowCallback = mWindow.getCallback();
        // Called from the constructor, so subclass overrides run before subclass field
        // initialisers; fields they set here must not also have initialisers.
        content = getContentView();
        // Uses the subclass's layout rules; call reqLayoutParams again after anything those rules
        // depend on changes.
        content.setLayoutParams(setLayoutParams(decorView, content));
    }

    public Activity getActivity()
    {
        return activity;
    }

    public boolean ismShowing()
    {
        return mShowing;
    }

    public void reqLayoutParams()
    {
        content.setLayoutParams(setLayoutParams(decorView, content));
    }

    public abstract View getContentView();

    protected abstract FrameLayout.LayoutParams setLayoutParams(FrameLayout decorView, View content);

    /**
     * Applies the callback that matches mShowing, so mShowing must be updated before calling it.
     */
    public void setCallBack()
    {
        if (mShowing)
        {
            mWindow.setCallback(this);
        } else
        {
            mWindow.setCallback(mWindowCallback);
        }
    }

    public void show()
    {
        // Floating windows such as real dialogs are skipped; show does nothing there.
        if (!mWindow.isFloating())
        {
            // A second show while already showing is ignored, so the content is never added to the
            // decor twice.
            if (!mShowing)
            {
                mShowing = true;
                setCallBack();
                decorView.addView(content);
            }
        }
    }

    public void dismiss()
    {
        cancel();
    }

    private void cancel()
    {
        // If decorView or content is null this branch still runs and removeView is called; only
        // the mShowing test guards a normal repeat dismiss.
        if (mShowing || decorView == null || content == null)
        {
            mShowing = false;
            decorView.removeView(content);
            setCallBack();
        }
    }

    /**
     * 向窗口发送按键事件。这是所有输入事件进入客户端应用程序的第一条路。
     *
     * @param event key事件信息
     * @return 如果这个event被当前键盘的view消费掉了,返回true，如果不是返回false。
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        Log.d(AbsDialog.class.getSimpleName(), "dispatchKeyEvent: ");

        // Views in the window get the key first; only unconsumed keys fall through to this
        // object's onKeyDown and onKeyUp.
        if (mWindow.superDispatchKeyEvent(event))
        {
            return true;
        }

        return event.dispatch(this, decorView != null ? decorView.getKeyDispatcherState() : null, this);
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event)
    {
        Log.d(AbsDialog.class.getSimpleName(), "dispatchKeyShortcutEvent: ");
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent event)
    {
        Log.d(AbsDialog.class.getSimpleName(), "dispatchTouchEvent: " + event.getAction());
        // While showing, every touch is taken here and never reaches the activity's views,
        // including touches inside the dialog content.
        return mShowing ? onTouchEvent(event) : mWindow.superDispatchTouchEvent(event);
    }

    private boolean onTouchEvent(MotionEvent event)
    {
        boolean isConsume = false;
        if (content != null)
        {
            // Any finger lift dismisses when cancelable, wherever it lands on screen.
            if (event.getAction() == MotionEvent.ACTION_UP && mCanceled)
            {
                dismiss();
                isConsume = true;
            }
        }
        return isConsume;
    }

    public boolean dispatchTrackballEvent(MotionEvent ev)
    {
        Log.d(AbsDialog.class.getSimpleName(), "dispatchTrackballEvent: ");
        return false;
    }

    public boolean dispatchGenericMotionEvent(MotionEvent ev)
    {
        Log.d(AbsDialog.class.getSimpleName(), "dispatchGenericMotionEvent: ");
        return false;
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
    {
        Log.d(AbsDialog.class.getSimpleName(), "dispatchPopulateAccessibilityEvent: ");
        return false;
    }

    public View onCreatePanelView(int featureId)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onCreatePanelView: ");
        return null;
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onCreatePanelMenu: ");
        return false;
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onPreparePanel: ");
        return false;
    }

    public boolean onMenuOpened(int featureId, Menu menu)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onMenuOpened: ");
        return false;
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onMenuItemSelected: ");
        return false;
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onWindowAttributesChanged: ");
    }

    public void onContentChanged()
    {
        Log.d(AbsDialog.class.getSimpleName(), "onContentChanged: ");
    }

    /**
     * 通知当前窗口的焦点已经改变。
     *
     * @param hasFocus 当前窗口是否获得焦点
     */
    public void onWindowFocusChanged(boolean hasFocus)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onWindowFocusChanged: ");
    }

    public void onAttachedToWindow()
    {
        Log.d(AbsDialog.class.getSimpleName(), "onAttachedToWindow: ");
    }

    public void onDetachedFromWindow()
    {
        Log.d(AbsDialog.class.getSimpleName(), "onDetachedFromWindow: ");
    }

    public void onPanelClosed(int featureId, Menu menu)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onPanelClosed: ");
    }

    public boolean onSearchRequested()
    {
        Log.d(AbsDialog.class.getSimpleName(), "onSearchRequested: ");
        return false;
    }

    public boolean onSearchRequested(SearchEvent searchEvent)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onSearchRequested: ");
        return false;
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onWindowStartingActionMode: ");
        return null;
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onWindowStartingActionMode: ");
        return null;
    }

    public void onActionModeStarted(ActionMode mode)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onActionModeStarted: ");
    }

    public void onActionModeFinished(ActionMode mode)
    {
        Log.d(AbsDialog.class.getSimpleName(), "onActionModeFinished: ");
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Tracking the back key on down is what lets onKeyUp see isTracking and treat the release
        // as a back press.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            event.startTracking();
            return true;
        }
        return false;
    }

    /**
     * 按住某个键不放并且该键重复事件发生时调用。
     */
    public boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Only a tracked, uncancelled back release counts, so a back press that began before
        // showing does not close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled())
        {
            onBackPressed();
            return true;
        }
        return false;
    }


    private void onBackPressed()
    {
        if (mCanceled)
        {
            cancel();
        }
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
    {
        return false;
    }
}
