package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.OrderItemAdapter;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listview.NoScrollListView;
import com.quavavo.o2o.model.sales.OrderItem;
import com.quavavo.o2o.util.ListViewUtils;

import java.util.ArrayList;

public class ListViewLayout extends LinearLayout {
	private Context context;
	private DataManager dataManager;

	private ArrayList<OrderItem> orderItems;
	private NoScrollListView listView;
	private OrderItemAdapter adapter;

	private LinearLayout contentLayout;

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ListViewLayout(Context context) {
        super(context);
        this.context = context;
    }

	/**
	 * The first call inflates and attaches the content; later calls only swap the adapter data.
	 */
	private void initView(Context context) {
		this.context = context;
		if (this.contentLayout == null) {
			this.contentLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.content, null);
			addView(this.contentLayout);
			this.contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			this.listView = (NoScrollListView) findViewById(R.id.list_view);
			this.adapter = new OrderItemAdapter(this.context, dataManager, orderItems);
			this.listView.setAdapter(this.adapter);
		} else {
			adapter.setOrderItems(orderItems);
		}

		// Resizes the list to fit every row, so it shows in full inside a scrolling parent.
		ListViewUtils.setListViewHeight(listView);
	}

	/**
	 * dataManager is assigned before initView because the adapter is created with it on first use.
	 */
	public void setParam(DataManager dataManager, ArrayList<OrderItem> orderItems) {
        this.dataManager = dataManager;
		this.orderItems = orderItems;
		initView(this.context);
	}
}
