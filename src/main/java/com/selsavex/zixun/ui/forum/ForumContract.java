package com.selsavex.zixun.ui.forum;

import com.selsavex.zixun.ui.base.BaseView;

public class ForumContract {
    /**
     * Empty view contract; CollectPresenter needs nothing beyond what BaseView declares.
     */
    public interface CollectView2 extends BaseView {

    }
}
