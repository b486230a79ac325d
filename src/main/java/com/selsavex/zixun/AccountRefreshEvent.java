package com.selsavex.zixun;

/**
 * The signed-in account's data changed (a phone was bound); account pages reload it.
 */
public class AccountRefreshEvent {
}
