package com.quavavo.o2o.common;

/**
 * The request layer's constants interface; the classes that implement it use none of its
 * constants, so it declares none.
 */
public interface Const {
}
