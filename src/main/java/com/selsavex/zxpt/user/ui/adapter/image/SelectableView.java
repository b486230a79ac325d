package com.selsavex.zxpt.user.ui.adapter.image;

import android.view.View;

/**
 * A holder that names the views that toggle selection and shows the selected state.
 */
public interface SelectableView {

    View[] getClickSelectableViews();

    void setSelectableViewSelect(boolean flag);
}
