/*
 * Maps a row of the area table by ORM annotations; unset fields keep a catch-all default entry
 * whose primary key id is 0.
 */
package com.quavavo.o2o.common.model;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

@Table(name = "area")
public class Area {
    @Column(name = "area_cn")
    public String area_cn = "全国";
    @Column(name = "area_py")
    public String area_py = "other";
    @Column(name = "alias")
    public String alias = "other";
    @Column(name = "id", primaryKey = true)
    public int id = 0;
}
