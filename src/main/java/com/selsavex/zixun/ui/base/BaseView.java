package com.selsavex.zixun.ui.base;

/**
 * App-level view interface; adds nothing beyond the core BaseView.
 */
public interface BaseView extends com.selsavex.core.mvp.BaseView {

}
