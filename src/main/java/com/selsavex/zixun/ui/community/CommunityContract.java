package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.ui.base.BaseView;

public interface CommunityContract {
    interface CommunityView extends BaseView {
        /**
         * Called with true after a successful follow and false after a successful unfollow.
         */
        void setFollowed(boolean followed);
    }
}
