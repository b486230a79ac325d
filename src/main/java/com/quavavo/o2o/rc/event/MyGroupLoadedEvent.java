package com.quavavo.o2o.rc.event;

import com.quavavo.o2o.rc.model.RcGroup;

import java.util.ArrayList;

/**
 * Carries the loaded group list; the list is held by reference, not copied.
 */
public class MyGroupLoadedEvent {
    public final ArrayList<RcGroup> groups;

    public MyGroupLoadedEvent(ArrayList<RcGroup> groups) {
        this.groups = groups;
    }
}
