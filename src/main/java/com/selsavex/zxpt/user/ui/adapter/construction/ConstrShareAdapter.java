package com.selsavex.zxpt.user.ui.adapter.construction;

import android.view.View;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.construction.ConstrProcessModel;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.ui.adapter.view_holder.construction.ConstrShareVH;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the share list; edit requests from each row go through to the listener set on this
 * adapter.
 */
public class ConstrShareAdapter extends BaseRVAdapter<ConstrProcessModel> {
    private ConstrShareVH.OnEditConstrListener mOnEditConstrListener;

    public ConstrShareAdapter(List<ConstrProcessModel> dataSource) {
        super(dataSource);
    }

    @Override
    public BaseViewHolder getViewHolder(View view, boolean isShowViewAttachedEvent) {
        return new ConstrShareVH(view, isShowViewAttachedEvent);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_constr_share;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder BaseViewHolder, int position) {
        ConstrShareVH vh = (ConstrShareVH) BaseViewHolder;
        final ConstrProcessModel data = get(position);
        vh.initData(data);
        // A new listener wraps each bind so the adapter's current listener is read at click time;
        // if none is set, the edit request is ignored.
        vh.setEditConstrListener(new ConstrShareVH.OnEditConstrListener() {
            @Override
            public void onNavToEdit(String nodeName, ArrayList<PhotoModel> photoUrlList, int position) {
                if (mOnEditConstrListener != null) {
                    mOnEditConstrListener.onNavToEdit(nodeName, photoUrlList, position);
                }
            }
        });
    }

    /**
     * May be set or replaced after rows are bound, because rows look up this field only when the
     * edit action fires.
     */
    public void setOnEditConstrListener(ConstrShareVH.OnEditConstrListener onEditConstrListener) {
        this.mOnEditConstrListener = onEditConstrListener;
    }


}
