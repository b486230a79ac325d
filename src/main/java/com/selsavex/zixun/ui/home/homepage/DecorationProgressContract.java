package com.selsavex.zixun.ui.home.homepage;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * The view adds nothing to BaseView.
 */
public interface DecorationProgressContract {
    interface DecorationProgressView extends BaseView {
    }
}
