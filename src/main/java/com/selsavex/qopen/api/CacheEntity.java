/*
 * ORM row for table qpi_cache, version 1: one cached text value per key, with its session and its
 * expiry.
 */
package com.selsavex.qopen.api;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * One cached reply: for the session that fetched it, or until its expiry time.
 */
@Table(name = "qpi_cache", version = 1)
public class CacheEntity {
    /**
     * Primary key, so each key holds at most one cached reply.
     */
    @Column(name = "key", primaryKey = true, type = "text")
    public String key;
    @Column(name = "value", type = "text")
    public String value;
    @Column(name = "session", type = "text")
    public String session;
    @Column(name = "expired", type = "integer")
    public long expired;
}
