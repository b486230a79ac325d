package com.selsavex.zixun;

/** Posted when the home screen switches to another bottom tab (not the mine tab). */
public class TabSwitchEvent {
}
