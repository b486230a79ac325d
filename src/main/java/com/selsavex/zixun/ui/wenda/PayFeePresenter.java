package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.wenda.PayFeeParamEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter that fetches pay-fee parameters for a reply.
 */
public class PayFeePresenter extends BasePresenter<WendaSource, ReplyContract.View2> {

    public PayFeePresenter(ReplyContract.View2 view) {
        super(view);
    }

    /**
     * The raw map is passed through unchanged to the source.
     */
    public void getPayFee(HashMap params, TaskSource.ResultCallback<PayFeeParamEntity, Error> callback) {
        executeRequest(repository.getPayFeeParam(params), callback);
    }
}
