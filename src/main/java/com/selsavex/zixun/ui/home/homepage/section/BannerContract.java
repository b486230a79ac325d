package com.selsavex.zixun.ui.home.homepage.section;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * The view adds nothing to BaseView.
 */
public interface BannerContract {
    interface BannerView extends BaseView {
    }
}
