package com.selsavex.zxpt.user.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.DeviceUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.IntentRouter;
import com.selsavex.zixun.LocalBroadcast;
import com.selsavex.zixun.PageNameTracker;
import com.selsavex.zixun.PageTracker2;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.exception.InitializationNotCompleteException;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * Set from the runtime class, so each subclass gets its own simple name.
     */
    public String mTag = getClass().getSimpleName();

    public BasePresenter2 mPresenter;

    private ToolbarView mToolbarView;

    private BroadcastReceiver mLocalBroadcastReceiver;

    public FragmentManager mFragmentManager;

    private Window mWindow;

    public void onSaveInstanceState(Bundle outState) {
        // super is deliberately not called, so no instance state is saved
    }

    private void initPresenter() {
        mPresenter = getPresenter();
        if (mPresenter != null) {
            // A presenter needs a BaseView to attach to; a subclass that returns a presenter
            // without implementing the view fails fast during onCreate.
            if (this instanceof BaseView) {
                mPresenter.attachView((BaseView) this);
                mPresenter.start();
            } else {
                throw new InitializationNotCompleteException(getClass().getSimpleName() +
                    " must implements XxxContract.View");
            }
        }
    }

    private void registerLocalReceiver() {
        // The receiver is created once and then reused: it is registered in onStart and
        // unregistered in onStop, so each start registers the same instance again.
        if (mLocalBroadcastReceiver == null) {
            mLocalBroadcastReceiver = createBroadcastReceiver();
            if (mLocalBroadcastReceiver == null) {
                return;
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        String[] actions = createLocalBroadcastReceiverActions();
        // With no actions the receiver is still registered, but with an empty filter it receives
        // nothing.
        if (actions != null && actions.length > 0) {
            for (String action : actions) {
                intentFilter.addAction(action);
            }
        }
        LocalBroadcast.getInstance(getApplicationContext()).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    private void unregisterLocalReceiver() {
        if (mLocalBroadcastReceiver != null) {
            LocalBroadcast.getInstance(getApplicationContext()).unregisterReceiver(mLocalBroadcastReceiver);
        }
    }

    public BroadcastReceiver createBroadcastReceiver() {
        return null;
    }

    public String[] createLocalBroadcastReceiverActions() {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to every non-null child fragment, so fragments that started requests
        // themselves still get their callbacks.
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before the content view is set, so the first layout already uses
        // that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutViewId());
        StatusBarUtils.setColor(this, Color.WHITE);
        // Injection needs the content view in place, so setContentView must run first.
        ViewInjector.inject(this);
        mFragmentManager = getSupportFragmentManager();
        // initData runs before the presenter starts, so subclasses can read intent extras the
        // presenter depends on.
        initData(getIntent());
        IntentRouter.getInstance().handleIntent(getIntent());
        initPresenter();
        mWindow = getWindow();
        if (DeviceUtils.isAboveLollipop()) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (DeviceUtils.isKitKat()) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
        // Posting to the decor view defers onDelayLoad until after the first layout pass, keeping
        // heavy loading off the initial frame.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                onDelayLoad();
            }
        });
    }

    public abstract int getLayoutViewId();

    public void initData(Intent intent) {
    }

    public abstract void initView();

    public void onDelayLoad() {
    }

    public void onDestroy() {
        super.onDestroy();
        // onStop has unregistered it already; unregistering again does nothing.
        unregisterLocalReceiver();
        if (mPresenter != null) {
            // The presenter is stopped before it is destroyed.
            mPresenter.stop();
            mPresenter.destroy();
        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routes intents delivered to an existing instance, the same way as the launch intent in
        // onCreate.
        IntentRouter.getInstance().handleIntent(intent);
    }

    public void onPause() {
        super.onPause();
        PageTracker2.pageEnd(this);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    public void onResume() {
        super.onResume();
        PageTracker2.pageStart(this);
    }

    public void onStart() {
        super.onStart();
        registerLocalReceiver();
    }

    public void onStop() {
        super.onStop();
        unregisterLocalReceiver();
    }

    /**
     * initToolbar looks up R.id.toolbar; a layout without it makes every toolbar method throw a
     * NullPointerException.
     */
    public final void setGoneToolbar() {
        initToolbar();
        mToolbarView.setVisibility(View.GONE);
    }

    @TargetApi(21)
    public final void setStatusBarColor(int colorRes) {
        if (DeviceUtils.isAboveLollipop()) {
            // mWindow is only assigned in onCreate, so this must not be called before onCreate has
            // run.
            mWindow.setStatusBarColor(ResourceUtils.getColor(colorRes));
        }
    }

    private void initToolbar() {
        if (mToolbarView == null) {
            mToolbarView = findViewById(R.id.toolbar);
        }
    }

    public BasePresenter2 getPresenter() {
        return null;
    }

    public final void setToolbarBackView(final ToolbarView.OnToolbarLeftClickListener listener) {
        // Wraps the listener so a null listener gives a back arrow that does nothing on click.
        setToolbarLeft(R.drawable.toolbar_arrow_left, new ToolbarView.OnToolbarLeftClickListener() {
            @Override
            public void onToolbarLeftClick() {
                if (listener != null) {
                    listener.onToolbarLeftClick();
                }
            }
        });
    }

    public final void setToolbarBackgroundColor(int colorRes) {
        initToolbar();
        mToolbarView.setBgColor(colorRes);
        mToolbarView.setVisibility(View.VISIBLE);
    }

    public final void setToolbarLeft(int iconRes, ToolbarView.OnToolbarLeftClickListener onToolbarLeftClickListener) {
        initToolbar();
        mToolbarView.setLeftRes(iconRes);
        mToolbarView.setOnToolbarLeftClickListener(onToolbarLeftClickListener);
        mToolbarView.setVisibility(View.VISIBLE);
    }

    public final void setToolbarLineGone() {
        initToolbar();
        mToolbarView.setLineGone();
    }

    public final void setToolbarRight(int iconRes, ToolbarView.OnToolbarRightClickListener onToolbarRightClickListener) {
        initToolbar();
        mToolbarView.setRightRes(iconRes);
        mToolbarView.setOnToolbarRightClickListener(onToolbarRightClickListener);
        mToolbarView.setVisibility(View.VISIBLE);
    }

    public final void setToolbarRightGone() {
        initToolbar();
        mToolbarView.setToolbarRightGone();
    }

    public final void setToolbarTitle(int titleRes) {
        initToolbar();
        mToolbarView.setTitle(ResourceUtils.getString(titleRes));
        mToolbarView.setVisibility(View.VISIBLE);
        // Also sets the activity title, which the String overload does not do.
        setTitle(ResourceUtils.getString(titleRes));
    }

    public final void setToolbarTitle(String title) {
        initToolbar();
        mToolbarView.setTitle(title);
        mToolbarView.setVisibility(View.VISIBLE);
    }

    public final void setToolbarTitleColor(int colorRes) {
        initToolbar();
        mToolbarView.setTitleColor(colorRes);
        mToolbarView.setVisibility(View.VISIBLE);
    }

    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // Commits only when the manager check passes and the fragment is not yet added, so
        // repeated calls with the same fragment are skipped.
        if (!mFragmentManager.isStateSaved() && !fragment.isAdded()) {
            transaction.commit();
        }
    }

    public void switchContent(Fragment from, Fragment to) {
        switchContent(from, to, null);
    }

    public void switchContent(Fragment from, Fragment to, Bundle args) {
        if (to != null) {
            // The page name is recorded before the transaction, even when from is null.
            PageNameTracker.getInstance().setPageName(to.getClass().getSimpleName());
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // With no current fragment, the switch falls back to showFragment, and the transaction
        // begun above is left unused.
        if (from == null) {
            showFragment(to);
            return;
        }
        if (from.isAdded()) {
            transaction.hide(from);
        }
        // A fragment already added keeps its old arguments; args are applied only on first add.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            to.setArguments(args);
            transaction.add(R.id.fragment_container, to);
        }
        // The commit is skipped when the manager check fails, in which case the switch is dropped.
        if (!mFragmentManager.isStateSaved()) {
            transaction.commit();
        }
    }


    /**
     * 设置标题左侧返回键
     */
    public final void setToolbarBackView() {
        setToolbarBackView(R.drawable.toolbar_arrow_left);
    }

    /**
     * 设置标题左侧返回键，点击关闭页面
     */
    public final void setToolbarBackView(int iconRes) {
        setToolbarLeft(iconRes, new ToolbarView.OnToolbarLeftClickListener() {
            @Override
            public void onToolbarLeftClick() {
                finish();
            }
        });
    }

}
