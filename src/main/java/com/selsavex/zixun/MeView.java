/*
 * Declares what the mine page shows and when MePresenter calls it. Each show call gets the reply
 * as it came, sometimes null, and each load has an error call of its own, so one failed panel
 * leaves the others alone.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.usercenter.CloudMonitorBean;
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity;
import com.selsavex.zixun.model.usercenter.FloorBean;
import com.selsavex.zixun.model.usercenter.MyOrderNum;
import com.selsavex.zixun.model.usercenter.MyOrderSnatchInfo;
import com.selsavex.zixun.model.usercenter.RemoveSitesEntity;
import com.selsavex.zixun.model.usercenter.SupervisionServiceEntity;
import com.selsavex.zixun.model.usercenter.UserCenterInfoEntity;
import com.selsavex.zixun.model.usercenter.UserStatisticsEntity;

/**
 * The mine page as {@link MePresenter} fills it: the user, the user's centre and counts, the
 * service floors, orders, the home being decorated, and the foreman's panels.
 */
public interface MeView extends BaseView2 {

    void showLoginInfo(LoginEntity loginEntity);

    /**
     * Called with every successful reply, null included.
     */
    void showUserCenterInfo(UserCenterInfoEntity userCenterInfo);

    /** type: 0 collections, 1 follows, 2 comments, 3 works. */
    void showUserStatistics(int type, UserStatisticsEntity statistics);

    void showFloorList(RecordsBaseEntity<FloorBean> floorList);

    void onFloorListError(Error error);

    void showMyOrderNum(MyOrderNum myOrderNum);

    void onMyOrderError(Error error);

    /**
     * Called with a fresh reply or with the cached one from an earlier load.
     */
    void showCloudMonitor(TBaseEntity<CloudMonitorBean> entity);

    void showDecorateDetail(DecorateDetailEntity decorateDetailEntity);

    void onDecorateDetailError(Error error);

    void showRescissionSites(RemoveSitesEntity removeSitesEntity);

    void onRescissionSitesError(Error error);

    void showSupervisionService(SupervisionServiceEntity entity);

    /**
     * May get null; for a reply without an order to snatch, showSnatchOrderFragment is called just
     * before.
     */
    void showOrderSnatchInfo(MyOrderSnatchInfo myOrderSnatchInfo);

    void onOrderSnatchError(Error e);

    void showSnatchOrderFragment();

    /** The whole page should load again (after a login). */
    void onRefreshRequired();

    /** A third-party login finished: a user without a phone is sent to bind one. */
    void checkBindPhone();

    /** Failures the page shows nothing for: user, centre, counts, cloud monitor, supervision. */
    void onIgnoredFirstError(Error error);

    /**
     * The centre info failed.
     */
    void onIgnoredSecondError(Error error);

    /**
     * Up to four calls for one reload, one for each failed count type.
     */
    void onIgnoredThirdError(Error error);

    /**
     * The cameras failed; the cache is left as it was.
     */
    void onIgnoredFourthError(Error error);

    /**
     * The supervision service failed.
     */
    void onIgnoredFifthError(Error error);
}
