package com.quavavo.o2o.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView {

	OnScrollListener scrollListener;
	View contentView;
	Handler scrollHandler;
	
	public LazyScrollView(Context context) {
		super(context);
	}
	
	public LazyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	/**初始化方法，获取滚动监听*/
	public void getView() {
		// Must be called after the content child is added; with no child, listeners and handler
		// stay unset.
		contentView = getChildAt(0);
		if (contentView != null) {
			initListeners();
		}
	}
	
	OnTouchListener touchListener = new ScrollTouchListener(this);
	
	private void initListeners() {
		setOnTouchListener(touchListener);
		scrollHandler = new ScrollHandler(this);
	}
	/**滚动触发相应变化函数*/
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// The listener is not null-checked, so it must be set before any scrolling happens.
		scrollListener.onScrollChanged(l, t, oldl, oldt);
	}
	
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
