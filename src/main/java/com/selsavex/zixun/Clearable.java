/*
 * A single reset hook for models that hold state.
 */
package com.selsavex.zixun;

/** A model whose state can be reset, e.g. before it is filled again. */
public interface Clearable {
    void clear();
}
