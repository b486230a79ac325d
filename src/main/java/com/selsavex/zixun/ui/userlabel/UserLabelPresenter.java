package com.selsavex.zixun.ui.userlabel;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.source.account2.AccountLabelSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves the user's labels through AccountLabelSource; the result is discarded.
 */
public class UserLabelPresenter extends BasePresenter<AccountLabelSource, UserLabelContract.UserLabelView> {


    public UserLabelPresenter(AccountLabelSource source, UserLabelContract.UserLabelView view) {
        super(source, view);
    }

   /**
    * Despite its name this saves: it sends the view's current labels. The subscription is added
    * with addDisposable.
    */
   public void loadLabels() {
        // Posts the result on the Android main thread; failures are consumed and otherwise
        // ignored here.
        addDisposable(mSource.saveUserLabel(mView.getUserLabel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity o) throws Exception {
                        // the response is not used
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // the failure is not used
                    }
                }));
    }
}
