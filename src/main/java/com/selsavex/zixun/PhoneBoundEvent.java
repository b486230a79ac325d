package com.selsavex.zixun;

/**
 * A phone number was bound to the signed-in account.
 */
public class PhoneBoundEvent {
}
