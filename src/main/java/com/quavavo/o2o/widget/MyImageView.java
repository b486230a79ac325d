package com.quavavo.o2o.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;

	/**
	 * handler message id of click one time
	 */
	private static final int MSG_UP = 6;

	/**
	 * Scale factor for a zoom step: 0.85 shrinks to 85% per step.
	 */
	float zoomStep = 0.85f;
	boolean scalable = true;

	private int centerX;
	private int centerY;
	private int viewWidth;
	private int viewHeight;
	
	Handler handler = new ImageHandler(this);
	
	public MyImageView(Context context) {
		this(context, null);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * Scaling is about the view centre, which is set only once onLayout has run with changed true.
	 */
	final synchronized void applyScale(Matrix matrix, float scaelFactor) {
		matrix.postScale(scaelFactor, scaelFactor, centerX, centerY);
		this.setImageMatrix(matrix);
	}
	
	protected void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Centre is measured inside the padding, relative to the padded area.
		if (changed) {
			viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

			centerX = viewWidth / 2;
			centerY = viewHeight / 2;

			if (getDrawable() instanceof BitmapDrawable) {
				((BitmapDrawable) getDrawable()).setAntiAlias(true);
			}
		}
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			event.getX();
			event.getY();

			// Message 0 marks a press and MSG_UP the release; the handler interprets them.
			handler.sendEmptyMessage(0);
			break;
		case MotionEvent.ACTION_MOVE:
			break;

		case MotionEvent.ACTION_UP:
			handler.sendEmptyMessage(MSG_UP);
			break;
		}
		// Always consumes the event, so the base ImageView click handling never runs.
		return true;
	}

	/*******点击接口*********/
	OnClickIntentListener clickIntentListener;
	
	public void setOnClickIntent(OnClickIntentListener clickListener) {
		this.clickIntentListener = clickListener;
	}

}
