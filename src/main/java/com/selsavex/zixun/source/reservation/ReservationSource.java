package com.selsavex.zixun.source.reservation;

import com.selsavex.zixun.model.reservation.ReservationResult;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Single pass-through for submitting a reservation; the map is sent unchanged.
 */
public class ReservationSource extends TaskSource {

    public Flowable<ReservationResult> submitReservation(HashMap param) {
        return getService().submitBid(param);
    }
}
