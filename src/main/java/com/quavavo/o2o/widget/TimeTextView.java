package com.quavavo.o2o.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * @decription 时间
 */
public class TimeTextView extends TextView implements Runnable {
	/**
	 * Only the sign of this is checked once counting starts; the day, hour, minute and second
	 * fields are counted down separately.
	 */
	private long totalMillis;
	// 天
	private long days;
	// 时
	private long hours;
	// 分
	private long minutes;
	// 秒
	private long seconds;

	/** 上下文 */
	private Context context;
	/** 显示在时间前面的文字 */
	private CharSequence suffix = "";

	/** 是否运行 */
	private boolean running = false;
	private boolean showDays = false;
	/** 是否结束 */
	private boolean ended = false;

	/**
	 * @param context	上下文
	 */
	public TimeTextView(Context context) {
		super(context);
		this.context = context;
		this.suffix = "剩";
		this.showDays = true;
	}

	/**
	 * @param context	上下文
	 * @param attrs		属性
	 */
	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray dta = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
		int n = dta.getIndexCount();
		for (int i = 0; i < n; i++) {
			int index = dta.getIndex(i);
			switch (index) {
			// Compares the styleable index directly: 0 is the prefix text and 1 is the days flag,
			// following declaration order.
			case 0:
				suffix = dta.getText(index);
				break;
			case 1:
				showDays = dta.getBoolean(index, false);
				break;

			default:
				break;
			}
		}
		dta.recycle();
	}

	/**
	 * @param context	上下文
	 * @param attrs		属性
	 * @param defStyle	style 
	 */
	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		// This constructor reads no attributes, so suffix stays "" and showDays stays false.
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray dta = context.obtainStyledAttributes(attrs,
				R.styleable.TimeTextView);
		dta.recycle();
	}

	/**
	 * Runs after each display, so the value shown is always one second ahead of this decrement.
	 * Reaching all zeros marks the timer as ended.
	 */
	private void countDown() {
		if (seconds == 0 && minutes == 0 && hours == 0 && days == 0) {
			ended = true;
			running = false;
			return;
		}
		seconds -= 1;
		if (totalMillis < 0) {
			ended = true;
		} else if (seconds == 0 && minutes == 0 && hours == 0 && days == 0) {
			ended = true;
			running = false;
		}
		if (seconds < 0) {
			minutes -= 1;
			seconds = 59L;
			if (minutes < 0) {
				minutes = 59L;
				hours -= 1;
				if (hours < 0) {
					hours = 23L;
					days -= 1;
				}
			}
		}
	}

	private String formatTime() {
		StringBuilder buf = new StringBuilder();
		// The day part is omitted when the days count is zero, giving for example "05时03分09秒".
		if (days > 0) {
			if (days < 10)
				buf.append("0");
			buf.append(days).append("天");
		}
		if (hours < 10)
			buf.append("0");
		buf.append(hours).append("时");
		if (minutes < 10)
			buf.append("0");
		buf.append(minutes).append("分");
		if (showDays) {
			if (seconds < 10)
				buf.append("0");
			buf.append(seconds).append("秒");
		} else {
			if (seconds < 10)
				buf.append("0");
			buf.append(seconds).append("秒");
		}
		return buf.toString();
	}

	/**
	 * @return the totalMillis
	 */
	public long getTotalMillis() {
		return totalMillis;
	}

	public interface OnTimeOutListener {
		public void onTimeOut(TimeTextView view);
	}

	private OnTimeOutListener timeOutListener;

	public OnTimeOutListener getTimeOutListener() {
		return timeOutListener;
	}

	/**
	 * @return 是否正在运行
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * @return 是否结束
	 */
	public boolean isEnded() {
		return ended;
	}

	/**
	 * @decription 停止
	 */
	public void stop() {
		removeCallbacks(this);
	}

	@Override
	public void run() {
		running = true;
		String string = suffix + formatTime();

		// Colours only the first character, which is the first character of the prefix. With an
		// empty prefix it is the first digit.
		setTextViewColor(string, context.getResources().getColor(R.color.color_dd0000), 0, 1);
		if (!ended) {
			// Reposts itself every second until ended. Once ended, the time-out listener fires on
			// each later run.
			postDelayed(this, 1000);
		}

		if (ended && timeOutListener != null) {
			timeOutListener.onTimeOut(this);
		}
		countDown();
	}

	/**
	 * @decription	设置中断
	 * @param ended 是否结束
	 */
	public void setEnd(boolean ended) {
		// Stops future ticks. A tick that is already running still finishes.
		this.ended = ended;
		removeCallbacks(this);
	}

	/**
	 * @decription	设置是否运行
	 * @param running 是否运行
	 */
	public void setRun(boolean running) {
		this.running = running;
	}

	/**
	 * @decription	设置新的颜色
	 * @param text     文本内容
	 * @param color     颜色
	 * @param start     开始标志
	 * @param end     结束标志
	 */
	public void setTextViewColor(String text, int color, int start, int end) {
		SpannableStringBuilder ssb = null;
		ssb = new SpannableStringBuilder(text);
		ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		setText(ssb);
	}

	/**
	 * @decription	设置时间监听对象
	 * @param listener  监听对象
	 */
	public void setTimeOutListener(OnTimeOutListener listener) {
		timeOutListener = listener;
	}

	/**
	 * @decription	设置时间
	 * @param millis  时间(毫秒)
	 */
	public void setTimes(long millis) {
		totalMillis = millis;
		// Splits the millis into units. Example: 90061000 gives 1 day, 1 hour, 1 minute and 1
		// second. A negative value gives negative fields.
		days = millis / (1000 * 60 * 60 * 24);
		hours = (millis / (1000 * 60 * 60)) - (days * 24);
		minutes = (millis / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
		seconds = (millis / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
	}
}
