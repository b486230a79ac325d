/*
 * Declares what a contract-info form gives to and gets from its presenter. The parameter maps form
 * a chain of defaults: the submit map falls back to the full map, and the full map falls back to
 * the base map. Two callbacks deliver the queried contract and the saved one.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.ContractBudgetQueryBean;
import com.selsavex.zixun.model.user.ContractBudgetSaveBean;

import java.util.HashMap;

/**
 * A contract-info form (the result page after applying, and the contract editor) as
 * {@link ContractEditPresenter} sees it. A form that names only some of the parameter sets gets
 * the others from the ones it has: a submit sends the full set, the full set defaults to the base.
 */
public interface ApplyQjbResultView {

    /** The customer's identity fields, for the query. */
    default HashMap<Object, Object> getBaseParams() {
        // The chain ends in an empty map, so a form that overrides none of the three sends no
        // fields at all.
        return new HashMap<>();
    }

    /** The identity fields plus the contract amount and dates, for a save. */
    default HashMap<Object, Object> getFullParams() {
        return getBaseParams();
    }

    /** What {@link ContractEditPresenter#submit()} sends. */
    default HashMap<Object, Object> getSubmitParams() {
        return getFullParams();
    }

    /** Shows the contract info on file; forms that only save ignore it. */
    default void showContractBudget(ContractBudgetQueryBean bean) {
    }

    void onSaveSuccess(ContractBudgetSaveBean bean);
}
