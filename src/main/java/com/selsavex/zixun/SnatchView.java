package com.selsavex.zixun;

/**
 * The snatch-order panel as {@link SnatchPresenter} needs it: the measuring order the foreman
 * takes.
 */
public interface SnatchView extends BaseView2 {
    String getParams();
}
