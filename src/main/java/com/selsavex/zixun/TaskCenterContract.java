/*
 * The view interface adds nothing to BaseView; the presenter answers through callbacks passed into
 * each call.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * The coins task center's view: it asks for its page and completes tasks through
 * {@link TaskCenterPresenter}, handing the request data in with each call.
 */
public interface TaskCenterContract {
    interface TaskCenterView extends BaseView {
    }
}
