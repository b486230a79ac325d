package com.quavavo.o2o.ui.login;

import com.quavavo.o2o.HeadActivity;

/**
 * 类描述：手机验证  <br/>
 * <br/>
 */
public class VerifyMobileActivity extends HeadActivity{
}
