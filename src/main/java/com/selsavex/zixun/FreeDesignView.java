/*
 * Its presenter tells it when the free design application has succeeded.
 */
package com.selsavex.zixun;

/** The application for a free design. */
public interface FreeDesignView extends BaseView {

    void showReqFreeDesignSuccess();
}
