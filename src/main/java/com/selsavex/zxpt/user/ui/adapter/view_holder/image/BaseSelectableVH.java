package com.selsavex.zxpt.user.ui.adapter.view_holder.image;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.image.SelectableView;

/**
 * Holder base that finds the shared selection-status icon once, so subclasses only draw its state.
 */
public abstract class BaseSelectableVH extends RecyclerView.ViewHolder implements SelectableView {

    public ImageView mIvSelectStatus;

    public BaseSelectableVH(View view) {
        super(view);
        // Every layout used with this holder needs a view with id iv_select_status, or the field
        // stays null.
        mIvSelectStatus = view.findViewById(R.id.iv_select_status);
    }
}
