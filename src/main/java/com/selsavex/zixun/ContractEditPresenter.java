/*
 * Presenter behind the contract forms. queryContractBudget fetches the stored amount and dates and
 * hands them to the view. The editor and the post-apply result page both save through one private
 * request; they differ only in which parameter map the view supplies. Success reaches the view
 * through showContractBudget or onSaveSuccess, and any request failure becomes a toast.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.user.ContractBudgetQueryBean;
import com.selsavex.zixun.model.user.ContractBudgetSaveBean;

import java.util.HashMap;

/**
 * Reads and saves a customer's contract info (amount, start and end date) for the contract forms;
 * a failed request shows its message.
 */
public class ContractEditPresenter extends BasePresenter<ZixunApiService, ApplyQjbResultView> {

    public ContractEditPresenter(ApplyQjbResultView view) {
        super(ApiProvider.getApiService(), view);
    }

    /** Queries with the view's base parameters and shows what is on file. */
    public void queryContractBudget() {
        request(mRepository.queryContractBudget(mView.getBaseParams()), new RemoteRequest.ResultCallback2<TBaseEntity<ContractBudgetQueryBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<ContractBudgetQueryBean> entity) {
                // A missing body or result shows nothing and leaves the form as it is.
                if (entity != null && entity.getResult() != null) {
                    mView.showContractBudget(entity.getResult());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // Transport or server errors go through PagePresenter's shared wording.
                ToastUtils3.show(PagePresenter.errorMessage(error));
            }
        });
    }

    /** Saves the view's full parameters (the contract editor). */
    public void saveContractBudget() {
        save(mView.getFullParams());
    }

    /** Saves the view's submit parameters (the result page after applying). */
    public void submit() {
        save(mView.getSubmitParams());
    }

    private void save(HashMap<Object, Object> params) {
        request(mRepository.saveContractBudget(params), new RemoteRequest.ResultCallback2<TBaseEntity<ContractBudgetSaveBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<ContractBudgetSaveBean> entity) {
                if (entity != null && entity.getSuccess()) {
                    ContractBudgetSaveBean bean = entity.getResult();
                    // A success without a result body still reaches onSaveSuccess, with a bean
                    // built from an empty string, so the view never receives null.
                    mView.onSaveSuccess(bean != null ? bean : new ContractBudgetSaveBean(""));
                } else {
                    // The service answered but did not report success, so its own message is
                    // shown.
                    ToastUtils3.show(entity == null ? null : entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                ToastUtils3.show(PagePresenter.errorMessage(error));
            }
        });
    }
}
