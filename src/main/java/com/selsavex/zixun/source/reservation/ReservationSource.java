package com.selsavex.zixun.source.reservation;

import com.selsavex.zixun.model.reservation.ReservationResult;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Single pass-through for submitting a reservation; the map is sent unchanged.
 */
public class ReservationSource extends TaskSource {

    public e_2<ReservationResult> submitReservation(HashMap param) {
        return getService().submitReservation(param);
    }
}
