package com.selsavex.zxpt.user.ui.view.image;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.zxpt.user.R;

/**
 * Uses the complaint photo layout; all behaviour comes from ImageGridItemView.
 */
public class CreateComplaintGirdItemView extends ImageGridItemView {

    public CreateComplaintGirdItemView(Context context) {
        super(context);
    }

    public CreateComplaintGirdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutViewId() {
        // That layout needs iv_photo and iv_close for the binder, and may have view_video_icon.
        return R.layout.view_create_complatin_photo_item;
    }

}
