package com.selsavex.zixun.ui.raiders;

import android.content.Intent;

import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.activity.SearchActivity;
import com.selsavex.zixun.model.raiders.RaidersStageListEntity;
import com.selsavex.zixun.source.raiders.RaidersSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the stage list and pushes it into the stage view.
 */
public class RaidersStagePresenter extends BasePresenter<RaidersSource, RaidersStageContract.RaidersStageView> {

  public RaidersStagePresenter(RaidersStageContract.RaidersStageView raidersStageView) {
    super(raidersStageView);
  }

  public void doSubscription() {
    // The loading state is shown before the request starts and is hidden only on success; on error
    // showError() is called instead.
    view.showLoading();
    loadStages();
  }

  private void loadStages() {
    // Fetched on the Schedulers.io() scheduler and observed on the main thread; the
    // subscription is added with addDisposable.
    addDisposable(getRepository().getRaidersStages()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread(), true)
        .subscribe(new Consumer<RaidersStageListEntity>() {
          @Override
          public void accept(RaidersStageListEntity result) throws Exception {
            onStagesLoaded(result);
          }

          public void onStagesLoaded(RaidersStageListEntity result) throws Exception {
            // The view may already be gone when the result arrives, so it is checked before use.
            if (view != null) {
              view.hideLoading();
              // An empty or null list hides the loading state and shows nothing, not even the
              // error view.
              if (result.getRaidersStageList() != null && result.getRaidersStageList().size() > 0) {
                view.showStages(result.getRaidersStageList());
              }
            }
          }
        }, new ErrorCallback() {
          @Override
          public void onError(Error error) {
            if (view != null) {
              view.showError();
            }
          }
        }));
  }

  public void openSearch() {
    Intent intent = new Intent(view.getContext(), SearchActivity.class);
    // Index 1 is passed so SearchActivity opens on its index 1.
    intent.putExtra("extra_index", 1);
    view.getContext().startActivity(intent);
  }
}
