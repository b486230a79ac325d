package com.quavavo.o2o.model;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * A city of the city list: its name, tag (the city's code in urls), alias and pinyin, and the
 * letter group it sorts under; a header row of the list carries only its group name.
 */
@Table(name = "city_info", version = 1)
public class CityInfo {
    @Column(autoincrement = true, primaryKey = true)
    public int id;
    @Column
    public String name;
    @Column
    public String areaname;
    @Column
    public String tag;
    @Column
    public String alias;
    @Column
    public String pinyin;
    private String groupName;
    public boolean isHeader = false;

    public CityInfo() {
    }

    public CityInfo(boolean isHeader, String groupName) {
        this.isHeader = isHeader;
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
