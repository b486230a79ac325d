package com.quavavo.o2o.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;

/**
 * Prefers a view overlaid on the top activity's decor view and falls back to a system Toast; init
 * must run first, as every call reads mHandler and mContext.
 */
public class Toaster {
	private static Toast toast;
	private static TopActivityHandler mHandler;
	private static Context mContext;

	public static void init(TopActivityHandler handler, Context context) {
		mHandler = handler;
		mContext = context;

	}

	public static void show(String message) {
		show(message, false);
	}

	public static void show(String message, boolean isLong) {
		showQToast(message, isLong, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	public static void show(int msgId) {
		String msg = mContext.getString(msgId);
		show(msg);
	}

	public static void show(String callback, int code) {
		show(callback + " (" + code + ")");
	}

	public static void showCenter(String callback, Object code) {
		showCenter(callback + " (" + code + ")");
	}

	public static void showCenter(String message) {
		showQToast(message, false, Gravity.CENTER);
	}

	/**
	 * Views may only be touched on the main thread, so other threads repost the same call there.
	 */
	private static void showQToast(final String msg, final boolean isLong, final int gravity) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			TextView txtView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.qtoast_content_txt, null, false);
			txtView.setText(msg);
			if (!showQToast(txtView, isLong, gravity)) {
				toast = Toast.makeText(mContext, msg, isLong ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
				toast.setGravity(gravity, 0, 0);
				toast.show();
			}
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showQToast(msg, isLong, gravity);
				}
			});
		}
	}

	/**
	 * Returns false when there is no live top activity or the overlay fails, letting the caller
	 * fall back to a system Toast.
	 */
	public static boolean showQToast(View view, boolean isLong, int gravity) {
		// Cancels any earlier fallback Toast and removes any overlay on this window, so only one
		// message shows at a time.
		hideToast();
		Activity activity = mHandler.getTopActivity();
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		FrameLayout contenView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.qtoast_content, decorView, false);

		try {
			hideQToast(decorView, null, false);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contenView.getLayoutParams();
			// The margins keep the overlay off the status bar and, where present, the navigation
			// bar.
			params.topMargin=getStatusBarHeight(mContext);
			if(checkDeviceHasNavigationBar(mContext)){
				params.bottomMargin=getNavigationBarHeight(mContext);
			}
			if (gravity == 0) {
				gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			}
			if (params instanceof FrameLayout.LayoutParams) {
				((FrameLayout.LayoutParams) params).gravity = gravity;
			}
			contenView.addView(view);
			decorView.addView(contenView, params);

			final Animation ani = AnimationUtils.loadAnimation(mContext, R.anim.qtoast_alpha021);
			contenView.startAnimation(ani);
			RmTask rmTask = new RmTask(decorView, contenView);
			// The removal task is stored as the tag so an early hide can cancel it with
			// removeCallbacks.
			contenView.setTag(rmTask);
			// Removal comes after 3500 ms for long messages and 2000 ms for short ones.
			contenView.postDelayed(rmTask, isLong ? 3500 : 2000);
			return true;
		} catch (Throwable t) {
			hideQToast(decorView, contenView, false);
			Log.e("Toaster", t.getMessage(), t);
		}
		return false;
	}

	/**
	 * A null targetView removes any overlay; a non-null one removes it only while it is still the
	 * one shown, so a late RmTask from an older toast leaves a newer toast in place.
	 */
	private static synchronized void hideQToast(final ViewGroup decorView, final View targetView, boolean anim) {
		View contentView = decorView.findViewById(R.id.qtoast_content);
		if (contentView != null) {
			RmTask rmTask = (RmTask) contentView.getTag();
			if (targetView == null) {
				contentView.removeCallbacks(rmTask);
				decorView.removeView(contentView);
			} else {
				if (targetView != contentView) {
					return;
				}
			}

			// With anim set, the fade-out finishes first and then calls back with anim false to do
			// the removal.
			if (!anim) {
				contentView.removeCallbacks(rmTask);
				decorView.removeView(contentView);
			} else {
				Animation ani = AnimationUtils.loadAnimation(mContext, R.anim.qtoast_alpha120);
				ani.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						hideQToast(decorView, targetView, false);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				contentView.startAnimation(ani);
			}
		}
	}

	private static void hideToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	static class RmTask implements Runnable {
		private final ViewGroup decor;
		private final View view;

		public RmTask(ViewGroup decor, View view) {
			this.decor = decor;
			this.view = view;
		}

		@Override
		public void run() {
			hideQToast(decor, view, false);
		}
	}

	/**
	 * is has navigation bar in current device
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {

		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();

		boolean hasBackKey = KeyCharacterMap.deviceHasKey(android.view.KeyEvent.KEYCODE_BACK);

		// Reports a navigation bar only when the device has neither a permanent menu key nor a
		// hardware back key.
		return !hasMenuKey && !hasBackKey;

	}

	/**
	 * get navigation bar height
	 */
	public static int getNavigationBarHeight(Context mContext) {

		Resources resources = mContext.getResources();

		int identifier = resources.getIdentifier("navigation_bar_height", "dimen",

				"android");

		//获取NavigationBar的高度

		int height = resources.getDimensionPixelSize(identifier);

		return height;

	}

	/**
	 * get status bar height
	 */
	private static int getStatusBarHeight(Context mContext) {

		Resources resources = mContext.getResources();

		int resourceId = resources.getIdentifier("status_bar_height", "dimen",

				"android");

		int statusBarHeight = resources.getDimensionPixelSize(resourceId);

		return statusBarHeight;

	}

	public interface TopActivityHandler {
		Activity getTopActivity();
	}
}
