/*
 * Callbacks SettingsPresenter uses to deliver its results: the live info reply as received, the
 * resume delivery bean (null when the reply was null), and an error for each of the two requests.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.system.LiveBean;
import com.selsavex.zixun.model.user.ResumeDeliveryBean;

/**
 * The settings page as {@link SettingsPresenter} fills it: the live-broadcast entry and the
 * designers' resume delivery entry.
 */
public interface SettingsView extends com.selsavex.zixun.ui.base.BaseView {

    void onLiveInfoLoaded(TBaseEntity<LiveBean> result);

    void onLiveError(Error error);

    void showResumeDelivery(ResumeDeliveryBean result);

    void onResumeError(Error error);
}
