/*
 * SupervisorServiceDetailPresenter reads getSupervisionId when it sends its request, then calls
 * showServiceDetail on success or showError on failure.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.usercenter.SupervisorServiceDetailEntity;

/** The supervision service screen: the service it shows, and its detail once loaded. */
public interface SupervisorServiceDetailView {

    int getSupervisionId();

    void showServiceDetail(SupervisorServiceDetailEntity entity);

    void showError(Error e);
}
