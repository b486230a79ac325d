package com.selsavex.zixun.ui.raiders;

import android.content.Context;

import com.selsavex.zixun.model.raiders.RaidersStageEntity;
import com.selsavex.zixun.ui.base.BaseView;

import java.util.List;

/**
 * Contract between the raiders stage screen and its presenter.
 */
public interface RaidersStageContract {

  /**
   * onDestroy() in the presenter calls showLoading() first and then hideLoading() and either
   * showStages() or showError().
   */
  interface RaidersStageView extends BaseView {

    void showLoading();

    void showStages(List<RaidersStageEntity> stages);

    void showError();

    void hideLoading();

    Context getContext();
  }
}
