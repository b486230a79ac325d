package com.selsavex.share.ui;

import android.app.ProgressDialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.share.R;
import com.selsavex.zixun.DrawableUtils;
import com.selsavex.zixun.DeviceUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.StatusBarUtils;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Activity 基类
 *
 */
@Instrumented
public abstract class BaseActivity extends AppCompatActivity {

	private final static String TAG = "BaseActivity";

	private float sNoncompatDensity;

	private float sNoncompatScaledDensity;

	private ComponentCallbacks componentCallbacks;

	private Unbinder mUnbinder;

	private FragmentManager mFragmentManager;

	public ProgressDialog mProgressDialog;

	public Context getContext() {
		return this;
	}

	/**
	 * 获取布局id
	 */
	public abstract int getContentViewLayoutId();

	/**
	 * 初始化视图
	 */
	public abstract void initViews();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * Rescales app and activity metrics so the screen width is always 360 dp, e.g. 1080 px wide
	 * gives density 3 and densityDpi 480.
	 */
	private void setCustomDensity() {
		DisplayMetrics appDisplayMetrics = this.getApplication().getResources().getDisplayMetrics();
		// The zero check makes the original densities get captured and the callback get registered
		// only on the first call per instance.
		if (this.sNoncompatDensity == 0) {
			this.sNoncompatDensity = appDisplayMetrics.density;
			this.sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
			this.registerComponentCallbacks(this.componentCallbacks = new ComponentCallbacks() {
				@Override
				public void onConfigurationChanged(final Configuration newConfig) {
					// Refreshes the saved scaled density after a font size change, so later calls
					// keep the user's font scale.
					if (!(newConfig == null || newConfig.fontScale <= 0.0F)) {
						BaseActivity.this.sNoncompatScaledDensity =
							BaseActivity.this.getApplication().getResources().getDisplayMetrics().scaledDensity;
					}

				}

				@Override
				public void onLowMemory() {

				}
			});
		}

		float targetDensity = appDisplayMetrics.widthPixels / 360.0F;
		// Keeps the old ratio of scaled density to density, so text still follows the font scale
		// setting.
		float targetScaledDensity = targetDensity * (this.sNoncompatScaledDensity / this.sNoncompatDensity);
		int targetDensityDpi = (int)(160.0F * targetDensity);
		appDisplayMetrics.density = targetDensity;
		appDisplayMetrics.scaledDensity = targetScaledDensity;
		appDisplayMetrics.densityDpi = targetDensityDpi;
		DisplayMetrics activityDisplayMetrics = this.getResources().getDisplayMetrics();
		activityDisplayMetrics.density = targetDensity;
		activityDisplayMetrics.scaledDensity = targetScaledDensity;
		activityDisplayMetrics.densityDpi = targetDensityDpi;
	}

	/**
	 * IllegalStateException and IllegalArgumentException (the dialog's window is no longer
	 * attached) are caught and logged, so calling this after the window is gone does not crash.
	 */
	public void dismissProgress() {
		try {
			if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
				this.mProgressDialog.dismiss();
			}
		} catch (IllegalStateException | IllegalArgumentException e) {
			Log.e(TAG, e.getMessage());
		}

	}

	public void initStatusBarColor() {
		if (DeviceUtils.isLightStatusBarUnsupported()) {
			StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.transparent_20));
		} else {
			StatusBarUtils.setLightColor(this, Color.WHITE);
		}

	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mFragmentManager is only set once showFragment has been called
		if (this.mFragmentManager == null) {
			return;
		}
		// Passes the result on to every non-null fragment that showFragment added.
		List<Fragment> fragments = this.mFragmentManager.getFragments();
		if (fragments != null && fragments.size() > 0) {
			for (Fragment fragment : fragments) {
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		// Must run before setContentView so the layout is inflated with the new density.
		this.setCustomDensity();
		if (Build.VERSION.SDK_INT > 23) {
			this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_fcfcfc));
		}

		this.initStatusBarColor();
		this.setContentView(this.getContentViewLayoutId());
		this.mUnbinder = ButterKnife.bind(this);
		this.initViews();
		this.initData();
		ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.mUnbinder != null) {
			this.mUnbinder.unbind();
		}
		if (this.componentCallbacks != null) {
			this.unregisterComponentCallbacks(this.componentCallbacks);
		}

	}

	public final void showFragment(final int containerViewId, final Fragment fragment) {
		this.mFragmentManager = this.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = this.mFragmentManager.beginTransaction();
		fragmentTransaction.add(containerViewId, fragment);
		// Commits only when the manager check passes and the fragment is not already added, so a
		// repeated call adds nothing.
		if (!this.mFragmentManager.isStateSaved() && !fragment.isAdded()) {
			fragmentTransaction.commit();
		}

	}

	/**
	 * 显示进度条
	 */
	public void showProgressBar() {
		if (this.mProgressDialog == null) {
			// The dialog is built once and reused; it cannot be cancelled by the user.
			this.mProgressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
			this.mProgressDialog.setCancelable(false);
		}

		try {
			// Skips showing while finishing or already visible; any exception, including a missing
			// progress_bar view, is only logged.
			if (!this.isFinishing() && !this.mProgressDialog.isShowing()) {
				this.mProgressDialog.show();
				// The content view is set after show(), so the custom layout replaces the default
				// dialog body.
				this.mProgressDialog.setContentView(R.layout.progressbar_layout);
				ProgressBar progressBar =
					(ProgressBar)this.mProgressDialog.findViewById(R.id.progress_bar);
				Drawable bar = progressBar.getIndeterminateDrawable();
				DrawableUtils.setTint(bar, ContextCompat.getColor(this, android.R.color.white));
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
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
		super.onStop();
		ActivityInfo.stopActivity();
	}
}
