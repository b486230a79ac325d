package com.selsavex.zxpt.user.ui.view.construction;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;

/**
 * Same as ImageGridItemView, but inflates the construction process image item layout.
 */
public class ConstrImageGridItemView extends ImageGridItemView {
    public ConstrImageGridItemView(Context context) {
        super(context);
    }
    public ConstrImageGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public int getLayoutViewId() {
        return R.layout.constr_process_image_item;
    }
}
