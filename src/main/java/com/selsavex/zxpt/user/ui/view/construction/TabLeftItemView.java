package com.selsavex.zxpt.user.ui.view.construction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.DensityUtil;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;

/**
 * One 64x68dp tab cell. It swaps icon, text color, background and divider lines depending on
 * whether it is selected.
 */
@Instrumented
public class TabLeftItemView extends LinearLayout {

    /**
     * Default color resource ids, used until bindView replaces them.
     */
    private int mSelectedColor = R.color.yellow_FFAE00;
    private int mUnselectedColor = R.color.gray_999999;

    @BindView(R2.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R2.id.tv_name)
    public TextView mTvName;
    @BindView(R2.id.rl_parent)
    public ViewGroup mViewGroup;
    @BindView(R2.id.v_unselected_bottom_line)
    public View mViewUnselectedBottomLine;
    @BindView(R2.id.v_right_line)
    public View mViewRightLine;

    /**
     * Stay 0 until bindView runs, so calling setSelectedStatus first sets a zero image resource.
     */
    private int mSelectedIcon;
    private int mUnselectedIcon;

    public TabLeftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabLeftItemView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        int id=R.layout.view_constr_tab_item;
        if(!(layoutInflater instanceof LayoutInflater)){
            layoutInflater.inflate(id,this);
        }else{
            XMLParseInstrumentation.inflate(layoutInflater,id,this);
        }
        setOrientation(LinearLayout.HORIZONTAL);
        // Fixed size is set here, but the parent container can replace these layout params when it
        // adds the view.
        setLayoutParams(new LayoutParams(DensityUtil.dp2px(64.0F), DensityUtil.dp2px(68.0F)));
        ViewInjector.inject(this);
    }

    /**
     * Icons and colors must be resource ids, not resolved values. The colors are resolved through
     * ResourceUtils.getColor.
     */
    public void bindView(int selectedIcon, int unselectedIcon,
                         int selectedColor, int unselectedColor,
                         String text, boolean isSelected){
        mSelectedIcon = selectedIcon;
        mUnselectedIcon = unselectedIcon;
        mSelectedColor = selectedColor;
        mUnselectedColor = unselectedColor;
        mTvName.setText(text);
        setSelectedStatus(isSelected);
    }

    private void showSelected(){
        mViewGroup.setBackgroundResource(R.drawable.constr_tab_left_selected_bg);
        mIvIcon.setImageResource(mSelectedIcon);
        mTvName.setTextColor(ResourceUtils.getColor(mSelectedColor));
        // A selected tab hides both divider lines so it visually joins the content beside it.
        mViewUnselectedBottomLine.setVisibility(View.GONE);
        mViewRightLine.setVisibility(View.GONE);
    }

    private void showUnselected(){
        mIvIcon.setImageResource(mUnselectedIcon);
        mTvName.setTextColor(ResourceUtils.getColor(mUnselectedColor));
        mViewGroup.setBackgroundResource(R.color.gray_F8F8F8);
        mViewUnselectedBottomLine.setVisibility(View.VISIBLE);
        mViewRightLine.setVisibility(View.VISIBLE);
    }

    public void setSelectedStatus(boolean isSelected){
        if(isSelected){
            showSelected();
        }else{
            showUnselected();
        }
    }


}
