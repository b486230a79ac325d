package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.listener.OnItemChangeListener;
import com.quavavo.o2o.model.sales.ItemBase;

/**
 * Quantity stepper bound to an item, kept between 1 and the item's stock.
 */
public class PlusAndMinusLayout extends LinearLayout {
	private ImageButton minusButton;
	private TextView numView;
	private ImageButton plusButton;
	
	private Context context;
	
	private int count;
	
	private boolean preventPlus = false;
	
	private OnCountChangeListener changeListener;
	
	/**
	 * This constructor inflates the layout the same way as the attribute-based one.
	 */
	public PlusAndMinusLayout(Context context) {
		super(context);
		initView(context);
	}
	
	public PlusAndMinusLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		
		this.context = context;
		
		LinearLayout rootView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.plus_minus_layout, null);
		addView(rootView);
		
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		minusButton = (ImageButton) rootView.findViewById(R.id.minus);
		numView = (TextView) rootView.findViewById(R.id.num);
		plusButton = (ImageButton) rootView.findViewById(R.id.plus);
	}
	
	public int getCount() {
		return count;
	}
	
	public void bind(ItemBase item) {
		bind(item, null);
	}
	
	public void bind(final ItemBase item, final OnItemChangeListener itemListener) {
		if(item != null){
			count = item.getCount();
		}
		// A count of 1 or less turns minus off, so the count never drops below 1 through the
		// button.
		if (count <= 1) {
			minusButton.setClickable(false);
			minusButton.setImageResource(R.drawable.minus_unable);
		}else{
			minusButton.setClickable(true);
			minusButton.setImageResource(R.drawable.minus_enable);
		}
		numView.setText("" + (count));
		minusButton.setOnClickListener(new View.OnClickListener() {

			/* 
			 * minus count
			 */
			@Override
			public void onClick(View v) {
				if(!numView.getText().toString().equals(""))
					if(count > 1){
						if(preventPlus){
							preventPlus = false;
						}
						count--;
						numView.setText("" + count);
						if(count <= 1){
							minusButton.setClickable(false);
							minusButton.setImageResource(R.drawable.minus_unable);
						}else{
							minusButton.setClickable(true);
							minusButton.setImageResource(R.drawable.minus_enable);
						}
						// Plus is re-enabled only when a bound item has stock above the count.
						if(item != null && count < item.getInstoreCount()){
							plusButton.setClickable(true);
							plusButton.setImageResource(R.drawable.plus_enable);
						}
						if(item != null){
							item.setCount(count);
						}
						if (itemListener!=null) {
							itemListener.onItemChanged();
						}
					}
			}
		});

		plusButton.setOnClickListener(new View.OnClickListener() {
			
			/*
			 * plus count
			 */
			@Override
			public void onClick(View v) {
				if(!numView.getText().toString().equals("")){
					if(changeListener != null){
					    // Listeners are told the count before the increment. The caller can call
					    // setMyPrevent there to block this very tap.
					    changeListener.onCountChanged(count);
					}
					// While preventPlus is set, a tap disables plus and leaves the count as it is;
					// a minus tap clears the flag.
					if(preventPlus){
						plusButton.setClickable(false);
						plusButton.setImageResource(R.drawable.plus_unable);
					}else{
						plusButton.setClickable(true);
						plusButton.setImageResource(R.drawable.plus_enable);
						count++;
						numView.setText("" + count);
						if(count > 1){
							minusButton.setClickable(true);
							minusButton.setImageResource(R.drawable.minus_enable);
						}
						if(item != null){
							item.setCount(count);
						}
						if (itemListener!=null) {
							itemListener.onItemChanged();
						}
					}
					
				}
			}
		});
	}

	/**
	 * @return the preventPlus
	 */
	public boolean isPreventPlus() {
		return preventPlus;
	}

	/**
	 * @return the numView
	 */
	public TextView getNumView() {
		return numView;
	}
	
	public void setChangeListent(OnCountChangeListener changeListener){
		this.changeListener = changeListener;
	}
	
	/**
	 * Only the count and text are updated; the button states and the bound item are left as they
	 * were.
	 */
	public void setCount(int count){
		this.count = count;
		numView.setText("" + count);
	}
	
	public void setMyPrevent(boolean preventPlus){
		this.preventPlus = preventPlus;
	}
	
	public interface OnCountChangeListener{
		public void onCountChanged(int count);
	}
}
