package com.selsavex.zixun.ui.meitu.presenter;

import com.selsavex.zixun.ui.base.BaseView;

public interface CaseDetailContract {

  /**
   * This view adds no methods beyond BaseView; the presenter only needs it to construct.
   */
  interface View2 extends BaseView {
  }
}
