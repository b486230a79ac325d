package com.quavavo.o2o.common.model;

import android.os.SystemClock;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

@Table(name = "sites")
public class Site {
    /**
     * Default id comes from thread CPU time, so it is not unique across threads; tag is the
     * primary key instead.
     */
    @Column(name = "id") public long id = SystemClock.currentThreadTimeMillis();
    @Column(name = "areaname") public String areaname = "全国";
    @Column(name = "tag", primaryKey = true) public String tag = "other";
}
