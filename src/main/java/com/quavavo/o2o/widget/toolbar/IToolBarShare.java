package com.quavavo.o2o.widget.toolbar;

/**
 * Lets the toolbar turn the share action on or off.
 */
public interface IToolBarShare {
    /**
     * @param flag false 不能用
     */
    void shareEnable(boolean flag);
}
