package com.selsavex.zixun;

/** Posted when a booking dialog closes, so the page under it can react (e.g. show its bar again). */
public class DialogDismissEvent {
}
