package com.quavavo.o2o.ui.login;

import com.quavavo.o2o.HeadActivity;

/**
 * 类描述：填写手机号码    <br/>
 * <br/>
 */
public class BindMobileActivity extends HeadActivity{
}
