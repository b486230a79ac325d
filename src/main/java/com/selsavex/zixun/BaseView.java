package com.selsavex.zixun;

/** A screen that a presenter drives. */
public interface BaseView {
}
