package com.selsavex.imagepick;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selsavex.zixun.ActivityStack;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.DeviceUtils;
import io.reactivex.disposables.Disposable;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.ScreenAdapterConfig;
import com.selsavex.zixun.StatusBarUtils;

public abstract class BaseActivity extends AbsActivity {
    public final String className = getClass().getSimpleName();
    public CompositeDisposable disposables;
    public ProgressDialog progressDialog;
    public Unbinder unbinder;

    public abstract int getContentViewLayoutId();

    public abstract void initData();

    public abstract void initViews();

    public void dealRxBusEvent(Object obj) {
    }

    public void dealRxBusEventBase(Object obj) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        String title = getIntent().getStringExtra("android.intent.extra.TITLE");
        if (!TextUtils.isEmpty(title)) {
            getIntent().getStringExtra("android.intent.extra.TITLE");
        }
        getIntent().getStringExtra("open_params_key");
        getSupportFragmentManager();
        // Enabled before super.onCreate, where the density rescale runs.
        ScreenAdapterConfig.setAdapterEnabled(true);
        super.onCreate(bundle);
        // The subscription is registered before the content view and views exist, so events
        // dispatched early reach handlers before initViews.
        register(subscribeEvents());
        setContentView(getContentViewLayoutId());
        // Binding must follow setContentView so the bound views exist.
        this.unbinder = ButterKnife.bind(this);
        initViews();
        initData();
        initStatusBarColor();
        ActivityStack.getInstance().push(this);
        register(EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(tEvent -> {
        }));
        Logger.debug("ClassName=" + this.className);
    }

    @Override
    public void onDestroy() {
        // Disposing drops all event subscriptions so no handler runs on a destroyed activity.
        if (this.disposables != null) {
            this.disposables.dispose();
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        // A dialog still showing would leak its window once the activity is gone.
        dismissProgress();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.handleRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void initStatusBarColor() {
        if (DeviceUtils.isTranslucentSupported()) {
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent_20));
        } else {
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        }
    }

    public Disposable subscribeEvents() {
        return EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(tEvent -> dispatchRxBusEvent(tEvent));
    }

    private void dispatchRxBusEvent(Object tEvent) throws Exception {
        // Null events are dropped; the base handler always runs before the subclass handler.
        if (tEvent != null) {
            dealRxBusEventBase(tEvent);
            dealRxBusEvent(tEvent);
        }
    }

    public void register(Disposable disposable) {
        if (disposable != null) {
            // The container is made lazily on first registration, so it stays null when nothing
            // was registered.
            if (this.disposables == null) {
                this.disposables = new CompositeDisposable();
            }
            this.disposables.add(disposable);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    public void dismissProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            Logger.error(e.getMessage());
        }
    }
}
