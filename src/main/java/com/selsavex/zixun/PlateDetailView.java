package com.selsavex.zixun;

import com.selsavex.core.mvp.BaseView;

/**
 * The plate detail screen: it shows the plate's follow state and hears the status bar's state.
 */
public interface PlateDetailView extends BaseView {

    void updateAttention(int state);

    void onStatusBarChanged(boolean isLvis);
}
