package com.selsavex.zixun.ui.meitu.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.RecommendEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.meitu.MeituRecommendSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Each call forwards one MeituRecommendSource request and reports only through the callback.
 */
public class RecommendPresenter extends BasePresenter<MeituRecommendSource, RecommendContract.View2> {

  public RecommendPresenter(RecommendContract.View2 iView) {
    super(iView);
  }

  public void getRecommend(ResultCallback<RecommendEntity, Error> callback) {
    executeRequest(getRepository().fetchRecommendList(), callback);
  }

  /**
   * The target id is passed on unchanged to the repository request.
   */
  public void followRecommend(int targetId, ResultCallback<BaseEntity, Error> callback) {
    executeRequest(getRepository().submitEntityLike(targetId), callback);
  }

  public void unfollowRecommend(int targetId, ResultCallback<BaseEntity, Error> callback) {
    executeRequest(getRepository().submitEntityFavorite(targetId), callback);
  }
}
