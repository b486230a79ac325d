package com.selsavex.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal bar of MainTabItemView children; clicking one checks it and unchecks all others.
 */
public class MainTabLayout extends LinearLayout implements MainTabItemView.OnTabItemClickListener {

    /**
     * Width 0 with weight 1 gives each item an equal share of the row; the height wraps its content.
     */
    private LinearLayout.LayoutParams itemLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
    private TabSelectedListener itemClickListener;

    public MainTabLayout(Context context) {
        super(context);
        initView(context);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnMainTabItemClickListener(TabSelectedListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Position must be a valid child index, and every child must be a MainTabItemView. Other items
     * are not unchecked here.
     */
    public void setSelectedItem(int position) {
        ((MainTabItemView) getChildAt(position)).setChecked(true);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(android.R.color.white);
    }

    @Override
    public void onItemClicked(View view) {
        // Stays 0 if the view is not a child, so the listener then reports position 0.
        int clickedIndex = 0;

        for (int i = 0; i < getChildCount(); ++i) {
            MainTabItemView item = (MainTabItemView) getChildAt(i);
            if (item == view) {
                item.setChecked(true);
                clickedIndex = i;
            } else {
                item.setChecked(false);
            }
        }

        if (itemClickListener != null) {
            itemClickListener.onTabSelected(clickedIndex);
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(int position);
    }
}
