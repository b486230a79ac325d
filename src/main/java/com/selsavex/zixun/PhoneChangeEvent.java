package com.selsavex.zixun;

/**
 * The user changed the bound phone number; pages showing it reload.
 */
public class PhoneChangeEvent {
}
