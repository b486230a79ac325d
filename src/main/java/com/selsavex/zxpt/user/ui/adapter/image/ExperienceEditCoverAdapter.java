package com.selsavex.zxpt.user.ui.adapter.image;

import android.view.View;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.experience.ExperienceCoverModel;
import com.selsavex.zxpt.user.ui.adapter.view_holder.experience.ExperienceEditCoverVH;
import com.selsavex.zxpt.user.ui.adapter.view_holder.image.BaseSelectableVH;

import java.util.List;

/**
 * Grid of cover images the user chooses from, using BaseSelectAdapter's selection handling.
 */
public class ExperienceEditCoverAdapter extends BaseSelectAdapter {
    public ExperienceEditCoverAdapter(List<Selectable> dataSource) {
        super(dataSource);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_experience_edit_cover;
    }

    @Override
    public BaseSelectableVH createVH(View item) {
        return new ExperienceEditCoverVH(item);
    }

    @Override
    public void onCustomBindViewHolder(BaseSelectableVH holder, int position) {
        // Expects every item in the list to be an ExperienceCoverModel; any other Selectable here
        // throws ClassCastException.
        ExperienceCoverModel item = (ExperienceCoverModel) mDataSource.get(position);
        ExperienceEditCoverVH editCoverVH = (ExperienceEditCoverVH) holder;
        if (item != null) {
            editCoverVH.mIvCover.setImageResource(item.getCoverResId());
        }
    }
}
