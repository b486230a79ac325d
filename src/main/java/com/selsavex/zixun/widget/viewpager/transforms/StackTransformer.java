package com.selsavex.zixun.widget.viewpager.transforms;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.quavavo.o2o.R;

public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        View bottomView = page.findViewById(R.id.shadow_view);
        // Shadow alpha follows position across [0,1] and is cleared outside it.
        if (0 <= position && position <= 1) {
            float alpha = position;
            if(bottomView!=null){bottomView.setAlpha(alpha);}
        } else if (bottomView != null) {
            bottomView.setAlpha(0f);
        }
        // Cancels the pager's own horizontal slide so pages stack in place.
        float xPoint = -page.getWidth() * position;
        // Pages left of the current one slide upward by their height times position; -0.5 moves up
        // half the height.
        float yPoint = position < 0 ? position * page.getHeight() : 0f;
        page.setTranslationX(xPoint);
        page.setTranslationY(yPoint);
    }
}
