package com.library.quick.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.StatusBarTranslucentUtils;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;
import com.cyvirel.quick.base_library.exception.runtime.InitializationException;
import com.cyvirel.quick.ui.rxjava.ActivityLifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * Adds keyboard show/hide detection, toolbar helpers and pause tracking on top of the shared base
 * activity.
 */
public abstract class BaseActivity extends com.cyvirel.quick.ui.activity.BaseActivity {
    /**
     * Offset bounds in pixels for treating a visible-height change as a keyboard event; both stay
     * 0 unless assigned elsewhere.
     */
    public static int OFFSET_MAX;
    public static int OFFSET_MIN;
    public boolean inPauseState;
    public FrameLayout mContentVeiw;
    public View mReLayoutView;
    public FrameLayout.LayoutParams mReLayoutViewParams;
    private boolean isShowKeyboard;
    private int lastHeight;
    private ToolbarView mToolbarView;
    private boolean isReLayout;
    private int mKeyBoardHeigh;
    private int mKeyBoardTop;
    private SparseArray<KeyboardFocusListener> mTransViewArray = new SparseArray<>();

    private void initToolbar() {
        if (mToolbarView == null) {
            mToolbarView = (ToolbarView) findViewById(R.id.toolbar);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {

    }


    /**
     * 重写此方法后请务必保留,并添加逻辑{super.onResume();inPauseState = false;}
     */
    @Override
    public void onResume() {
        super.onResume();
        inPauseState = false;
    }

    /**
     * 重写此方法后请务必保留,并添加逻辑{super.onPause();inPauseState = true;}
     */
    @Override
    public void onPause() {
        super.onPause();
        inPauseState = true;
    }

    /**
     * @return whether the activity is currently paused
     */
    public boolean isInPauseState() {
        return inPauseState;
    }

    /**
     * Registers a global layout listener on the content view to detect the keyboard showing and hiding.
     */
    public void initWatchKeyboard() {
        if (mContentVeiw != null) {
            return;
        }
        mContentVeiw = (FrameLayout) findViewById(android.R.id.content);
        if (mContentVeiw == null) {
            throw new InitializationException("watchKeyBoard must be called after setContent(View) method");
        }
        // Only in relayout mode is the first child of the content frame captured, so its height
        // can be resized later.
        if (isReLayout) {
            mReLayoutView = mContentVeiw.getChildAt(0);
            mReLayoutViewParams = (FrameLayout.LayoutParams) mReLayoutView.getLayoutParams();
        }
        mContentVeiw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reSizeLayout();
            }
        });
    }

    /**
     * Key board on show.
     *
     * @param keyBoardHeigh height
     * @param keyBoardTop   top position
     */
    public void keyboardOnShow(int keyBoardHeigh, int keyBoardTop) {
        // Hook for subclasses; the base only queries focus and ignores the result.
        getCurrentFocus();
    }

    /**
     * Key board on dismiss. Called by {@link #reSizeLayout()}.
     */
    public void keyboardOnDismiss() {
        // Focus is moved off an EditText once the keyboard closes.
        if (getCurrentFocus() instanceof EditText) {
            shiftFocus();
        }
    }

    @Override
    public void superOnCreateAffter(@Nullable Bundle savedInstanceState) {
        super.superOnCreateAffter(savedInstanceState);
        // Locks portrait orientation and sets the status bar color to opaque white.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void setToolbarBackView() {
        setToolbarBackView(R.drawable.toolbar_arrow_left);
    }

    public final void setToolbarBackView(@DrawableRes int resId) {
        setToolbarLeft(resId, () -> finish());
    }

    public void setTransparentForWindow() {
        setTransparentForWindow(null);
    }

    public void setTransparentForWindow(View view) {
        setTransparentForWindow(false, view);
    }

    public void setTransparentForDrawerLayout(DrawerLayout drawerLayout) {
        StatusBarTranslucentUtils.setTransparentForDrawerLayout(this, drawerLayout);
    }

    /**
     * Relayout mode has to be recorded before initWatchKeyboard, because that method reads the
     * flag to capture the child view.
     */
    public void setTransparentForWindow(boolean isReLayout, View view) {
        this.isReLayout = isReLayout;
        if (this.isReLayout) {
            initWatchKeyboard();
        }
        StatusBarTranslucentUtils.setTransparentForWindow(this, view);
    }

    public final void setToolbarTitle(String title) {
        initToolbar();
        mToolbarView.setTitle(title);
        mToolbarView.setVisibility(View.VISIBLE);
    }

    public final void setToolbarTitle(@StringRes int resId) {
        initToolbar();
        mToolbarView.setTitle(ResourceUtils.getString(resId));
        mToolbarView.setVisibility(View.VISIBLE);
        // Unlike the String overload, this one also sets the activity title.
        setTitle(ResourceUtils.getString(resId));
    }

    public final void setToolbarLeft(@DrawableRes int resId, ToolbarView.OnToolbarLeftClickListener onToolbarLeftClickListener) {
        initToolbar();
        mToolbarView.setLeftRes(resId);
        mToolbarView.setOnToolbarLeftClickListener(onToolbarLeftClickListener);
        mToolbarView.setVisibility(View.VISIBLE);
    }

    public final void setToolbarLineGone() {
        initToolbar();
        mToolbarView.setLineGone();
    }

    public PublishSubject<ActivityLifeCycleEvent> getLifecycleSubject() {
        return mLifecycleSubject;
    }

    /**
     * ReLayout the window if keyboard showed.
     * Detects the keyboard from changes of the visible window frame height.
     */
    private void reSizeLayout() {
        Rect headerFrame = calculateLayoutHeight();
        int headerVisibleHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? headerFrame.bottom : headerFrame.bottom - headerFrame.top;
        if (headerVisibleHeight != lastHeight) {
            // Shrinking by between OFFSET_MIN and OFFSET_MAX counts as a keyboard show, and
            // growing by that much counts as a dismiss. For example, a height going from 1800 to
            // 1000 gives an offset of -800. Changes outside the range only update lastHeight.
            int offset = headerVisibleHeight - lastHeight;
            if (offset < -OFFSET_MIN && offset > -OFFSET_MAX) {
                if (isReLayout) {
                    mReLayoutViewParams.height = headerVisibleHeight;
                    mReLayoutView.requestLayout();
                }
                isShowKeyboard = true;
                keyboardOnShow(mKeyBoardHeigh = Math.abs(offset), mKeyBoardTop = headerFrame.bottom);
            } else if (offset > OFFSET_MIN && offset < OFFSET_MAX) {
                if (isReLayout) {
                    mReLayoutViewParams.height = headerVisibleHeight;
                    mReLayoutView.requestLayout();
                }
                isShowKeyboard = false;
                keyboardOnDismiss();
            }
            // While the keyboard stays visible, its top keeps tracking the frame bottom across
            // smaller layout changes.
            if (isShowKeyboard) {
                mKeyBoardTop = headerFrame.bottom;
            }
            // On the first pass lastHeight is 0, so the offset equals the full height. That only
            // counts as a dismiss if it falls under OFFSET_MAX.
            lastHeight = headerVisibleHeight;
        }
    }


    /**
     * Registers a listener notified when the EditText with the given id gains or loses focus.
     */
    public void watchKeyBoard(int id, @NonNull KeyboardFocusListener listener) {
        // An id of 0 is View.NO_ID and cannot identify a view, so it is ignored.
        if (id == 0) {
            return;
        }
        initWatchKeyboard();
        mTransViewArray.put(id, listener);
    }

    @Override
    public void onFocusChange2EditText(EditText editText) {
        KeyboardFocusListener listener = mTransViewArray.get(editText.getId());
        if (listener != null) {
            listener.onEditFocusGained(editText, isShowKeyboard, mKeyBoardHeigh, mKeyBoardTop);
        }
    }

    @Override
    public void onFocusLoseFromEditText(EditText editText) {
        super.onFocusLoseFromEditText(editText);
        // A focus loss during pause is treated as the keyboard being hidden, because no layout
        // event may report the dismiss.
        if (inPauseState) {
            isShowKeyboard = false;
        }
        KeyboardFocusListener listener = mTransViewArray.get(editText.getId());
        if (listener != null) {
            listener.onEditFocusLost(editText, isShowKeyboard, mKeyBoardHeigh, mKeyBoardTop);
        }
    }

    private Rect calculateLayoutHeight() {
        Rect mHeaderFrame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(mHeaderFrame);
        return mHeaderFrame;
    }

    public interface KeyboardFocusListener {
        /**
         * On edit text focus gain.
         *
         * @param editText the watched edit text that gained focus.
         */
        void onEditFocusGained(EditText editText, boolean isShowKeyboard, int keyBoardHeigh, int keyBoardTop);

        /**
         * On edit text focus lost.
         *
         * @param editText the watched edit text that lost focus.
         */
        void onEditFocusLost(EditText editText, boolean isShowKeyboard, int keyBoardHeigh, int keyBoardTop);
    }
}
