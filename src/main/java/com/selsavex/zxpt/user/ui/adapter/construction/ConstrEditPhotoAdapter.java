package com.selsavex.zxpt.user.ui.adapter.construction;

import android.view.View;

import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.ui.adapter.image.BaseSelectAdapter;
import com.selsavex.zxpt.user.ui.adapter.image.Selectable;
import com.selsavex.zxpt.user.ui.adapter.view_holder.construction.ConstrEditVH;
import com.selsavex.zxpt.user.ui.adapter.view_holder.image.BaseSelectableVH;

import java.util.List;

/**
 * Grid adapter for construction edit photos; every entry in the data source is cast to PhotoModel,
 * so only PhotoModel items may be added.
 */
public class ConstrEditPhotoAdapter extends BaseSelectAdapter {
    public ConstrEditPhotoAdapter(List<Selectable> dataSource) {
        super(dataSource);
    }

    @Override
    public void onCustomBindViewHolder(BaseSelectableVH BaseSelectableVH, int position) {
        // A null entry leaves the cover image as the recycled holder last showed it, since nothing
        // is cleared.
        PhotoModel ti = (PhotoModel) mDataSource.get(position);
        // Safe only because createVH always builds a ConstrEditVH.
        ConstrEditVH vh = (ConstrEditVH) BaseSelectableVH;
        if (ti != null) {
            ImageLoader2.load(ti.getUrl(), vh.mIvCover);
        }

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_constr_edit;
    }

    @Override
    public BaseSelectableVH createVH(View vh) {
        return new ConstrEditVH(vh);
    }
}
