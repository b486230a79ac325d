package com.selsavex.zixun.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavavo.o2o.R;

public class TotalMsgPopWindow extends PopupWindow {

    /**
     * color is a color resource id, not a color value. A null drawable hides the image.
     */
    public TotalMsgPopWindow(Activity context, Drawable drawable, String text, int color) {
        super(context);

        // layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_popupwindow_totalmsg, null);
        ImageButton imageView = (ImageButton) layout.findViewById(R.id.image_view);
        LinearLayout container = (LinearLayout) layout.findViewById(R.id.container);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView textView = (TextView) layout.findViewById(R.id.text_view);
        textView.setTextColor(context.getResources().getColor(color));
        textView.setText(text);

        int popHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        int popWidth = context.getWindowManager().getDefaultDisplay().getWidth();

        // view
        setContentView(layout);

        // param
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.trans_bg));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the trans_bg background set just above, so only the transparent one takes
        // effect.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);

        // animation
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", -200f, 0f);
        animator.setDuration(500);
        animator.start();

        // Dismisses itself 1.5s after creation whether or not it has been shown.
        mHandler.postDelayed(dissRunnable, 1500);
    }

    Runnable dissRunnable = new Runnable() {
        public void run() {
            dismiss();
        }
    };

    Handler mHandler = new Handler();
}
