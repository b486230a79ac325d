package com.selsavex.zxpt.user.model.json.experience;

import android.text.TextUtils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.image.Selectable;

/**
 * One selectable cover choice; mCoverId names one of four bundled drawables.
 */
public class ExperienceCoverModel implements Selectable {

    public static final String NAME_1 = "cover_image_name_1";

    public static final String NAME_2 = "cover_image_name_2";

    public static final String NAME_3 = "cover_image_name_3";

    public static final String NAME_4 = "cover_image_name_4";

    private String mCoverId;

    private boolean mIsSelected;

    /**
     * Any id outside the four names, including null, falls back to the first cover.
     */
    public int getCoverResId() {
        if (NAME_1.equals(mCoverId)) {
            return R.drawable.cover_image_name_1;
        } else if (NAME_2.equals(mCoverId)) {
            return R.drawable.cover_image_name_2;
        } else if (NAME_3.equals(mCoverId)) {
            return R.drawable.cover_image_name_3;
        } else if (NAME_4.equals(mCoverId)) {
            return R.drawable.cover_image_name_4;
        }

        return R.drawable.cover_image_name_1;
    }

    @Override
    public String getId() {
        return mCoverId;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setCoverId(String coverId) {
        mCoverId = coverId;
    }

    @Override
    public void setSelect(boolean isSelect) {
        mIsSelected = isSelect;
    }

    /**
     * Only ever sets the selection, never clears it, so callers reset other items themselves.
     */
    public void setSelectCoverId(String coverId) {
        if (!TextUtils.isEmpty(coverId) && coverId.equals(mCoverId)) {
            setSelect(true);
        }
    }
}
