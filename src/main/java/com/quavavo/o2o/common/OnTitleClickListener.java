package com.quavavo.o2o.common;

/**
 * A screen whose title bar (initBar: back, title, right button) handles its own clicks.
 */
public interface OnTitleClickListener {
}
