package com.selsavex.zixun.ui.meitu.presenter;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface MeituContract {

  /**
   * The presenter calls these methods at request time, so the view must be able to answer them
   * whenever a fetch starts.
   */
  interface View2 extends BaseView {

    HashMap getListParams();

    HashMap getCollectParams();

    /**
     * Converts the int id carried by a DetailCallback into the string form the detail request
     * takes.
     */
    String toIdString(int meituId);
  }
}
