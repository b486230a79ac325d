package com.selsavex.zxpt.user.ui.adapter.construction;

import android.view.View;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.construction.ConstrProcessModel;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.ui.adapter.view_holder.construction.ConstrctionFocusVH;

import java.util.List;

/**
 * Read-only list of focused construction steps; each row fills itself from its ConstrProcessModel.
 */
public class ConstructionFocusAdapter extends BaseRVAdapter<ConstrProcessModel> {

    public ConstructionFocusAdapter(List<ConstrProcessModel> dataSource) {
        super(dataSource);
    }

    @Override
    public BaseViewHolder getViewHolder(View view, boolean isShowViewAttachedEvent) {
        return new ConstrctionFocusVH(view, isShowViewAttachedEvent);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_constrction_focus;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder BaseViewHolder, int position) {
        // Safe only because getViewHolder always creates a ConstrctionFocusVH.
        ConstrctionFocusVH constrctionFocusVH = (ConstrctionFocusVH) BaseViewHolder;
        ConstrProcessModel item = get(position);
        constrctionFocusVH.initData(item);
    }

}
