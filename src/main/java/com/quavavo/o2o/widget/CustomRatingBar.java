package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavavo.o2o.R;

/**
 * Horizontal row of five clickable star images; the rating is the index of the last tapped star
 * plus one, from 1 to 5.
 */
public class CustomRatingBar extends LinearLayout implements View.OnClickListener {
	
	private Context context;
	
	private int selectedIndex = -1;

	public CustomRatingBar(Context context) {
		super(context);
		this.context = context;
		initStars();
	}
	
	public CustomRatingBar(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		initStars();
	}
	
	private void updateStars(int index) {
		// Stars 0..index get the selected image and the rest the normal one, so the star with the
		// given id counts as the selected boundary.
		for (int i = 0; i <= index; i++) {
			((ImageView)getChildAt(i)).setImageResource(R.drawable.star_sel);
		}
		
		for (int i = index + 1; i < 5 ; i++) {
			((ImageView)getChildAt(i)).setImageResource(R.drawable.star_nol);
		}
	}
	
	private void initStars() {
		setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < 5; i++) {
			ImageView star = new ImageView(context);
			star.setImageResource(R.drawable.star_sel);
			star.setOnClickListener(this);
			// The child id doubles as the star index that onClick reads back, so ids must stay
			// 0..4 in child order.
			star.setId(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			star.setLayoutParams(params);
			addView(star);
		}
		
		// Every star starts selected, so an untouched bar reports a rating of 5.
		selectedIndex = 4;
	}

	public float getRating() {
		return selectedIndex + 1;
	}
	
	@Override
	public void onClick(View v) {
		selectedIndex = v.getId();
		updateStars(selectedIndex);
	}

}
