package com.selsavex.zixun;

/**
 * The user left the phone binding without binding (a third-party login without a phone); the mine page drops that login.
 */
public class BindPhoneCancelEvent {
}
