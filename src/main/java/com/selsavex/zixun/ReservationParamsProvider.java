/*
 * Every method defaults to a new empty map, so a form overrides only the ones its requests use.
 * The maps are typed HashMap<?, ?>, and presenters copy them into HashMap<Object, Object> before
 * sending. Where two maps are merged, the second one wins on a shared key: buildExtraParams after
 * buildParams, getExtraParams after getSubmitParams.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A booking form as its presenter reads it: the parameters of each kind of booking request. A
 * form fills in those its requests need; the others send nothing.
 */
public interface ReservationParamsProvider {

    /** A designer booking: name, mobile, city, designer. */
    default HashMap<?, ?> buildParams() {
        return new HashMap<>();
    }

    /** A live-room booking by phone. */
    default HashMap<?, ?> buildPhoneParams() {
        return new HashMap<>();
    }

    /** A booking left as a memo for a partner site. */
    default HashMap<?, ?> buildMemoParams() {
        return new HashMap<>();
    }

    /** Added to a designer booking. */
    default HashMap<?, ?> buildExtraParams() {
        return new HashMap<>();
    }

    /**
     * ReservationPresenter merges this map after getSubmitParams, so its entries override the
     * submit form's.
     */
    default HashMap<?, ?> getExtraParams() {
        return new HashMap<>();
    }

    /** The whole form of a "find me a designer" booking. */
    default HashMap<?, ?> getSubmitParams() {
        return new HashMap<>();
    }

    /** A booking form's own fields (the same as the submitted ones in the booking dialog). */
    default HashMap<?, ?> getReservationParams() {
        return new HashMap<>();
    }

    default HashMap<?, ?> getTrackParams() {
        return new HashMap<>();
    }

    /** Where the user is ("location": "lat,lng"), for the city the form starts with. */
    default HashMap<?, ?> getLocationParams() {
        return new HashMap<>();
    }
}
