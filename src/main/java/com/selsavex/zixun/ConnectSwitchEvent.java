package com.selsavex.zixun;

/**
 * The audience's co-host switch was turned on or off.
 */
public class ConnectSwitchEvent {
    public boolean checked;

    public ConnectSwitchEvent(boolean checked) {
        this.checked = checked;
    }
}
