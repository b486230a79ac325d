package com.selsavex.tjj;

import androidx.annotation.Keep;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * Table log_record; version 0 is the schema version the ORM reads from this annotation.
 */
@Table(name = "log_record", version = 0)
@Keep
public class LogRecord
{

    /**
     * Primary key is declared with column type number even though the field is a String.
     */
    @Column(name = "id", notNull = true, primaryKey = true, type = "number")
    public String id;

    @Column(name = "action", notNull = true, type = "text")
    public String action;

    @Column(name = "data", notNull = true, type = "text")
    public String data;

    @Column(name = "status", notNull = true, type = "number", defaultValue = "0")
    public int status;

    /**
     * No-arg constructor kept so the ORM can create rows reflectively.
     */
    public LogRecord() {
    }

    public LogRecord(String mId, String action, String data, int status) {
        this.id = mId;
        this.action = action;
        this.data = data;
        this.status = status;
    }
}
