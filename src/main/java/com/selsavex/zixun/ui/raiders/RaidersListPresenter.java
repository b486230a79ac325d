package com.selsavex.zixun.ui.raiders;

import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.raiders.RaidersListHeaderEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.raiders.RaidersSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Loads the header and the article list for one raiders id; results go to the caller's callback,
 * not to the view.
 */
public class RaidersListPresenter extends BasePresenter<RaidersSource, RaidersListContract.RaidersListParams> {

  public RaidersListPresenter(RaidersListContract.RaidersListParams params) {
    super(params);
  }

  public void loadHeader(ResultCallback<RaidersListHeaderEntity, Error> callback) {
    // The id is read from the view at call time, so it must already be set before this is called.
    executeRequest(repository.getRaidersHeader(view.getRaidersId()), callback);
  }

  public void loadArticles(ResultCallback<ArticleListEntity, Error> callback) {
    // Query params are read fresh on each call, so paging state kept in the view takes effect on
    // the next load.
    executeRequest(repository.getRaidersArticleList(view.getQueryParams()), callback);
  }
}
