/*
 * The calls ZxTabPresenter makes to fetch a query and to hand back companies, plus filter, rank,
 * address and swipe hooks for the list screen.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.zx.CompanyItemNew;
import com.selsavex.zixun.model.zx.ZxTagEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The decoration company list with its filters: it names the page it wants and shows the
 * companies that arrive.
 */
public interface ZxTabView extends BaseView2 {

    /** The next page's query: page and the chosen city, district, sort and filters. */
    HashMap<?, ?> getParams();

    String getCategoryId();

    String getEventPageName();

    String getModuleCode();

    /**
     * A map with String keys and values of any type, unlike the wildcard map of getParams.
     */
    HashMap<String, Object> getAnalyticsParams();

    /** A page of companies; the page number 0 marks a first page. */
    void onCompanyListLoaded(ArrayList<CompanyItemNew> companies, int total);

    /** Whether the list's city has no company for the filters. */
    void setNoCompany(boolean noCompany);

    void onCompanyRankLoaded(int rankStatus, int rankType);

    void onDistrictSelected(ZxTagEntity.FilterBean district);

    void onAddressChanged(String address);

    void resetAddressLoaded();

    /** Ends the refresh or load-more in progress. */
    void finishLoading();

    /**
     * Turns the list's swipe gesture on or off.
     */
    void setSwipeEnabled(boolean enable);
}
