package com.selsavex.zixun.ui.home.homepage.section;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * A class rather than an interface like the other contracts; it only holds the view type.
 */
public class ContentListContract {
    public interface ContentListView extends BaseView {
    }
}
