package com.selsavex.zixun.widget;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

@NBSInstrumented
public class SocialOptionView extends GridLayout implements View.OnClickListener {

    private OnOptionClickListener listener;
    private TextView likeText;
    private TextView commentText;

    public SocialOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SocialOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialOptionView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The inflated layout must hold a grid_layout whose children are FrameLayouts each wrapping a
     * TextView first; a different view type there throws ClassCastException.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_social_option, this);
        GridLayout gridLayout = (GridLayout) view.findViewById(R.id.grid_layout);
        for (int i = 0; i < gridLayout.getChildCount(); ++i) {
            gridLayout.getChildAt(i).setOnClickListener(this);
            FrameLayout childView = (FrameLayout) gridLayout.getChildAt(i);
            int iconId = -1;
            // Child order fixes the role: 0 like, 1 comment, 2 share. Extra children keep iconId
            // -1.
            switch (i) {
                case 0:
                    iconId = R.drawable.bg_support_selector;
                    likeText = (TextView) childView.getChildAt(0);
                    break;
                case 1:
                    iconId = R.drawable.ic_comment_17x15;
                    commentText = (TextView) childView.getChildAt(0);
                    break;
                case 2:
                    iconId = R.drawable.ic_share_gray;
                    break;
            }
            TextView textView = (TextView) childView.getChildAt(0);
            textView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);if (listener != null) {
            // Dispatch is by view id, so the layout's children must carry view1, view2 and view3
            // in that role.
            switch (v.getId()) {
                case R.id.view1:
                    listener.onLikeClick();
                    break;
                case R.id.view2:
                    listener.onCommentClick();
                    break;
                case R.id.view3:
                    listener.onShareClick();
                    break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public void setLikeSelected(boolean isSelected) {
        // likeText is null when the layout had no first child, so the setters do nothing then.
        if (likeText != null) {
            likeText.setSelected(isSelected);
        }
    }

    public void setLikeCount(int count) {
        if (likeText != null) {
            likeText.setText(String.valueOf(count));
        }
    }

    public TextView getLikeText() {
        return likeText;
    }

    public TextView getCommentText() {
        return commentText;
    }

    /**
     * 用来实现三个选项点击事件的回调
     */
    public interface OnOptionClickListener {
        void onLikeClick();

        void onCommentClick();

        void onShareClick();
    }
}
