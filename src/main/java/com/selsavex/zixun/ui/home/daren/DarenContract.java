/*
 * Marker view type that both user list fragments implement for their presenter.
 */
package com.selsavex.zixun.ui.home.daren;

import com.selsavex.zixun.ui.base.BaseView;

public interface DarenContract {
    interface DarenListView extends BaseView{}
}
