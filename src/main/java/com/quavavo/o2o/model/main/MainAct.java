package com.quavavo.o2o.model.main;

import info.zenrovik.orm.a.a;
import info.zenrovik.orm.a.c;

/**
 * The table name is fixed by this annotation value.
 */
@c(a = "main_activity")
public class MainAct {
    @a
    public String id;

    /**
     * No no-arg constructor, so every instance must be created with an id.
     */
    public MainAct(String id) {
        this.id = id;
    }
}
