/*
 * Click callbacks that receive the clicked view, so one presenter serves many keyword views.
 */
package com.selsavex.zixun.fragment.search;

import android.view.View;

/**
 * What the search keyword views report their clicks to: a keyword item, or the "more" entry.
 */
interface SearchPresenter {

    void onItemClick(View view);

    void onMoreClick(View view);
}
