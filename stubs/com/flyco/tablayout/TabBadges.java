package com.flyco.tablayout;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

/** Part of the FlycoTabLayout stand-in: shows and places the badge of a tab. */
final class TabBadges {
    private TabBadges() {
    }

    static void show(MsgView view, int num) {
        if (view == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (num <= 0) {
            view.setText("");
            lp.width = lp.height = (int) (5 * density);
        } else {
            view.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.height = (int) (18 * density);
        }
        view.setLayoutParams(lp);
        view.setVisibility(View.VISIBLE);
    }

    static void margin(MsgView view, float leftDp, float bottomDp) {
        if (view == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = (int) (leftDp * density);
        lp.topMargin = -(int) (bottomDp * density);
        view.setLayoutParams(lp);
    }

    static float px(View v, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, v.getResources().getDisplayMetrics());
    }
}
