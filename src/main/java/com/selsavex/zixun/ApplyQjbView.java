/*
 * Declares what the application form gives to and gets from its presenter. The presenter reads one
 * map to query an earlier application and another to submit. It then calls back with the queried
 * application or with the save's result.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.OrderQjbQueryBean;
import com.selsavex.zixun.model.user.OrderQjbSaveBean;

import java.util.HashMap;

/** The Qijiabao application form as its presenter sees it: the request parameters and the answers. */
public interface ApplyQjbView {

    /** customer_id, operator_name and operator_role: what the query of an earlier application sends. */
    HashMap<Object, Object> getDefaultParams();

    /** The identity fields plus the form's values, for a submit. */
    HashMap<Object, Object> getSubmitParams();

    /** Fills the form from an application already on file; null when there is none. */
    void bindQueryResult(OrderQjbQueryBean result);

    void onSaveSuccess(OrderQjbSaveBean result);
}
