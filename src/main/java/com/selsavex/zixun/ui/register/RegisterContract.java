package com.selsavex.zixun.ui.register;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * Parameter sources the register view supplies, one map per request.
 */
public class RegisterContract {

  /**
   * Each getter is read when its request is sent, so maps must hold current input at that time.
   */
  interface  RegisterParams extends BaseView{

    HashMap<String, Object> getLoginParams();

    HashMap<String, Object> getCheckCodeParams();

    HashMap<String, Object> getVerifyParams();

    HashMap<String, Object> getSendCodeParams();

    HashMap<String, Object> getBindParams();

    HashMap<String, Object> getRegisterParams();
  }
}
