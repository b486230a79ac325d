/*
 * Ties a photo cell into BaseSelectableVH's selection: getClickSelectableViews names the views
 * whose taps count, and setSelectableViewSelect redraws the mark for the new state.
 */
package com.selsavex.zxpt.user.ui.adapter.view_holder.construction;

import android.view.View;
import android.widget.ImageView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.view_holder.image.BaseSelectableVH;

/**
 * A photo cell of the share edit grid; tapping the photo or its mark shares it or stops sharing.
 */
public class ConstrEditVH extends BaseSelectableVH {

    public ImageView mIvCover;

    public ConstrEditVH(View view) {
        super(view);
        mIvCover = view.findViewById(R.id.iv_cover);
    }

    @Override
    public View[] getClickSelectableViews() {
        // Both the mark and the cover count as taps on the selection, so a tap anywhere on the
        // photo toggles it.
        return new View[]{mIvSelectStatus, mIvCover};
    }

    @Override
    public void setSelectableViewSelect(boolean isSelected) {
        // Only the mark's background changes; the cover image is left as it is.
        mIvSelectStatus.setBackgroundResource(isSelected
                ? R.drawable.experience_edit_cover_selected : R.drawable.experience_edit_cover_unselected);
    }
}
