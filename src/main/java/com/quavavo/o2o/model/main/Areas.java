/*
 * Row of the ORM-mapped table "areas", keyed by code; parent links each area to another row's
 * code, and those links form the tree.
 */
package com.quavavo.o2o.model.main;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * An area of the country's area tree: a province, a city or a district, with its code and the
 * code of the area it belongs to (0 for a province).
 */
@Table(name = "areas", version = 1)
public class Areas {
    /**
     * code is the primary key, so two areas with the same code are one row.
     */
    @Column(primaryKey = true)
    public int code;
    @Column
    public String name;
    /**
     * parent is an int like code, so walking up means looking up the row whose code equals it,
     * repeating until 0.
     */
    @Column
    public int parent;
    /** The area's name in pinyin (a city's page links name it so). */
    @Column
    public String pinyin;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
