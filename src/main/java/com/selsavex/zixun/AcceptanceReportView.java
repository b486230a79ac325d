/*
 * The presenter reads getFormId before each load and answers with renderEntity on success or
 * onError on failure.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.usercenter.ElectronicFormEntity;

/** The acceptance report screen: the report it shows, and the report once loaded. */
public interface AcceptanceReportView {

    int getFormId();

    void renderEntity(ElectronicFormEntity entity);

    void onError(Error error);
}
