/*
 * Holds one sent order form in final fields, but params is the caller's own map, stored without
 * copying.
 */
package com.selsavex.zixun;

import java.util.Map;

/**
 * An order form of the live room was sent: its type (29 shop, 45 designer, 61 ad, 77 brand), the
 * phone number and the form's other fields.
 */
public class ReservationEvent {
    public final int type;
    public final String phone;
    public final Map<String, String> params;

    public ReservationEvent(int type, String phone, Map<String, String> params) {
        this.type = type;
        this.phone = phone;
        this.params = params;
    }
}
