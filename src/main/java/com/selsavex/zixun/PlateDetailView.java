/*
 * Implemented by the plate detail screen so it is told when the status bar changes.
 */
package com.selsavex.zixun;

import com.selsavex.core.mvp.BaseView;

/**
 * The plate detail screen: it hears the status bar's state.
 */
public interface PlateDetailView extends BaseView {

    void onStatusBarChanged(boolean isLvis);
}
