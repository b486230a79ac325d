package com.selsavex.common.il

/**
 * One response header: its name and its first value.
 */
class Header(val name: String, val value: String)
