package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/*
 * 修改的自定义UI
 */
public class GridLayout extends ViewGroup {

    private static final int spacing = 10;	//子图片之间的间距
    
    public GridLayout(Context context) {
        super(context); 
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int row = 0;// 第几行
        int lengthX = 0;//当前行的当前长度
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Each child reserves its own width plus one spacing; lengthX is the right edge of the
            // current child.
            lengthX += width + spacing;
            // Bottom edge for the current row: row 0 with height 40 gives 0 + 10 + 40 + 10 = 60;
            // row 1 gives 110.
            int lengthY = (height + spacing) * row + spacing + height + spacing;//当前子元素的底部位置
            // 如果是换行
            if (lengthX > right - left) {//判断当前行是否超过长度，即当前子元素宽度+左侧空出的间距大于右侧边界
                // Wrapping puts the child first on the new row, so its right edge becomes
                // width + spacing.
                lengthX = width + spacing;//当前行的当前长度=当前长度+间距
                row++;//确定第几行
                lengthY = (height + spacing) * row + spacing + height + spacing;//行*(子元素高度+间距)+顶部的间距+子元素高度+间距
            }
            // Rows use each child's own height, so children of differing heights in one row do not
            // line up.
            child.layout(lengthX - width, lengthY - height,
                    lengthX, lengthY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            // Children are measured unconstrained (spec 0), so they get their natural size
            // whatever the parent width is.
            child.measure(0, 0);
        }  
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
     }


}
