package com.selsavex.zxpt.user.ui.view.image;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.zxpt.user.R;

/**
 * Uses the evaluation image layout; all behaviour comes from ImageGridItemView.
 */
public class EvaluationGirdItemView extends ImageGridItemView {

    public EvaluationGirdItemView(Context context) {
        super(context);
    }

    public EvaluationGirdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutViewId() {
        // That layout must hold iv_photo and iv_close for the binder to find them.
        return R.layout.evaluation_image_item;
    }

}
