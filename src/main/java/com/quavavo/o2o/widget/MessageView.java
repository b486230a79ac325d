package com.quavavo.o2o.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.DensityUtil;
import com.quavavo.o2o.model.main.SupportEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Vertically scrolling single-line message ticker.
 */
public class MessageView extends FrameLayout{
	
	private OnMessageClickListener listener;
	
	private Handler handler;
	
	private boolean started = false;
	
	private Context context;
	
	TranslateAnimation inAnimation, outAnimation;
	
	private List<View> views = new ArrayList<View>();
	
	/**
	 * One timer per attached view; a cancelled task is replaced by a new one on the same timer.
	 */
	Timer timer;
	
	long scrollInterval;
	
	ScrollTask scrollTask;
	
	/**
	 * topIndex points to the message sliding up and out, and bottomIndex to the one sliding in
	 * from below. Both wrap to 0 when they reach the list size.
	 */
	int topIndex = 0, bottomIndex = 1;
	
	private int childCount;
	
	public MessageView(Context context) {
		super(context);
		initAnimations(context);
	}
	
	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations(context);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAnimations(context);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAnimations(context);
	}

	private void initAnimations(Context context) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
		// Moves the current line up by 36.6dp, one line height, and keeps it there after the
		// animation.
		inAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -DensityUtil.dip2px(context, 36.6f));
		inAnimation.setInterpolator(new OvershootInterpolator());
		inAnimation.setDuration(500);
		inAnimation.setFillAfter(true);
		
		// Starts the next line 36.6dp below and slides it into place.
		outAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, DensityUtil.dip2px(context, 36.6f), Animation.ABSOLUTE, 0f);
		outAnimation.setInterpolator(new OvershootInterpolator());
		outAnimation.setDuration(500);
		outAnimation.setFillAfter(true);
	}
	
	private void showNext() {

		// Wraps here rather than after the increment, so the indices may briefly equal
		// views.size() between ticks.
		if (bottomIndex >= views.size()) {
			bottomIndex = 0;
		}

		if (topIndex >= views.size()) {
			topIndex = 0;
		}

		Logger.debug("MSG","top: " + topIndex + " bottom: " + bottomIndex);

		final View topView = views.get(topIndex);
		View bottomView = views.get(bottomIndex);
		topView.clearAnimation();

		bottomView.clearAnimation();

		// The child count is only refreshed in onMeasure. With a single message it is shown
		// without animation, so top and bottom are the same view.
		if (childCount > 1) {
			topView.startAnimation(inAnimation);
			bottomView.startAnimation(outAnimation);
			topView.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
		} else {
			topView.setVisibility(View.VISIBLE);
			bottomView = topView;
		}

		bottomView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomIndex >= views.size()) {
					bottomIndex = 0;
				}
				if (topIndex >= views.size()) {
					topIndex = 0;
				}
				Logger.debug("MSG","onClick >> top: " + topIndex + " bottom: " + bottomIndex);
				if (listener != null) {
					// Reports topIndex as read at click time, after it has already moved past the
					// message shown.
					listener.onMessageClick(topIndex);
				}
			}
		});
		topIndex++;
		bottomIndex++;
	}
	
	class ScrollTask extends TimerTask {
		@Override
		public void run() {
			// TimerTask runs on the timer thread, so view changes are posted to the main looper.
			handler.post(new Runnable() {
				@Override
				public void run() {
					showNext();
				}
			});
		}
	}
	
	public void stopScroll() {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
	}
	
	public void startScroll(long interval) {
		// An empty list stops here, before showNext could call views.get on it.
		if (views == null || views.size() <= 0) {
			return;
		}
		
		stopScroll();
		
		invalidate();
		
		started = false;
		
		// With one child it is shown once with no timer; with none, nothing is done.
		if (getChildCount() <= 1) {
			if (getChildCount() == 1) {
				showNext();
			}
			return;
		}
		
		if (timer == null) {
			timer = new Timer();
		}
		scrollInterval = interval;
		scrollTask = new ScrollTask();
		// The first tick runs immediately, then repeats every interval ms.
		timer.schedule(scrollTask, 0, interval);
	}
	
	public void setMessages(List<SupportEntity> messageEntity) {
		
		removeAllViews();
		requestLayout();

		topIndex = 0;
		bottomIndex = 1;
		started = false;
		clearDisappearingChildren();
		
		// On null or empty input the old children are removed but views keeps its stale entries.
		if (messageEntity == null || messageEntity.size() <= 0) {
			return;
		}
		
		views.clear();
		
		for (int i = 0; i < messageEntity.size(); i++) {
			View view = View.inflate(context, R.layout.item_main_msg_or_single_line_textview, null);
			((TextView)view.findViewById(R.id.messageTitle)).setText(messageEntity.get(i).getTitle());
			addView(view);
			views.add(view);
		}
		
		startScroll(5000);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		childCount = getChildCount();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrollTask != null && timer == null) {
			startScroll(scrollInterval);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}
	
	public void setListener(OnMessageClickListener listener) {
		this.listener = listener;
	}
	
	public interface OnMessageClickListener {
		 public void onMessageClick(int position);
	}
	
}
