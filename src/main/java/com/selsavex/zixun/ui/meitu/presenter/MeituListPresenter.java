package com.selsavex.zixun.ui.meitu.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.FreePlaceEntity;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituDetailInfo;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureConfigEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.meitu.MeituSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Several fetches here take their parameters from the view instead of from arguments, so the
 * view's state when a call is made decides what is requested.
 */
public class MeituListPresenter extends BasePresenter<MeituSource, MeituContract.View2> {

  public MeituListPresenter(MeituContract.View2 iView) {
    super(iView);
  }

  public void getFreePlaces(ResultCallback<FreePlaceEntity, Error> callback) {
    executeRequest(getRepository().fetchFreePlace(), callback);
  }

  public void getCollectedStatus(HashMap params, ResultCallback<CollectedStatusEntity, Error> callback) {
    executeRequest(getRepository().fetchCollectedStatus(params), callback);
  }

  public void submitRequest(HashMap<String, Object> params, ResultCallback<BaseEntity, Error> callback) {
    executeRequest(getRepository().submitMeituRequest(params), callback);
  }

  public void collectMeitu(ResultCallback<BaseEntity, Error> callback) {
    // The collect parameters are read from the view when this runs, not when the view was built.
    executeRequest(getRepository().submitCollect(view.getCollectParams()), callback);
  }

  public void getLabels(ResultCallback<LabelListEntity, Error> callback) {
    executeRequest(getRepository().fetchHotLabelList(), callback);
  }

  public void getHotLabels(ResultCallback<LabelListEntity, Error> callback) {
    executeRequest(getRepository().fetchLabelList(), callback);
  }

  public void getNewLabels(ResultCallback<LabelListEntity, Error> callback) {
    executeRequest(getRepository().fetchRecommendLabelList(), callback);
  }

  public void getNewestMeitu(ResultCallback<MeituListEntity, Error> callback) {
    // getNewestMeitu, getPopularMeitu and getFeaturedMeitu all use the same list params from the
    // view and differ only in the repository call.
    executeRequest(getRepository().fetchMeituList(view.getListParams()), callback);
  }

  public void getPopularMeitu(ResultCallback<MeituListEntity, Error> callback) {
    executeRequest(getRepository().fetchMeituListByTag(view.getListParams()), callback);
  }

  public void getFeaturedMeitu(ResultCallback<MeituListEntity, Error> callback) {
    executeRequest(getRepository().fetchMeituListLatest(view.getListParams()), callback);
  }

  public void getMeituDetail(DetailCallback callback) {
    // The id comes from the callback itself, so the id that was requested is the same id
    // handleDetail later receives.
    executeRequest(getRepository().fetchMeituDetail(view.toIdString(callback.getTargetId())), callback);
  }

  public void getPictureConfig(ResultCallback<PictureConfigEntity, Error> callback) {
    executeRequest(getRepository().fetchPictureConfig(), callback);
  }

  public void getBannerAd(int position, ResultCallback<BannerAdEntity, Error> callback) {
    executeRequest(getRepository().fetchBannerAd(position), callback);
  }

  /**
   * Carries the requested id through the async call, so a reply can be matched to its item even if
   * several detail requests are in flight.
   */
  public static abstract class DetailCallback implements ResultCallback<MeituDetailInfo, Error> {

    /**
     * Final, so the id cannot change between the request and the reply.
     */
    private final int targetId;

    public DetailCallback(int targetId) {
      this.targetId = targetId;
    }

    public int getTargetId() {
      return targetId;
    }

    @Override public void onRemoteResultSuccess(MeituDetailInfo meituDetailInfo) {
      handleInfo(meituDetailInfo);
    }

    @Override public void onRemoteResultFail(Error error) {
      handleError(error);
    }

    /**
     * Overriding this skips handleDetail unless the override calls super.
     */
    public void handleInfo(MeituDetailInfo info) {
      handleDetail(info, targetId);
    }

    protected abstract void handleDetail(MeituDetailInfo info, int targetId);

    /**
     * Errors are dropped by default; subclasses override this to react to a failed request.
     */
    public void handleError(Error error) {
    }
  }
}
