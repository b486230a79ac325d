package com.selsavex.zixun.ui.userlabel;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.user.UserLabelEntity;

/**
 * Contract between the label screen and UserLabelPresenter.
 */
public class UserLabelContract {

    interface UserLabelView extends BaseView {

        /**
         * Supplies the labels the presenter sends in its save call.
         */
        UserLabelEntity getUserLabel();
    }
}
