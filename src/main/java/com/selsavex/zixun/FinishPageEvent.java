package com.selsavex.zixun;

/** Asks the open pages to close; its type tells which of them (2: the web pages too). */
public class FinishPageEvent extends BusEvent {

    private final int type;

    public FinishPageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
