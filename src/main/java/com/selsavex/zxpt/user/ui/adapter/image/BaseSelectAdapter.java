package com.selsavex.zxpt.user.ui.adapter.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zxpt.user.ui.adapter.view_holder.image.BaseSelectableVH;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows can be selected by tapping, with either single or multi select.
 */
@Instrumented
public abstract class BaseSelectAdapter extends RecyclerView.Adapter<BaseSelectableVH> {

    private boolean mIsMultiSelect;
    public List<Selectable> mDataSource;

    /**
     * A null list becomes an empty list, so mDataSource is never null after construction.
     */
    public BaseSelectAdapter(List<Selectable> dataSource) {
        if (dataSource == null) {
            mDataSource = new ArrayList<>();
        } else {
            mDataSource = dataSource;
        }
    }

    private void setAllSelected(boolean flag) {
        if (mDataSource != null) {
            for (Selectable item : mDataSource) {
                item.setSelect(flag);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource == null ? 0 : mDataSource.size();
    }

    /**
     * Returns a new list in data order; it is empty, not null, when nothing is selected.
     */
    public List<Selectable> getSelectedData() {
        if (mDataSource != null) {
            List<Selectable> selected = new ArrayList<>();
            for (Selectable item : mDataSource) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
            return selected;
        }
        return null;
    }

    /**
     * Defaults to false, so a new adapter runs in single-select mode.
     */
    public void setMultiSelect(boolean isMulti) {
        mIsMultiSelect = isMulti;
    }

    @Override
    public void onBindViewHolder(final BaseSelectableVH holder, int position) {
        if (mDataSource != null) {
            final Selectable selectable = mDataSource.get(position);
            // Null items keep whatever selection state and listeners the recycled holder already
            // had, and the subclass hook is skipped.
            if (selectable != null) {
                holder.setSelectableViewSelect(selectable.isSelected());
                View[] clickSelectableViews = holder.getClickSelectableViews();
                // Listeners are replaced on every bind so that a recycled view toggles its current
                // item, not an earlier one.
                for (View v : clickSelectableViews) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, BaseSelectAdapter.class);
                            // In single-select mode everything is cleared first, so tapping the
                            // selected item leaves none selected.
                            if (!mIsMultiSelect) {
                                setAllSelected(false);
                            }
                            selectable.setSelect(!selectable.isSelected());
                            // Refreshes every row because other rows may have been cleared.
                            notifyDataSetChanged();
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
                onCustomBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public BaseSelectableVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the row itself.
        View itemView = XMLParseInstrumentation.inflate(LayoutInflater.from(parent.getContext()), getItemLayoutResId(), parent, false);
        return createVH(itemView);
    }

    public abstract int getItemLayoutResId();

    public abstract BaseSelectableVH createVH(View item);

    public abstract void onCustomBindViewHolder(BaseSelectableVH holder, int position);
}
