package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.StyleRes;

import com.selsavex.core.utils.ScreenUtils;
import com.quavavo.o2o.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Tips {
    /**
     * These private constants share their values with Corner and are not read anywhere here.
     */
    private static final int LB = 2;
    private static final int LT = 0;
    private static final int RB = 3;
    private static final int RT = 1;

    private final PopupWindow mPopupWindow;
    private final View mRootView;
    private final TextView mTextView;

    /**
     * The gap in pixels between the anchor and the tip, applied above or below the anchor.
     */
    public static final int THRESHOLD = 20;

    /**
     * Each call to showTips builds a new Tips, so instances are never reused.
     */
    private Tips(Context context) {
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);

        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_tips, null);
        mTextView = (TextView) mRootView.findViewById(R.id.text_view);

        mPopupWindow.setContentView(mRootView);

        // A transparent background and outside-touchable let a tap outside close the tip.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 四个角标,箭头指向
     */
    @IntDef({Corner.lt, Corner.rt, Corner.lb, Corner.rb})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Corner {
        /**
         * 左上
         */
        int lt = 0;
        /**
         * 右上
         */
        int rt = 1;
        /**
         * 左下
         */
        int lb = 2;
        /**
         * 右下
         */
        int rb = 3;
    }

    /**
     * 根据锚点在屏幕中的位置自动选择角标并显示提示
     */
    public static Tips showTips(Context context, CharSequence cs, final View anchor) {
        if (anchor == null) {
            return null;
        }

        final Tips tips = new Tips(context);

        Resources resources = context.getResources();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;


        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int cornerWidth = widthPixels / 2;
        int cornerHeight = heightPixels / 2;

        boolean left;
        boolean top;

        int bgId = -1;
        @StyleRes
        int anim = -1;
        int corner;

        //在左侧
        if (location[0] < cornerWidth) {
            left = true;
        } else {
            left = false;
        }

        //在上面
        if (location[1] < cornerHeight + ScreenUtils.getStatusBarHeight(context) + resources.getDimensionPixelSize(R.dimen.actionBarSize)) {
            top = true;
        } else {
            top = false;
        }

        // The corner names the quadrant of the anchor. A top anchor gets a tip below it, and a
        // bottom anchor gets a tip above it.
        if (top) {
            if (left) {
                corner = Corner.lt;
            } else {
                corner = Corner.rt;
            }
        } else {
            if (left) {
                corner = Corner.lb;
            } else {
                corner = Corner.rb;
            }
        }

        switch (corner) {
            case Corner.lt:
                bgId = R.drawable.bg_tips_lt;
                anim = R.style.Animation_Popup_FROM_LT;
                break;
            case Corner.rt:
                bgId = R.drawable.bg_tips_rt;
                anim = R.style.Animation_Popup_FROM_RT;
                break;
            case Corner.lb:
                bgId = R.drawable.bg_tips_lb;
                anim = R.style.Animation_Popup_FROM_LB;
                break;
            case Corner.rb:
                bgId = R.drawable.bg_tips_rb;
                anim = R.style.Animation_Popup_FROM_RB;
                break;

        }

        tips.mPopupWindow.setAnimationStyle(anim);


        tips.mRootView.setBackgroundResource(bgId);
        tips.mTextView.setText(cs);


        if (top) {
            // measure(0, 0) uses UNSPECIFIED specs, so the tip's natural size is known before it
            // is shown.
            tips.mRootView.measure(0, 0);
            // On a right corner the tip's right edge is aligned with the anchor's right edge; on a
            // left corner its left edge is aligned with the anchor's left edge.
            // For example, with the anchor at x=600, anchor width 40 and tip width 200, a
            // right-corner tip goes to x=440.
            tips.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left ? location[0] : location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(), location[1] + anchor.getHeight() + THRESHOLD);
        } else {
            tips.mRootView.measure(0, 0);
            tips.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left ? location[0] : location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(), location[1] - tips.mRootView.getMeasuredHeight() - THRESHOLD);
        }
        return tips;
    }

    /** Shows the tip as the three-argument form does and tells the listener when it goes away. */
    public static void showTips(Context context, CharSequence cs, final View anchor, PopupWindow.OnDismissListener listener) {
        Tips tips = showTips(context, cs, anchor);
        if (tips != null) {
            tips.mPopupWindow.setOnDismissListener(listener);
        }
    }

    /**
     * The caller picks the corner, which sets only the background and animation. Whether the tip
     * goes above or below is still decided by the anchor's vertical position, so the two can
     * disagree.
     */
    public static void showTips(Context context, CharSequence cs, final View anchor, @Corner int corner) {
        if (anchor == null) {
            return;
        }

        final Tips tips = new Tips(context);


        Resources resources = context.getResources();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;


        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int cornerHeight = heightPixels / 2;

        int bgId = -1;
        @StyleRes
        int anim = -1;
        boolean top;


        if (location[1] < cornerHeight + ScreenUtils.getStatusBarHeight(context) + resources.getDimensionPixelSize(R.dimen.actionBarSize)) {
            top = true;
        } else {
            top = false;
        }




        // A value outside Corner leaves bgId and anim at -1, and both are still passed on below.
        switch (corner) {
            case Corner.lt:
                bgId = R.drawable.bg_tips_lt;
                anim = R.style.Animation_Popup_FROM_LT;
                break;
            case Corner.rt:
                bgId = R.drawable.bg_tips_rt;
                anim = R.style.Animation_Popup_FROM_RT;
                break;
            case Corner.lb:
                bgId = R.drawable.bg_tips_lb;
                anim = R.style.Animation_Popup_FROM_LB;
                break;
            case Corner.rb:
                bgId = R.drawable.bg_tips_rb;
                anim = R.style.Animation_Popup_FROM_RB;
                break;
        }

        tips.mPopupWindow.setAnimationStyle(anim);


        tips.mRootView.setBackgroundResource(bgId);
        tips.mTextView.setText(cs);


        if (top) {
            // Showing is posted to the text view's queue, so it runs on a later main-thread pass
            // instead of inside this call.
            tips.mTextView.post(new Runnable() {
                @Override
                public void run() {
                    tips.mRootView.measure(0, 0);

                    tips.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(), location[1] + anchor.getHeight() + THRESHOLD);
                }
            });





        } else {
            tips.mTextView.post(new Runnable() {
                @Override
                public void run() {
                    tips.mRootView.measure(0, 0);
                    tips.mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - tips.mRootView.getMeasuredWidth() + anchor.getWidth(), location[1] - tips.mRootView.getMeasuredHeight() - THRESHOLD);
                }
            });
        }
    }

    /**
     * Shows the given view (a comment's copy and delete actions) in a popup centred above the
     * anchor, or below it when there is no room above; a tap outside closes it.
     */
    public static PopupWindow showCommentDeleteTips(Context context, View contentView, View anchor) {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        contentView.measure(0, 0);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - contentView.getMeasuredWidth()) / 2;
        int y = location[1] - contentView.getMeasuredHeight();
        if (y < ScreenUtils.getStatusBarHeight(context)) {
            y = location[1] + anchor.getHeight();
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }

    /**
     * Shows the given view (a list on its own dark card) dropped below the anchor, at its end; a
     * tap outside closes it.
     */
    public static PopupWindow showTip(Context context, View contentView, View anchor) {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        return popupWindow;
    }

    /**
     * Shows the given view (a menu) on a white card dropped below the anchor; a tap outside
     * closes it.
     */
    public static PopupWindow showTipWhite(Context context, View contentView, View anchor) {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        return popupWindow;
    }
}
