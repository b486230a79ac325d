package com.selsavex.zxpt.user.ui.widget.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.DensityUtil;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;

/**
 * One tab: a title with an optional description below it, inflated from view_page_indicator_item.
 */
@Instrumented
public class ViewPagerIndicatorTabItemView extends LinearLayout {
    @BindView(R.id.tv_tab_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tab_desc)
    public TextView tvDesc;

    public ViewPagerIndicatorTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerIndicatorTabItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.view_page_indicator_item;
        // Always false for a non-null inflater, so inflation always goes through the
        // instrumentation wrapper.
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(layoutId, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, layoutId, this);
        }
        // The binding has to run after inflation, otherwise the required views are not found.
        ViewInjector.bind(this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, DensityUtil.dp2px(5.0F), 0, DensityUtil.dp2px(5.0F));
    }

    public void setDesc(String desc, int textSize) {
        // A null or empty text hides the view with GONE, so it takes no space; the text size is
        // applied only when there is text.
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setText(desc);
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setTitle(String title, int textSize) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(VISIBLE);
            // The size is in raw pixels, matching the pixel values the indicator reads from its
            // attributes.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
