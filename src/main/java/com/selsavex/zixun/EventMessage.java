/*
 * Messages passed between the preference question steps. The type tells which getter applies.
 * Types 0 and 2 keep their answer in the single message field, read through getStage or
 * getHouseType. Type 1 fills styleList instead.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * A step of the first-start preference questions (UserPreferenceActivity): type 0 carries the
 * decoration stage picked, type 1 the styles, type 2 the house type.
 */
public class EventMessage {

    private final int type;
    /**
     * Shared by the stage and the house type, so a message holds only one of them.
     */
    private String message;
    private List<String> styleList;

    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The stage a type 0 message carries. */
    public String getStage() {
        // Returns the same field as getHouseType; it is meaningful only when type is 0.
        return message;
    }

    /** The house type a type 2 message carries. */
    public String getHouseType() {
        return message;
    }

    public List<String> getStyleList() {
        return styleList;
    }

    public void setStyleList(List<String> styleList) {
        this.styleList = styleList;
    }
}
