package com.selsavex.zixun.ui.user.data;

/**
 * Carries no data; it only signals that the phone rebind finished.
 */
public class PhoneChangedEvent {

    public PhoneChangedEvent() {
    }
}
