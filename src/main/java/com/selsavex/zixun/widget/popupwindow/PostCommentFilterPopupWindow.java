package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.widget.BasePopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

@NBSInstrumented
public class PostCommentFilterPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private String mType = "time_asc";

    private OnOrderByClickListener mListener;

    /**
     * The type passed in is the order currently in use. A click on that same order triggers
     * locateComment instead of a reload.
     */
    public PostCommentFilterPopupWindow(Context context, String type, OnOrderByClickListener listener) {
        super(context);
        mType = type;
        mListener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_post_comment_filter_pop_window, null);
        contentView.findViewById(R.id.container1).setOnClickListener(this);
        contentView.findViewById(R.id.container2).setOnClickListener(this);
        contentView.findViewById(R.id.container3).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.text_view1)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock, 0, 0, 0);
        ((TextView) contentView.findViewById(R.id.text_view2)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock1, 0, 0, 0);
        ((TextView) contentView.findViewById(R.id.text_view3)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user, 0, 0, 0);

        setContentView(contentView);
    }

    @Override
    protected void initBasePopupWindow() {
        setAnimationStyle(R.style.Animation_Popup_From_Right_Top);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set together with outside-touchable, so a tap outside the
        // popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 显示
     */
    public void show(View view) {
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The popup is shifted 70dp left of the anchor and placed 10 pixels below its bottom
            // edge. For example, with an anchor at (500, 200) that is 40 pixels tall, the popup
            // goes to (500 - dp2px(70), 250).
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] - ScreenUtils.dp2px(70.0F), location[1] + view.getHeight() + 10);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Any id not listed leaves type empty. Then no listener is called, but the popup is still
        // dismissed.
        String type = "";
        switch (v.getId()) {
            case R.id.container1:
                type = "time_asc";
                break;
            case R.id.container2:
                type = "time_desc";
                break;
            case R.id.container3:
                type = "owner";
                break;
        }
        if (!TextUtils.isEmpty(type) && mListener != null) {
            // The mType field is never updated after a click. Every comparison is therefore
            // against the type given in the constructor.
            if (!type.equals(mType)) {
                mListener.orderBy(type);
            } else {
                mListener.locateComment();
            }
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnOrderByClickListener {
        void orderBy(String orderBy);

        void locateComment();
    }

}
