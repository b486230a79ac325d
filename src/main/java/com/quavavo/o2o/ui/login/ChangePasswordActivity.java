package com.quavavo.o2o.ui.login;

import com.quavavo.o2o.HeadActivity;

/**
 * 类描述：修改密码    <br/>
 * <br/>
 */
public class ChangePasswordActivity extends HeadActivity{
}
