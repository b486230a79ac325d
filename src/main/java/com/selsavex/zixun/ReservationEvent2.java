/*
 * Wraps one CompanyItemReservation for event delivery; the constructor only stores it.
 */
package com.selsavex.zixun;

/**
 * A reservation was made and the server suggested companies to the user; the screen shows them.
 */
public class ReservationEvent2 {
    public com.selsavex.zixun.model.cases.CompanyItemReservation data;

    public ReservationEvent2(com.selsavex.zixun.model.cases.CompanyItemReservation data) {
        this.data = data;
    }
}
