/*
 * Names the view type the audit presenter binds to; it adds nothing to BaseView.
 */
package com.selsavex.zixun.ui.post.presenter;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * What the post managing dialogs are to the audit presenter.
 */
public interface AuditContract {

    interface View2 extends BaseView {
    }
}
