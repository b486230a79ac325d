package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.util.CountFormat;
import com.quavavo.o2o.R;

/**
 * 评论按钮
 */
public class CommentBtn extends LinearLayout {
    public ImageView iconView;
    public TextView countTextView;

    public int layoutResId = R.layout.layout_comment_btn_for_community_list_item;

    public String noDataText = "";

    public CommentBtn(Context context) {
        super(context);
    }

    public CommentBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // CommentBtn attribute indexes: 0 = count background, 1 = icon tint, 2 = layout, 3 = text size
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.CommentBtn);
        layoutResId = typedArray.getResourceId(2, layoutResId);
        View rootView = inflate(context, layoutResId, this);

        // The text size defaults to 11sp; it is read in px and converted to sp for setTextSize.
        float textSize = typedArray.getDimension(3, ScreenUtils2.spToPx(11));
        textSize = ScreenUtils2.pxToSp(textSize);
        // Index 1 holds a color list, used here to tint the icon and not the count text.
        ColorStateList countTextColor = typedArray.getColorStateList(1);
        Drawable countBackground = typedArray.getDrawable(0);

        countTextView = rootView.findViewById(R.id.tv_comment);
        countTextView.setTextSize(textSize);
        if (countBackground != null) {
            countTextView.setBackground(countBackground);
        }

        iconView = rootView.findViewById(R.id.icon_comment);
        if (countTextColor != null) {
            // Tinting works on the layout's icon_comment drawable, so that drawable must be set in
            // the layout.
            Drawable drawable = JsonUtils.tintDrawable(iconView.getDrawable(), countTextColor);
            iconView.setImageDrawable(drawable);
        }

        typedArray.recycle();
    }

    public ImageView getIconView(){
        return iconView;
    }

    /**
     * A count of 0 or below shows noDataText, which is empty by default.
     */
    public void setData(int count) {
        if (count > 0) {
            countTextView.setText(CountFormat.abbreviate(count));
        } else {
            countTextView.setText(noDataText);
        }
    }


    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    /**
     * For an empty count, resource 0 removes the background entirely, including one set from the
     * attributes.
     */
    public void setDataWithBackground(int count, int background) {
        if (count > 0) {
            countTextView.setText(CountFormat.abbreviate(count));
            countTextView.setBackgroundResource(background);
        } else {
            countTextView.setText(noDataText);
            countTextView.setBackgroundResource(0);
        }
    }
}
