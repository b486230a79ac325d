/*
 * The display side of the decoration home: each show method takes one part of the data
 * ZxRepository returns, each hide method removes a part, and onError takes failures.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.CHotWordBean;
import com.selsavex.zixun.model.usercenter.ServiceIconBean;
import com.selsavex.zixun.model.zx.BannerBean;
import com.selsavex.zixun.model.zx.ZxTagEntity;

import java.util.List;

/**
 * The decoration home: its banners, service icons, search hot words, company ranking and the
 * filter tags its lists are built from.
 */
public interface ZxView extends BaseView2 {

    /** Whether the screen is shown, so results can be put on it now rather than kept for later. */
    boolean isPaused();

    /** The city the home's data is for ("shanghai" for Shanghai). */
    String getCityTag();

    /**
     * Builds the home's list tabs from the city's filter tags.
     */
    void setupTabs(ZxTagEntity data);

    void showKingIcons(List<ServiceIconBean> iconList);

    void hideKingList();

    /**
     * The banner records, the top banner and the company rank each have their own call, matching
     * the parts of BannerBean.
     */
    void showBanners(List<BannerBean.Record> list);

    void hideBanners();

    void showTopBanner(BannerBean.Banner entity);

    void showBottomBanner(BannerBean.CompanyRank rank);

    void onBannerAd(BannerAdEntity.BannerBean bannerBean);

    void showHotWords(List<CHotWordBean> advList);

    void onComplaintCheck(ComplaintCheckEntity entity);

    void onError(Error error);
}
