package com.selsavex.zixun.ui.home.information;

/**
 * Receives the list position the user selected. MvpFragment stores it so that row can be rebound
 * later.
 */
public interface InformationListView {

    void onPositionSelected(int position);
}
