package com.quavavo.o2o.model.main;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * The table name is fixed by this annotation value.
 */
@Table(name = "main_activity")
public class MainAct {
    @Column
    public String id;

    /**
     * No no-arg constructor, so every instance must be created with an id.
     */
    public MainAct(String id) {
        this.id = id;
    }
}
