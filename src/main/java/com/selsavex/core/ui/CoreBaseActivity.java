package com.selsavex.core.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavex.core.R;
import com.selsavex.core.utils.NetState;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.BaseDataView;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.BaseDialogFragment4;
import com.selsavex.zixun.ActivityStack;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.ScreenAdapterConfig;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selsavex.zixun.DeviceUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.PermissionHelper2;

public abstract class CoreBaseActivity<P extends BasePresenter> extends CoreAbsActivity<P> implements NetState.NetStateListener, BaseDataView {
    public FragmentManager mFragmentManager;
    public static final String OPEN_PARAMS_KEY = "open_params_key";
    public String jsonParams;
    public final String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;
    public ProgressDialog mProgressDialog;
    private boolean mSwipeBackEnable;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The intent title overrides the page title only when it is non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(Intent.EXTRA_TITLE))) {
            mPageTitle = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        }
        jsonParams = getIntent().getStringExtra(OPEN_PARAMS_KEY);

        mFragmentManager = getSupportFragmentManager();

        // Screen adaptation is enabled before super.onCreate, so it is already set while the base
        // class configures density and tracking.
        ScreenAdapterConfig.setAdapterEnabled(true);
        super.onCreate(savedInstanceState);
        //核心代码:注册rxbus
        register(subscribeEvents());
        setContentView(getContentViewLayoutId());
        // Binding must follow setContentView so that initViews and initData see bound views.
        mUnbinder = ButterKnife.bind(this);
        initViews();
        initData();
        initStatusBarColor();
        ActivityStack.getInstance().push(this);

        Logger.d("ClassName=" + TAG);
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onDestroy() {

        // Subscriptions, view bindings and the dialog are released before super.onDestroy, which
        // then disposes the presenter.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        dismissProgress();
        ActivityStack.getInstance().pop(this);
        super.onDestroy();

    }

    public abstract void initViews();

    public abstract int getContentViewLayoutId();


    public abstract void initData();

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void dismissProgress() {
        // Dismissing can throw IllegalStateException once the window is gone. The exception is
        // logged and swallowed.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void initStatusBarColor() {
        if (DeviceUtils.isTranslucentSupported()) {
            StatusBarUtils.setTranslucentStatusBar(CoreBaseActivity.this,
                    ContextCompat.getColor(CoreBaseActivity.this, R.color.transparent_20));
        } else {
            StatusBarUtils.setStatusBarColor(CoreBaseActivity.this, Color.WHITE);
        }
    }

    public void setNavigationBarColor(int color) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().setNavigationBarColor(color);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void showProgressBar() {
        //创建进度条对象
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this,R.style.ProgressDialogTheme);
            mProgressDialog.setCancelable(false);
        }
        try {
            if (!isFinishing() && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
                // The layout is set after show(), replacing the default dialog content. The
                // animation is limited to the first 70% of its progress.
                mProgressDialog.setContentView(R.layout.progressbar_layout);
                LottieAnimationView animationView = mProgressDialog.findViewById(R.id.progress_bar);
                // findViewById returns null if the layout lacks this id. The resulting exception
                // is caught below and only logged.
                animationView.setMinAndMaxProgress(0,0.7f);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    @Override
    public void onLine() {
    }

    @Override
    public void offLine() {
    }

    public void register(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // The container is created lazily, so onDestroy must null-check it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public Disposable subscribeEvents() {
        return EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe((o) -> {
                    dispatchRxEvent(o);
                });
    }

    /**
     * Null events are dropped. The base handler always runs before the subclass hook.
     */
    private void dispatchRxEvent(Object o) throws Exception {
        if (o != null) {
            dealRxBusEventBase(o);
            dealRxBusEvent(o);
        }
    }

    public void dealRxBusEvent(Object e) {

    }
    public void dealRxBusEventBase(Object e){

    }

    public final void showDialogFragment(BaseDialogFragment4 dialogFragment) {
        try {
            final String simpleName = dialogFragment.getClass().getSimpleName();
            // The fragment class's simple name is the tag, so at most one instance per dialog
            // class is meant to exist. An earlier instance is removed in its own committed
            // transaction before the new one is added.
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            Fragment prev = mFragmentManager.findFragmentByTag(simpleName);
            if (prev != null) {
                transaction.remove(prev);
                transaction.commit();
                transaction = mFragmentManager.beginTransaction();
            }
            transaction.add(dialogFragment, simpleName);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDialog(BaseDialogFragment4 dialogFragment) {
        try {
            final String simpleName = dialogFragment.getClass().getSimpleName();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            Fragment prev = mFragmentManager.findFragmentByTag(simpleName);
            boolean hasExist = false;
            if (prev != null) {
                hasExist = true;
                transaction.remove(prev);
            }
            transaction.setPrimaryNavigationFragment(null);
            // If an earlier instance is added, visible or being removed, only the removal is
            // committed and the new dialog is not shown. A later call will then show it.
            if (hasExist && (prev.isAdded() || prev.isVisible() || prev.isRemoving())) {
                transaction.commit();
            } else {
                dialogFragment.show(transaction, simpleName);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


}
