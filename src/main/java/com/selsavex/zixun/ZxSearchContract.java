/*
 * A contract holding only the view side; ZxSearchPresenter reads the city from it on every search.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/** Between ZxSearchPresenter and the screens that search companies. */
public interface ZxSearchContract {

    interface ZxSearchView extends BaseView {
        /** The city the search is limited to, as the server names it. */
        String getCityName();
    }
}
