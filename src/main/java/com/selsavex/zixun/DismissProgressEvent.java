package com.selsavex.zixun;

/**
 * Asks the page showing a progress dialog to close it.
 */
public class DismissProgressEvent {
}
