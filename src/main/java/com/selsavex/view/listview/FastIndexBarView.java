package com.selsavex.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.ColorUtils;

/**
 * Vertical A–Z index strip; touching it reports the letter under the finger and can show that
 * letter in an optional dialog TextView.
 */
public class FastIndexBarView extends View {
	private TextView textDialog;
	private int normalColor;
	private int selectedIndex;
	private static final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private Paint paint;
	private Rect bounds;
	private LetterChangedListener listener;

	public void setTextDialog(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public FastIndexBarView(Context context) {
		super(context);
		this.normalColor = R.color.index_bar_letter_nor;
		this.selectedIndex = -1;
		initView(context);
	}

	public FastIndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.normalColor = R.color.index_bar_letter_nor;
		this.selectedIndex = -1;
		initView(context);
	}

	private void initView(Context context) {
		this.paint = new Paint(1);
		this.bounds = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division: each letter gets height / 26 pixels, so up to 25 leftover pixels stay
		// unused at the bottom.
		int itemHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			this.paint.setColor(Color.GRAY);
			this.paint.setAntiAlias(true);
			this.paint.setTextSize(getResources().getDimension(R.dimen.index_bar_letter_text));
			if (i == this.selectedIndex) {
				this.paint.setColor(ColorUtils.getColor(R.color.index_bar_letter_sel));
				this.paint.setFakeBoldText(true);
			}
			// Centers each letter horizontally by subtracting half its measured width from the
			// midpoint.
			float xPos = (width / 2) - (this.paint.measureText(letters[i]) / 2.0f);
			// Drawn at the bottom of its slot: letter 0 has its baseline at itemHeight, letter 25
			// at 26 * itemHeight.
			canvas.drawText(letters[i], xPos, (float) ((i * itemHeight) + itemHeight), this.paint);
			// Reset clears the selected color and bold so they do not carry over to the next
			// letter.
			this.paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int oldSelectedIndex = this.selectedIndex;
		LetterChangedListener listener = this.listener;
		// Map the vertical touch position to a letter index
		int newChangedIndex = (int) ((y / ((float) getHeight())) * ((float) letters.length));
		// On ACTION_UP the selection clears and the dialog hides, without calling the
		// listener.
		if (action == MotionEvent.ACTION_UP) {
			this.selectedIndex = -1;
			invalidate();
			if (this.textDialog != null) {
				this.textDialog.setVisibility(View.INVISIBLE);
			}
		} else if (oldSelectedIndex != newChangedIndex && newChangedIndex >= 0 && newChangedIndex < letters.length) {
			if (listener != null) {
				listener.onLetterChanged(letters[newChangedIndex]);
			}
			if (this.textDialog != null) {
				this.textDialog.setText(letters[newChangedIndex]);
				this.textDialog.setVisibility(View.VISIBLE);
			}
			this.selectedIndex = newChangedIndex;
			invalidate();
		}
		// Always consumes the event so the bar keeps receiving the rest of the gesture.
		return true;
	}

	public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
		this.listener = listener;
	}

	public interface LetterChangedListener {
		void onLetterChanged(String str);
	}
}
