package com.selsavex.zixun.ui.meitu.presenter;

import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.meitu.MeituCaseSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Pairs the case-detail screen with MeituCaseSource; each call hands the repository request and
 * the callback to executeRequest from BasePresenter.
 */
public class CaseDetailPresenter extends BasePresenter<MeituCaseSource, CaseDetailContract.View2> {

  public CaseDetailPresenter(CaseDetailContract.View2 iView) {
    super(iView);
  }

  /**
   * The id is passed to the repository unchanged, so any check on it is left to the caller.
   */
  public void getCaseInfo(String id, ResultCallback<PictureCaseInfoEntity, Error> callback) {
    executeRequest(getRepository().fetchPictureCaseInfo(id), callback);
  }
}
