/*
 * Carries a type code and a list of RemoveProjectsItem entries to subscribers in final fields.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.usercenter.RemoveProjectsItem;

import java.util.List;

/**
 * A change of the user's decoration projects: what kind (type) and the projects now listed.
 */
public class RxEvent {

    private final int type;
    /**
     * The list is held as passed, not copied, so the sender's later edits show through.
     */
    private final List<RemoveProjectsItem> data;

    public RxEvent(int type, List<RemoveProjectsItem> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public List<RemoveProjectsItem> getData() {
        return data;
    }
}
