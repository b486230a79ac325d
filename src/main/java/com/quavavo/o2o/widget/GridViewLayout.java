package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.GridImageAdapter;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.OnGridMoreListener;
import com.quavavo.o2o.listview.NoScrollListenerGridView;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.Order;

import java.util.List;

/**
 * Grid of commodity images with a header and a "more" entry; it swallows all touches, so a tap
 * anywhere on it acts as the "more" entry.
 */
public class GridViewLayout extends LinearLayout {
	
	private Context context;
	
	private OnGridMoreListener listener;
	
	private List<Commodity> commodities;
	
	private NoScrollListenerGridView gridView;
	
	private LinearLayout gridLayout;
	
	private GridImageAdapter adapter;
	
	private int position;
	
	private TextView tipView;
	
	private TextView actNameView;
	
	private TextView moreView;
	
	private Order order;
	
	private DataManager dataManager;
	
	private LinearLayout contentView;

	public GridViewLayout(Context context) {
		super(context);
		this.context = context;
	}
	
	public GridViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	private void setup(Context context) {
		this.context = context;
		// The first call inflates and wires the views; later calls only hand new data to the
		// existing adapter.
		if(contentView == null){
			dataManager = DataManager.getInstance(this.context);
			// Inflated without a parent, so the layout params are set after addView.
			contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.adapter_grid_image, null);
			addView(contentView);
			
			contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			gridView = (NoScrollListenerGridView) findViewById(R.id.grid_view);
			gridLayout = (LinearLayout) findViewById(R.id.grid_layout);
			tipView = (TextView) findViewById(R.id.tv_tip);
			moreView = (TextView) findViewById(R.id.grid_more);
			actNameView = (TextView) findViewById(R.id.actName);
			adapter = new GridImageAdapter(this.context, dataManager, commodities);
			adapter.setGridView(gridView, R.dimen.height_60, R.dimen.height_75, 4);
			adapter.setHeaderViews(tipView, actNameView,order);
			gridView.setAdapter(adapter);
		}else{
			adapter.setData(commodities,order);
		}
		// The "more" label is made invisible rather than gone, so the row keeps its height without
		// a listener.
		if(listener == null){
			moreView.setVisibility(View.INVISIBLE);
		}else{
			moreView.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every call; it reads the fields at click time, so it
		// always uses the latest position.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
				    listener.onMoreClick(position);
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every touch is taken from the children, so the grid cells never get taps or scroll
		// events.
		return true;
	}
	
	/**
	 * Must be called before the view is used; the fields it sets are read in setup.
	 */
	public void setParam(List<Commodity> commodities, OnGridMoreListener listener, int position, Order order){
		this.commodities = commodities;
		this.listener = listener;
		this.position = position;
		this.order = order;
		setup(context);
	}
}
