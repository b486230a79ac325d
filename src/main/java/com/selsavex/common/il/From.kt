package com.selsavex.common.il

/**
 * Each source carries an opaque ARGB color value.
 */
enum class From(val value: Int) {
    MEM(0xff00ff00.toInt()),
    DISK(0xff0000ff.toInt()),
    NETWORK(0xffff0000.toInt()),
    OTHER(0xff000000.toInt())
}
