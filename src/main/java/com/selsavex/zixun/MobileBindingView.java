package com.selsavex.zixun;

import java.util.HashMap;

/**
 * The phone verification page as {@link MobileBindingPresenter} needs it: the fields of the code
 * request and of the bind request.
 */
public interface MobileBindingView extends com.selsavex.zixun.ui.base.BaseView {

    /** mobile and, once a captcha was answered, captcha_id and captcha. */
    HashMap buildVerifyParams();

    /** mobile and code. */
    HashMap buildBindParams();
}
