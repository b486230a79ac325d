package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Logger;

/**
 * Shows a description clipped to three lines with a toggle button when it runs longer, and hides
 * the button when it fits.
 */
public class ExpandRelativeLayout extends RelativeLayout implements View.OnClickListener{
	
	private static final int MAX_COLLAPSED_LINES = 3;
	
	private static final int STATE_HIDDEN = 0;
	
	private static final int STATE_COLLAPSED = 1;
	
	private static final int STATE_EXPANDED = 2;
	
	private TextView descView;
	
	private ImageButton expandButton;
	
	private int state;
	
	private boolean layoutChecked;

	public ExpandRelativeLayout(Context context) {
		this(context, null);
	}
	
	public ExpandRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void bindViews(TextView descView, ImageButton expandButton) {
		this.descView = descView;
		this.expandButton = expandButton;
		this.expandButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clearing the flag lets the next layout pass run the check again, which posts the toggle.
		layoutChecked = false;
		requestLayout();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		super.onLayout(changed, l, t, r, b);
		
		// The line count is only known after layout; the flag makes the check run once per text
		// change or click instead of on every pass.
		if (layoutChecked) {
			return;
		}
		
		layoutChecked = true;
		if (descView != null) {
			if (descView.getLineCount() <= MAX_COLLAPSED_LINES) {
				state = STATE_HIDDEN;
				expandButton.setVisibility(View.GONE);
				// One more than the collapsed limit is set so a text of exactly three lines can
				// never be cut off.
				descView.setMaxLines(MAX_COLLAPSED_LINES + 1);
			} else {
				// Posted rather than run inline so the max-lines and visibility changes don't
				// request a layout from inside onLayout.
				post(new ExpandRunnable());
			}
		}
	}
	
	public final void setDesc(CharSequence text, TextView.BufferType type) {
		layoutChecked = false;
		descView.setText(text, type);
		// The state is set to expanded so the first toggle run collapses the new text to three
		// lines.
		state = STATE_EXPANDED;
		requestLayout();
	}
	
	class ExpandRunnable implements Runnable {

		@Override
		public void run() {
			
			if (state == STATE_EXPANDED) {
				descView.setMaxLines(MAX_COLLAPSED_LINES);
				expandButton.setVisibility(View.VISIBLE);
				expandButton.setImageResource(R.drawable.arrow_down_grey);
				Logger.error("shopapp", descView.getText().toString());
				state = STATE_COLLAPSED;
			} else if (state == STATE_COLLAPSED) {
				descView.setMaxLines(Integer.MAX_VALUE);
				expandButton.setVisibility(View.VISIBLE);
				expandButton.setImageResource(R.drawable.arrow_up_grey);
				state = STATE_EXPANDED;
			}
		}
		
	}

}
