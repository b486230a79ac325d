/*
 * Implemented by the settings page so the presenter can drive it; showResumeDelivery can receive
 * null when the response carried no entity.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.ResumeDeliveryBean;

/**
 * The settings page as {@link VersionPresenter} fills it: its progress indicator and the designers'
 * resume delivery row.
 */
public interface VersionCheckCallback {

    void goBack();

    void showProgress();

    void dismissProgress();

    void showResumeDelivery(ResumeDeliveryBean bean);
}
