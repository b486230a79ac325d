package com.selsavex.zixun.ui.withdraw.record;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordDailyEntity;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordEntity;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordSection;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordSvrEntity;
import com.selsavex.zixun.source.withdraw.WithdrawRecordDataSource;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordDataSource, WithdrawRecordContract.WithdrawRecordView> {
    public WithdrawRecordPresenter(WithdrawRecordDataSource dataSource, WithdrawRecordContract.WithdrawRecordView view) {
        super(dataSource, view);
    }

    /**
     * Loads the withdraw records and turns them into month headers plus daily rows for the view.
     */
    public void doSubscription() {
        addDisposable(mSource.getWithdrawRecords().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new Consumer<WithdrawRecordSvrEntity>() {
            @Override
            public void accept(WithdrawRecordSvrEntity response) throws Exception {
                // mView may already be cleared when the response arrives, so every callback checks
                // it first.
                if (response != null && mView != null) {
                    // Only status 200 counts as success; any other code shows the error view.
                    if (response.getStatusCode() == 200) {
                        mView.hideLoading();
                        List<WithdrawRecordEntity> entityList = response.getResult();
                        // A 200 with a null or empty result hides loading and calls neither
                        // showRecords nor showError.
                        if (entityList != null && entityList.size() > 0) {
                            List<WithdrawRecordSection> sections = new ArrayList<>();
                            for (WithdrawRecordEntity entity : entityList) {
                                // Each month adds a header section (true) first, then one section
                                // per daily entry, e.g. 2 months with 3 and 1 days give 6
                                // sections.
                                sections.add(new WithdrawRecordSection(true, entity.getMonth()));
                                for (WithdrawRecordDailyEntity daily : entity.getDailyList()) {
                                    sections.add(new WithdrawRecordSection(daily));
                                }
                            }
                            mView.showRecords(sections);
                        }
                    } else {
                        mView.showError();
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(Error e) {
                // Network failures go to the same error view as a non-200 status.
                if (mView != null) {
                    mView.showError();
                }
            }
        }));
    }
}
