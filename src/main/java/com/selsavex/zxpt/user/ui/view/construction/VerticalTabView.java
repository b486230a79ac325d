package com.selsavex.zxpt.user.ui.view.construction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.jiaview.scrollview.MyScrollView;

/**
 * Scrollable vertical tab list. Tapping a tab selects it and then reports its index.
 */
@Instrumented
public class VerticalTabView extends MyScrollView implements View.OnClickListener{

    @BindView(R2.id.layout_container)
    public LinearLayout mLayoutContainer;

    private OnTabClickListener mOnTabClickListener;

    public VerticalTabView(Context context) {
        super(context);
        init(context);
    }


    public VerticalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        int id=R.layout.view_vertical_tab;
        if(!(layoutInflater instanceof LayoutInflater)){
            layoutInflater.inflate(id,this);
        }else{
            XMLParseInstrumentation.inflate(layoutInflater,id,this);
        }
        // Scroll bar is hidden. Binding happens after inflation so layout_container exists.
        setVerticalScrollBarEnabled(false);
        ViewInjector.inject(this);
    }

    /**
     * Appends a new tab cell to the end. Its index is its position in the container, and this view
     * is its click handler.
     */
    public void add(TabItemViewModel viewModel){
        TabLeftItemView tabItemView = new TabLeftItemView(getContext());
        tabItemView.bindView(viewModel.getSelectedIcon(),
                viewModel.getUnselectedIcon(),
                viewModel.getSelectedColor(),
                viewModel.getUnselectedColor(),
                viewModel.getText(),
                viewModel.isSelected());
        tabItemView.setOnClickListener(this);
        mLayoutContainer.addView(tabItemView);
    }

    /**
     * Removes all tabs, so any indexes held elsewhere become stale.
     */
    public void clear(){
        mLayoutContainer.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, VerticalTabView.class);
        // Finds which child was clicked by comparing references. Clicks from views that are not
        // children are ignored.
        if(mLayoutContainer.getChildCount() > 0){
            for (int i = 0; i < mLayoutContainer.getChildCount(); i++) {
                if(v == mLayoutContainer.getChildAt(i)){
                    // Selection is updated before the listener runs, so the listener sees the new
                    // state.
                    setSelectedIndex(i);
                    if (mOnTabClickListener != null){
                        mOnTabClickListener.onTabClick(i);
                    }
                    break;
                }
            }
        }
        MethodInfo.onClickEventEnd();
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    /**
     * An index at or above the child count leaves the selection unchanged. A negative index
     * deselects every tab. Every child is cast to TabLeftItemView, so only add() should put views
     * into the container.
     */
    public void setSelectedIndex(int selectedIndex){
        if(selectedIndex < mLayoutContainer.getChildCount()){
            for (int i = 0; i < mLayoutContainer.getChildCount(); i++) {
                TabLeftItemView tabItemView = (TabLeftItemView) mLayoutContainer.getChildAt(i);
                if(i == selectedIndex){
                    tabItemView.setSelectedStatus(true);
                }else{
                    tabItemView.setSelectedStatus(false);
                }
            }
        }
    }

    public static interface OnTabClickListener{
        void onTabClick(int index);
    }
}
