package com.selsavex.zxpt.user.ui.adapter.view_holder.experience;

import android.view.View;
import android.widget.ImageView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.view_holder.image.BaseSelectableVH;

/**
 * Cover cell in the experience editor; both the status icon and the cover image toggle selection.
 */
public class ExperienceEditCoverVH extends BaseSelectableVH {

    public ImageView mIvCover;

    public ExperienceEditCoverVH(View view) {
        super(view);
        mIvCover = view.findViewById(R.id.iv_cover);
    }

    @Override
    public View[] getClickSelectableViews() {
        // Tapping either the status icon or the cover counts as a selection click.
        return new View[]{mIvSelectStatus, mIvCover};
    }

    @Override
    public void setSelectableViewSelect(boolean isSelected) {
        if (isSelected) {
            mIvSelectStatus.setBackgroundResource(R.drawable.experience_edit_cover_selected);
        } else {
            mIvSelectStatus.setBackgroundResource(R.drawable.experience_edit_cover_unselected);
        }
    }
}
