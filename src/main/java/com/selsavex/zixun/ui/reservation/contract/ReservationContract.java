package com.selsavex.zixun.ui.reservation.contract;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface ReservationContract {

    /**
     * Supplies the request body the presenter submits; called at the moment of submission, so it
     * reflects current input.
     */
    interface ReservationView extends BaseView {
        HashMap getParams();
    }

}
