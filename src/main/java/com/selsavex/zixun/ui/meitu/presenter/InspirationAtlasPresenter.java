package com.selsavex.zixun.ui.meitu.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationDetailResult;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.meitu.MeituSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Every method forwards its arguments to one MeituSource request; results and errors reach the
 * caller only through the callback.
 */
public class InspirationAtlasPresenter extends BasePresenter<MeituSource, InspirationAtlasContract.View2> {

  public InspirationAtlasPresenter(InspirationAtlasContract.View2 iView) {
    super(iView);
  }

  public void getAtlas(ResultCallback<InspirationAtlasEntity, Error> callback) {
    executeRequest(getRepository().fetchInspirationAtlas(), callback);
  }

  /**
   * The params map goes to the repository as given; its keys are set by the caller.
   */
  public void getAtlasByParams(HashMap params, ResultCallback<InspirationAtlasEntity, Error> callback) {
    executeRequest(getRepository().fetchInspirationAtlasPage(params), callback);
  }

  public void saveAtlas(HashMap params, ResultCallback<SaveAtlasResult, Error> callback) {
    executeRequest(getRepository().saveAtlas(params), callback);
  }

  public void getAtlasStatus(String id, ResultCallback<BaseEntity, Error> callback) {
    executeRequest(getRepository().getService().deleteAlbum(id), callback);
  }

  public void getInspirationDetail(String id, ResultCallback<InspirationDetailResult, Error> callback) {
    executeRequest(getRepository().fetchInspirationDetail(id), callback);
  }

  public void getMeituList(HashMap params, ResultCallback<MeituListEntity, Error> callback) {
    executeRequest(getRepository().fetchMeituListByUser(params), callback);
  }

  public void likeAtlas(HashMap params, ResultCallback<BaseEntity, Error> callback) {
    executeRequest(getRepository().submitMeituFeedback(params), callback);
  }

  public void collectAtlas(HashMap params, ResultCallback<BaseEntity, Error> callback) {
    executeRequest(getRepository().submitCollect(params), callback);
  }

  public void reportAtlas(HashMap params, ResultCallback<BaseEntity, Error> callback) {
    executeRequest(getRepository().submitMeituReport(params), callback);
  }
}
