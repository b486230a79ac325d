package com.selsavex.zixun.ui.coin.intro;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.coin.CoinIntroEntity;
import com.selsavex.zixun.model.coin.CoinIntroSvrEntity;
import com.selsavex.zixun.model.coin.CoinLevelProgressEntity;
import com.selsavex.zixun.model.coin.CoinLevelProgressTotalEntity;
import com.selsavex.zixun.model.coin.CoinLevelRuleEntity;
import com.selsavex.zixun.model.coin.CoinLevelStatusRuleEntity;
import com.selsavex.zixun.source.coinintro.CoinIntroDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the coin intro data off the main thread and hands each part of it to the view.
 */
public class CoinIntroPresenter extends BasePresenter<CoinIntroDataSource, CoinIntroContract.View2> {

  CoinIntroPresenter(CoinIntroDataSource dataSource, CoinIntroContract.View2 iView) {
    super(dataSource, iView);
  }

  public void doSubscription() {
    // The disposable is registered with the base presenter, presumably so the request can be
    // cancelled along with the presenter.
    addDisposable(mSource.loadCoinIntro()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread(), true)
        .subscribe(new Consumer<CoinIntroSvrEntity>() {
          @Override
          public void accept(CoinIntroSvrEntity coinIntroSvrEntity) throws Exception {
            // The view may already be gone when the response arrives. A null response is ignored
            // without calling showError.
            if (mView != null && coinIntroSvrEntity != null) {
              CoinIntroEntity coinIntro = coinIntroSvrEntity.getCoinIntroEntity();
              // getCoinIntroEntity is not null-checked, so a response without it throws here.
              mView.showLevelInfo(coinIntro.getLevel(), coinIntro.getLevelIcon(), coinIntro.getLevelValidDate());
              mView.showLevel(coinIntro.getNextCoins(), coinIntro.getNextLevel());
              // 等级进度值
              CoinLevelProgressTotalEntity totalEntity = coinIntro.getCoinLevelProgressTotalEntity();
              // The progress bar and both rule sections are optional. Each is shown only when its
              // list is non-empty, so on empty data the view keeps whatever it showed before.
              if (totalEntity != null) {
                List<CoinLevelProgressEntity> coinLevelProgressEntityList = totalEntity.getCoinLevelProgressEntityList();
                if (coinLevelProgressEntityList != null && coinLevelProgressEntityList.size() > 0) {
                  // getNextCoins is passed as the bar's maximum value, the same number showLevel
                  // displays as the coins needed.
                  mView.showLevelProgress(coinLevelProgressEntityList, coinIntro.getCurrentCoins(), coinIntro.getNextCoins());
                }
              }

              mView.showIdSign(coinIntro.getIDSignIcon(), coinIntro.isGetIDSign());
              mView.showChargeCoins(coinIntro.getChargeCoins());

              // 等级规则
              CoinLevelStatusRuleEntity statusEntity = coinIntro.getCoinLevelStatusRuleEntity();

              if (statusEntity != null) {
                List<CoinLevelRuleEntity> coinLevelRuleEntityList = statusEntity.getCoinLevelRuleEntityList();
                if (coinLevelRuleEntityList != null && coinLevelRuleEntityList.size() > 0) {
                  mView.showRules(coinLevelRuleEntityList);
                }
              }

              List<String> mRuleList = coinIntro.getRuleList();
              if (mRuleList != null && mRuleList.size() > 0) {
                mView.showRuleList(mRuleList);
              }
            }
          }
        }, new ErrorCallback() {
          @Override
          public void onError(Error error) {
            if (mView != null) {
              mView.showError();
            }
          }
        }));
  }
}
