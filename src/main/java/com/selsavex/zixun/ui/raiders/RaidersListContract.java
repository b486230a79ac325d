package com.selsavex.zixun.ui.raiders;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * Contract giving the raiders list presenter its request inputs.
 */
public interface RaidersListContract {

  interface RaidersListParams extends BaseView {

    int getRaidersId();

    /**
     * The map is passed unchanged as the article list query.
     */
    HashMap getQueryParams();
  }

}
