package com.selsavex.zixun.ui.reservation.presenter;

import com.selsavex.zixun.model.reservation.ReservationResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.reservation.ReservationSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.reservation.contract.ReservationContract;

public class ReservationPresenter extends BasePresenter<ReservationSource, ReservationContract.ReservationView> {

    public ReservationPresenter(ReservationContract.ReservationView view) {
        super(view);
    }

    /**
     * Reads the view's parameters only when called, so the values sent are whatever the form holds
     * at tap time.
     */
    public void reserve(TaskSource.ResultCallback<ReservationResult, Error> callback) {
        executeRequest(repository.submitReservation(view.getParams()), callback);
    }
}
