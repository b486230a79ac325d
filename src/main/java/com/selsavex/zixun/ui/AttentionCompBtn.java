package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.Tracker;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.DialogUtil;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Follow toggle button. followState 1 means followed and any other value is shown as not followed;
 * the two transitions this class makes set it to 1 or 2.
 */
public class AttentionCompBtn extends LinearLayout {
    public int layoutId = R.layout.layout_attention_btn_default;
    public String targetId;
    public boolean needCheck = true;
    public String followedText = "已关注";
    public String unfollowText = "关注";
    public boolean showIcon;
    public boolean isShop = false;
    public Tracker callback;
    public int followState;
    public TextView tvAttention;
    public View container;
    public View iconPlus;
    public AttentionChangeListener changeListener;

    public interface AttentionChangeListener {
        void onFollowChanged(String targetId, int followState);
    }

    public AttentionCompBtn(Context context) {
        super(context);
    }

    private void onClickTarget(View v) {
        toggleFollow();
    }

    /**
     * Runs from the confirm dialog's positive button. It sets state 2 and refreshes the view
     * before telling the listener, so the listener sees the new state already applied.
     */
    private void confirmUnfollow(View v) {
        followState = 2;
        DialogUtil.getInstance().dismiss();
        updateView();
        if (changeListener != null) {
            changeListener.onFollowChanged(targetId, 2);
        }
    }

    /**
     * Shop and user targets use different request shapes. Shops send the raw followState as
     * "type". Users send has_followed as AttentionDesignerBtn does: true when followState is not 1
     * (state 2, an unfollow), false for state 1 (a follow).
     */
    public HashMap getFollowParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (isShop) {
            params.put("shop_id", targetId);
            params.put("type", followState);
        } else {
            params.put("user_id", targetId);
            params.put("has_followed", followState != 1);
        }
        return params;
    }

    public void setAttentionChangeListener(AttentionChangeListener listener) {
        changeListener = listener;
    }


    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * followedText is accepted but not stored, so the label stays at the field default. The view
     * is refreshed at once, so the constructor must already have inflated tvAttention, container
     * and iconPlus.
     */
    public void bind(String targetId, int followState, boolean isShop, String followedText, Tracker callback) {
        this.targetId = targetId;
        this.followState = followState;
        this.isShop = isShop;
        this.callback = callback;
        updateView();
    }

    /**
     * Logged-out users are sent to login with no state change. With needCheck set, unfollowing
     * waits for dialog confirmation, and the final updateView then redraws the still-followed
     * state. Any state other than 1 becomes followed.
     */
    public synchronized void toggleFollow() {
        if (!UserManager.isLogin()) {
            LoginHelper.startLogin(getContext(), "");
            return;
        }
        if (followState == 1) {
            if (needCheck) {
                String srcDesc = isShop ? "确定要取消关注该店铺" : "确定要取消关注该用户";
                DialogUtil.showConfirmDialog(getContext(), srcDesc, "", "取消关注", "不", (view) -> confirmUnfollow(view), (view) -> DialogUtil.getInstance().dismiss(), false);
            } else {
                followState = 2;
                if (changeListener != null) {
                    changeListener.onFollowChanged(targetId, 2);
                }
            }
        } else {
            followState = 1;
            if (changeListener != null) {
                changeListener.onFollowChanged(targetId, 1);
            }
        }
        updateView();
    }

    /**
     * Follow state is shown by the selected flag on both the container and the text. The plus icon
     * is always visible when not followed; when followed it shows only if showIcon is set.
     */
    public final void updateView() {
        if (followState == 1) {
            container.setSelected(true);
            tvAttention.setSelected(true);
            if (showIcon) {
                iconPlus.setVisibility(VISIBLE);
            } else {
                iconPlus.setVisibility(GONE);
            }
            tvAttention.setText(followedText);
        } else {
            container.setSelected(false);
            tvAttention.setSelected(false);
            tvAttention.setText(unfollowText);
            iconPlus.setVisibility(VISIBLE);
        }
    }


    /**
     * Only this constructor inflates the layout and wires the click. Views built with the
     * one-argument constructor leave tvAttention and container null, so updateView would throw.
     * Styleable index 2 selects the layout and index 0 the text size, defaulting to 12dp.
     */
    public AttentionCompBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.AttentionBtn);
        layoutId = a.getResourceId(2, layoutId);
        View layoutView = inflate(context, layoutId, this);
        float textSize = a.getDimension(0, ScreenUtils2.dp2px(12.0F));
        tvAttention = layoutView.findViewById(R.id.tv_attention);
        // getDimension returns pixels while setTextSize expects sp, so the value is converted
        // back.
        tvAttention.setTextSize(ScreenUtils2.px2sp(textSize));
        // The container is the text's direct parent, so the layout must keep tv_attention inside
        // the view that carries the selected background.
        container = (View) tvAttention.getParent();
        iconPlus = layoutView.findViewById(R.id.icon_plus);
        layoutView.setOnClickListener((view) -> onClickTarget(view));
        a.recycle();
    }
}
