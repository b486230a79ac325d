package com.selsavex.zixun;

/**
 * A phone number was bound to the signed-in account (or the account chosen for it); account pages
 * reload.
 */
public class AccountMergedEvent {
}
