package com.selsavex.zixun.event.result;

/**
 * Result event; the setter returns this so calls can be chained.
 */
public class SwitchEvent {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public SwitchEvent setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
