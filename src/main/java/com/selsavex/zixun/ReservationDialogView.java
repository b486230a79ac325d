/*
 * Adds header and cookie maps to the booking form's parameters; both default to a new empty map on
 * each call.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/** The one-tap designer booking dialog: a booking form whose request carries extra headers. */
public interface ReservationDialogView extends ReservationParamsProvider {

    default HashMap<?, ?> getHeaders() {
        return new HashMap<>();
    }

    default HashMap<?, ?> getCookies() {
        return new HashMap<>();
    }
}
