package com.selsavex.zxpt.user.model.json.construction;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.construction.TabItemViewModel;

/**
 * Gson model for one construction stage, also used as a tab item. The id and name come from JSON;
 * selection state and icon resources are set locally and are not in the JSON.
 */
public class ConstrStageModel implements Clearable, TabItemViewModel {
    @SerializedName("project_stage_id")
    private int mId;
    @SerializedName("name")
    private String mName;
    private boolean mIsSelected;
    private int mSelectedIcon;
    private int mUnselectedIcon;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * The tab colours are fixed for every stage, so only the icons differ between instances.
     */
    @Override
    public int getSelectedColor() {
        return R.color.yellow_FFAE00;
    }

    @Override
    public int getSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public String getText() {
        return getName();
    }

    @Override
    public int getUnselectedColor() {
        return R.color.gray_999999;
    }

    @Override
    public int getUnselectedIcon() {
        return mUnselectedIcon;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public void setSelectedIcon(int mSelectedIcon) {
        this.mSelectedIcon = mSelectedIcon;
    }

    public void setUnselectedIcon(int mUnselectedIcon) {
        this.mUnselectedIcon = mUnselectedIcon;
    }

    /**
     * Nothing is released here; the instance keeps its state after clear().
     */
    @Override
    public void clear() {
    }
}
